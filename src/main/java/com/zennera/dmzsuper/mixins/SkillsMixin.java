/*
 * Keeps the "ultrainstinct" and "ultraego" skills from being lost when the skill container is
 * saved or copied. After the original save returns, each of the two that is present at level 0 is
 * serialized and appended to the returned tag's "SkillsList" list. After the original copyFrom,
 * each one the source holds is given the source's level in this container, with its max level set
 * to 2. Both hooks work directly on the shadowed skill map.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.stats.skills.Skill;
import com.dragonminez.common.stats.skills.Skills;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Skills.class, remap = false)
public abstract class SkillsMixin {

    /**
     * Live map of this container, keyed by skill id; onSave reads it and onCopy writes it in
     * place, adding entries when they are missing.
     */
    @Shadow @Final private Map<String, Skill> skillMap;
    @Shadow public abstract int getSkillLevel(String skillName);

    @Inject(method = "registerDefaultSkills", at = @At("TAIL"))
    private void registerDefaultSkills(CallbackInfo ci) {
    }

    @Inject(method = "save", at = @At("RETURN"))
    private void onSave(CallbackInfoReturnable<CompoundTag> cir) {
        // The tag the original save is about to return; the appends below happen only when that
        // tag carries a "SkillsList" entry.
        CompoundTag tag = cir.getReturnValue();
        if (tag != null && tag.m_128441_("SkillsList")) {
            ListTag list = tag.m_128437_("SkillsList", Tag.TAG_COMPOUND);
            
            // Level 0 entries are appended so they are still persisted
            if (skillMap.containsKey("ultrainstinct")) {
                // An entry at any level other than 0 gets nothing added here; only the level-0
                // cases are appended by this hook.
                Skill ui = skillMap.get("ultrainstinct");
                if (ui.getLevel() == 0) list.add(ui.save());
            }
            if (skillMap.containsKey("ultraego")) {
                Skill ue = skillMap.get("ultraego");
                if (ue.getLevel() == 0) list.add(ue.save());
            }
        }
    }

    @Inject(method = "load", at = @At("TAIL"))
    private void onLoad(CompoundTag tag, CallbackInfo ci) {
    }

    @Inject(method = "copyFrom", at = @At("TAIL"))
    private void onCopy(Skills other, CallbackInfo ci) {
        // A skill absent from the source is skipped, so this container's own entry for it, if any,
        // stays as it was.
        if (other.hasSkill("ultrainstinct")) {
            int uiLevel = other.getSkillLevel("ultrainstinct");
            if (skillMap.containsKey("ultrainstinct")) {
                skillMap.get("ultrainstinct").setLevel(uiLevel);
                // The max level is reset to 2 even when the existing entry had another maximum.
                skillMap.get("ultrainstinct").setMaxLevel(2);
            } else {
                // Example: the source holds ultrainstinct at level 1 and this map lacks it, so a
                // new Skill("ultrainstinct", 1, false, 2) is inserted.
                skillMap.put("ultrainstinct", new Skill("ultrainstinct", uiLevel, false, 2));
            }
        }
        if (other.hasSkill("ultraego")) {
            int ueLevel = other.getSkillLevel("ultraego");
            if (skillMap.containsKey("ultraego")) {
                skillMap.get("ultraego").setLevel(ueLevel);
                skillMap.get("ultraego").setMaxLevel(2);
            } else {
                skillMap.put("ultraego", new Skill("ultraego", ueLevel, false, 2));
            }
        }
    }
}
