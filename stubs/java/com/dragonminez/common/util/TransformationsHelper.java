// Stand-in for DragonMineZ: finds the next stack form to take and applies a form or stack form after DMZ's checks.
package com.dragonminez.common.util;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.character.Character;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class TransformationsHelper {

    /** Without an active stack form: the selected form of the selected group (else its first); with one: the form after it, or null. */
    public static FormConfig.FormData getNextAvailableStackForm(StatsData statsData) {
        Character character = statsData.getCharacter();
        String group = character.hasActiveStackForm() ? character.getActiveStackFormGroup() : character.getSelectedStackFormGroup();
        FormConfig config = ConfigManager.getStackFormGroup(group);
        if (config == null || config.getForms().isEmpty()) return null;
        List<FormConfig.FormData> forms = new ArrayList<>(config.getForms().values());
        if (!character.hasActiveStackForm()) {
            FormConfig.FormData selected = config.getForm(character.getSelectedStackForm());
            return selected != null ? selected : forms.get(0);
        }
        int index = forms.indexOf(config.getForm(character.getActiveStackForm()));
        return index >= 0 && index + 1 < forms.size() ? forms.get(index + 1) : null;
    }

    /**
     * Takes the form (stack = false) or stack form (stack = true) {@code next} of {@code group} when the group's skill
     * level unlocks it and it can join the other kind of form that is active: both stackable, the active one mastered
     * to its stackOnMastery, the new one to its instantTransformOnMastery. Tells the player why not otherwise.
     */
    public static boolean transform(ServerPlayer player, StatsData data, String group, FormConfig.FormData next, boolean stack) {
        Character character = data.getCharacter();
        if (data.getSkills().getSkillLevel(group) < next.getUnlockOnSkillLevel()) {
            player.m_5661_(Component.m_237115_("message.dragonminez.form.locked"), true);
            return false;
        }
        FormConfig.FormData other = stack
                ? (character.hasActiveForm() ? character.getActiveFormData() : null)
                : (character.hasActiveStackForm() ? character.getActiveStackFormData() : null);
        if (other != null) {
            if (!other.getFormStackable() || !next.getFormStackable()) {
                player.m_5661_(Component.m_237115_("message.dragonminez.form.not_stackable"), true);
                return false;
            }
            double otherMastery = stack
                    ? character.getFormMasteries().getMastery(character.getActiveFormGroup(), character.getActiveForm())
                    : character.getStackFormMasteries().getMastery(character.getActiveStackFormGroup(), character.getActiveStackForm());
            double nextMastery = (stack ? character.getStackFormMasteries() : character.getFormMasteries()).getMastery(group, next.getName());
            if (otherMastery < other.getStackOnMastery() || nextMastery < next.getInstantTransformOnMastery()) {
                player.m_5661_(Component.m_237115_("message.dragonminez.form.not_enough_mastery"), true);
                return false;
            }
        }
        float[] snapshot = data.snapshotMultiplierResources();
        if (stack) {
            character.recordPreviousStackForm();
            character.setActiveStackForm(group, next.getName());
            character.getStackFormsUsedBefore().putForm(group, next.getName());
        } else {
            character.setActiveForm(group, next.getName());
        }
        data.restoreMultiplierGains(player, snapshot);
        return true;
    }
}
