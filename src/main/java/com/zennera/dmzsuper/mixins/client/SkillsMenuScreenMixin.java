package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.gui.character.SkillsMenuScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SkillsMenuScreen.class, remap = false)
public class SkillsMenuScreenMixin {

    @Shadow private String selectedSkill;

    // Interceptamos la creación del botón de mejora
    @Inject(method = "initUpgradeButton", at = @At("HEAD"), cancellable = true)
    private void onInitUpgradeButton(CallbackInfo ci) {
        // Si la habilidad seleccionada es Ultra Instinto o Ultra Ego, cancelamos el método.
        // Así el botón nunca se crea y no aparece en la interfaz.
        if ("ultrainstinct".equals(this.selectedSkill) || "ultraego".equals(this.selectedSkill)) {
            // Cancelling at HEAD means no upgrade button is ever created for these two skills, so
            // they cannot be levelled from this menu.
            ci.cancel();
        }
    }
}
