/*
 * Overrides the hair layer's stack-form lookups for the "mastered" form of the ultrainstinct and
 * ultraego groups. The colour comes from config, and the hairstyle is the character's base hair
 * instead of the layer's fallback.
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.render.layer.DMZHairLayer;
import com.dragonminez.client.util.ColorUtils;
import com.dragonminez.common.hair.CustomHair;
import com.zennera.dmzsuper.common.DMZSuperConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = DMZHairLayer.class, remap = false)
public abstract class DMZHairLayerMixin {

    /**
     * Setting a return value at HEAD skips the original method. Any other group or form falls
     * through to it and its fallback.
     */
    @Inject(method = "getRgbForStackForm", at = @At("HEAD"), cancellable = true)
    private void onGetRgbForStackForm(String group, String formName, float[] fallback, CallbackInfoReturnable<float[]> cir) {
        // Both group and form must match; sign forms and other groups keep the original colour
        // logic.
        if ("ultrainstinct".equals(group) && "mastered".equals(formName)) {
            // The configured hex string is converted to an RGB float array before it replaces the
            // return value.
            cir.setReturnValue(ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.uiMasteredHairColor, "uiMasteredHairColor")));
        } else if ("ultraego".equals(group) && "mastered".equals(formName)) {
            cir.setReturnValue(ColorUtils.hexToRgb(DMZSuperConfig.getString(DMZSuperConfig.COMMON.ueMasteredHairColor, "ueMasteredHairColor")));
        }
    }

    @Inject(method = "getHairForStackForm", at = @At("HEAD"), cancellable = true)
    private void onGetHairForStackForm(com.dragonminez.common.stats.character.Character character, String group, String formName, CustomHair fallback, CallbackInfoReturnable<CustomHair> cir) {
        // Both mastered forms return the same base hair, so the mastered look keeps the player's
        // own hairstyle and changes only its colour.
        if ("ultraego".equals(group) && "mastered".equals(formName)) {
            cir.setReturnValue(character.getHairBase());
        } else if ("ultrainstinct".equals(group) && "mastered".equals(formName)) {
            cir.setReturnValue(character.getHairBase());
        }
    }
}
