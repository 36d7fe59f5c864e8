/*
 * Overrides several getters of the form data type for the "sign" and "mastered" forms that belong
 * to the "ultrainstinct" and "ultraego" stack form groups. Each injection runs at the head of its
 * target and calls dmzsuper$resolveGroup to find which of the two groups owns this instance. When
 * that returns null, the injection returns early and the original getter runs. For owned forms,
 * mastery values and outline settings come from DMZSuperConfig, stamina drain is forced to zero,
 * the mastered form is made non-stackable, and the unlock skill level is fixed at 1 or 2.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.zennera.dmzsuper.common.DMZSuperConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FormConfig.FormData.class, remap = false)
public abstract class FormDataMixin {

    /**
     * Shadows the target's own getName so the injected methods can branch on the form's name; the
     * mixin class holds no state of its own.
     */
    @Shadow public abstract String getName();

    /**
     * Returns the owning group name, or null. The name filter runs first, so the group lookups are
     * skipped for every other form, and the result is recomputed on each call rather than cached.
     */
    private String dmzsuper$resolveGroup() {
        String name = getName();
        if (!"sign".equals(name) && !"mastered".equals(name)) return null;

        FormConfig uiGroup = ConfigManager.getStackFormGroup("ultrainstinct");
        // Compares references, not names, so a form called "sign" in some other group is a
        // different instance, gets null, and keeps its own values. The cast to Object is needed
        // because the mixin class and the target type are unrelated at compile time; at run time
        // this is the target instance. The ultrainstinct group is tried first, so an instance
        // found in both groups would resolve to ultrainstinct.
        if (uiGroup != null && uiGroup.getForm(name) == (Object) this) {
            return "ultrainstinct";
        }

        FormConfig ueGroup = ConfigManager.getStackFormGroup("ultraego");
        if (ueGroup != null && ueGroup.getForm(name) == (Object) this) {
            return "ultraego";
        }

        return null;
    }

    @Inject(method = "getStackOnMastery", at = @At("HEAD"), cancellable = true)
    private void dmzsuper$overrideStackOnMastery(CallbackInfoReturnable<Double> cir) {
        String group = dmzsuper$resolveGroup();
        // A null group leaves the callback uncancelled, so the original getter computes the value.
        if (group == null) return;

        if ("ultrainstinct".equals(group)) {
            // Setting the return value on this cancellable callback ends the target method before
            // its own body runs.
            cir.setReturnValue(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiStackOnMastery, "uiStackOnMastery"));
        } else {
            cir.setReturnValue(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueStackOnMastery, "ueStackOnMastery"));
        }
    }

    @Inject(method = "getInstantTransformOnMastery", at = @At("HEAD"), cancellable = true)
    private void dmzsuper$overrideInstantTransformOnMastery(CallbackInfoReturnable<Double> cir) {
        String group = dmzsuper$resolveGroup();
        if (group == null) return;

        if ("ultrainstinct".equals(group)) {
            cir.setReturnValue(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiInstantTransformOnMastery, "uiInstantTransformOnMastery"));
        } else {
            cir.setReturnValue(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueInstantTransformOnMastery, "ueInstantTransformOnMastery"));
        }
    }

    @Inject(method = "getOutlineShader", at = @At("HEAD"), cancellable = true)
    private void dmzsuper$overrideOutlineShader(CallbackInfoReturnable<FormConfig.FormData.OutlineShaderConfig> cir) {
        String group = dmzsuper$resolveGroup();
        if (group == null) return;
        
        String name = getName();
        // A fresh config object is built on every call, so a caller's changes to it are not kept
        // between calls.
        FormConfig.FormData.OutlineShaderConfig config = new FormConfig.FormData.OutlineShaderConfig();

        // Four cases are chosen by group and name; for example, the mastered form in ultraego
        // reads the four ueMastered settings.
        if ("ultrainstinct".equals(group)) {
            if ("sign".equals(name)) {
                config.setEnabled(DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiSignOutlineEnabled, "uiSignOutlineEnabled"));
                config.setPrimaryColor(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignOutlinePrimaryColor, "uiSignOutlinePrimaryColor"));
                config.setSecondaryColor(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiSignOutlineSecondaryColor, "uiSignOutlineSecondaryColor"));
                config.setOutlineThickness(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiSignOutlineThickness, "uiSignOutlineThickness"));
            } else {
                config.setEnabled(DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiMasteredOutlineEnabled, "uiMasteredOutlineEnabled"));
                config.setPrimaryColor(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredOutlinePrimaryColor, "uiMasteredOutlinePrimaryColor"));
                config.setSecondaryColor(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredOutlineSecondaryColor, "uiMasteredOutlineSecondaryColor"));
                config.setOutlineThickness(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMasteredOutlineThickness, "uiMasteredOutlineThickness"));
            }
        } else {
            if ("sign".equals(name)) {
                config.setEnabled(DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.ueSignOutlineEnabled, "ueSignOutlineEnabled"));
                config.setPrimaryColor(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueSignOutlinePrimaryColor, "ueSignOutlinePrimaryColor"));
                config.setSecondaryColor(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueSignOutlineSecondaryColor, "ueSignOutlineSecondaryColor"));
                config.setOutlineThickness(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueSignOutlineThickness, "ueSignOutlineThickness"));
            } else {
                config.setEnabled(DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.ueMasteredOutlineEnabled, "ueMasteredOutlineEnabled"));
                config.setPrimaryColor(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredOutlinePrimaryColor, "ueMasteredOutlinePrimaryColor"));
                config.setSecondaryColor(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredOutlineSecondaryColor, "ueMasteredOutlineSecondaryColor"));
                config.setOutlineThickness(DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueMasteredOutlineThickness, "ueMasteredOutlineThickness"));
            }
        }
        
        cir.setReturnValue(config);
    }

    @Inject(method = "getStaminaDrain", at = @At("HEAD"), cancellable = true)
    private void dmzsuper$overrideStaminaDrain(CallbackInfoReturnable<Double> cir) {
        String group = dmzsuper$resolveGroup();
        if (group != null) {
            // Any owned form, sign or mastered, drains no stamina.
            cir.setReturnValue(0.0);
        }
    }

    @Inject(method = "getFormStackable", at = @At("HEAD"), cancellable = true)
    private void dmzsuper$overrideFormStackable(CallbackInfoReturnable<Boolean> cir) {
        String group = dmzsuper$resolveGroup();
        // Only the mastered form is made non-stackable; sign falls through to the original value.
        if (group != null && "mastered".equals(getName())) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "getUnlockOnSkillLevel", at = @At("HEAD"), cancellable = true)
    private void dmzsuper$overrideUnlockOnSkillLevel(CallbackInfoReturnable<Integer> cir) {
        String group = dmzsuper$resolveGroup();
        if (group != null) {
            // Mastered unlocks at skill level 2 and sign at level 1, which fits the max level of 2
            // that SkillsCommandMixin gives both skills.
            if ("mastered".equals(getName())) {
                cir.setReturnValue(2);
            } else {
                cir.setReturnValue(1);
            }
        }
    }
}
