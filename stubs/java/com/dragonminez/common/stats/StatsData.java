// Stand-in for DragonMineZ: all of a player's DMZ data, with the multipliers and battle power computed from it.
package com.dragonminez.common.stats;

import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.stats.character.Character;
import com.dragonminez.common.stats.character.Resources;
import com.dragonminez.common.stats.character.Stats;
import com.dragonminez.common.stats.character.Status;
import com.dragonminez.common.stats.skills.Skills;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public class StatsData {
    /** DMZ's base recovery of exhaustion per tick. */
    private static final double BASE_EXHAUSTION_DECAY = 0.5;

    private final Status status = new Status();
    private final Resources resources = new Resources();
    private final Skills skills = new Skills();
    private final Character character = new Character();
    private final Stats stats = new Stats();

    public Status getStatus() { return status; }
    public Resources getResources() { return resources; }
    public Skills getSkills() { return skills; }
    public Character getCharacter() { return character; }
    public Stats getStats() { return stats; }

    /** The active form's multiplier for a stat, 1 without a form. */
    public double getFormMultiplier(String formName) {
        FormConfig.FormData form = character.hasActiveForm() ? character.getActiveFormData() : null;
        return form == null ? 1.0 : form.getMultiplier(formName);
    }

    /** The active stack form's multiplier for a stat, 1 without one. */
    public double getStackFormMultiplier(String stackFormName) {
        FormConfig.FormData form = character.hasActiveStackForm() ? character.getActiveStackFormData() : null;
        return form == null ? 1.0 : form.getMultiplier(stackFormName);
    }

    /** DMZ's status effects change no stat in this stand-in. */
    public double getEffectsMultiplier(String effectName) {
        return 1.0;
    }

    public double getTotalMultiplier(String stat) {
        return getFormMultiplier(stat) * getStackFormMultiplier(stat) * getEffectsMultiplier(stat);
    }

    public double getExhaustionDecay() {
        return BASE_EXHAUSTION_DECAY;
    }

    /** Each stat times its total multiplier, summed. */
    public float getBattlePower() {
        double power = 0;
        for (String stat : Stats.NAMES) {
            power += stats.getStat(stat) * getTotalMultiplier(stat);
        }
        return (float) power;
    }

    public float getMaxStamina() {
        return (float) ((100 + stats.getResistance() * 2) * getTotalMultiplier("RES"));
    }

    /** The share of each multiplier-scaled resource that is full, taken before the multipliers change. */
    public float[] snapshotMultiplierResources() {
        return new float[]{resources.getCurrentStamina() / getMaxStamina()};
    }

    /** Keeps the shares of a snapshot after the multipliers changed, so a new maximum is filled alike. */
    public void restoreMultiplierGains(ServerPlayer player, float[] snapshot) {
        resources.setCurrentStamina(Math.min(1.0F, snapshot[0]) * getMaxStamina());
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Status", status.save());
        tag.m_128365_("Resources", resources.save());
        tag.m_128365_("Skills", skills.save());
        tag.m_128365_("Character", character.save());
        tag.m_128365_("Stats", stats.save());
        return tag;
    }

    public void load(CompoundTag tag) {
        status.load(tag.m_128469_("Status"));
        resources.load(tag.m_128469_("Resources"));
        skills.load(tag.m_128469_("Skills"));
        character.load(tag.m_128469_("Character"));
        stats.load(tag.m_128469_("Stats"));
    }

    public void copyFrom(StatsData other) {
        status.copyFrom(other.status);
        resources.copyFrom(other.resources);
        skills.copyFrom(other.skills);
        character.copyFrom(other.character);
        stats.copyFrom(other.stats);
    }
}
