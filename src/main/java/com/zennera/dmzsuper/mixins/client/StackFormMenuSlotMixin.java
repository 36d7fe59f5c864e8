/*
 * Recolours the button that StackFormMenuSlot.render builds when the selected stack-form group is
 * "ultrainstinct" or "ultraego". It picks one of two colours per group by whether the selected
 * stack form is named "mastered".
 */
package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.gui.utilitymenu.ButtonInfo;
import com.dragonminez.client.gui.utilitymenu.menuslots.StackFormMenuSlot;
import com.dragonminez.common.stats.StatsData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StackFormMenuSlot.class, remap = false)
public class StackFormMenuSlotMixin {

    /**
     * This runs at RETURN and changes the returned ButtonInfo through setColor rather than
     * replacing it. A null result means there is no button to colour, and buttons for other groups
     * keep their colour.
     */
    @Inject(method = "render", at = @At("RETURN"), cancellable = true)
    private void injectColors(StatsData data, CallbackInfoReturnable<ButtonInfo> cir) {
        ButtonInfo info = cir.getReturnValue();
        if (info == null) return;

        String stackGroup = data.getCharacter().getSelectedStackFormGroup();
        boolean mastered = "mastered".equals(data.getCharacter().getSelectedStackForm());

        if ("ultrainstinct".equals(stackGroup)) {
            if (mastered) {
                info.setColor(0xAAAAAA); // Gray
            } else {
                info.setColor(0x55FFFF); // Cyan
            }
        } else if ("ultraego".equals(stackGroup)) {
            if (mastered) {
                info.setColor(0xAA00AA); // Dark Purple
            } else {
                info.setColor(0xFF55FF); // Light Pink
            }
        }
    }
}
