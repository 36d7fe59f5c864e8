/*
 * Runs before the next-stack-form lookup and returns null whenever an Ultra Instinct or Ultra Ego
 * stack form is active, so that form cannot be cycled onward. In every other case the original
 * lookup runs unchanged.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.util.TransformationsHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TransformationsHelper.class, remap = false)
public abstract class TransformationsHelperMixin {

    @Inject(method = "getNextAvailableStackForm", at = @At("HEAD"), cancellable = true)
    private static void dmzsuper$preventUICycling(StatsData statsData, CallbackInfoReturnable<FormConfig.FormData> cir) {
        // Without an active form the selected group is used, but the inner check still requires an
        // active form, so a selected UI/UE group on its own changes nothing.
        String currentGroup = statsData.getCharacter().hasActiveStackForm() 
                ? statsData.getCharacter().getActiveStackFormGroup() 
                : statsData.getCharacter().getSelectedStackFormGroup();

        if ("ultrainstinct".equals(currentGroup) || "ultraego".equals(currentGroup)) {
            // Con una forma UI/UE activa no hay siguiente forma disponible.
            if (statsData.getCharacter().hasActiveStackForm()) {
                cir.setReturnValue(null);
            }
        }
    }
}
