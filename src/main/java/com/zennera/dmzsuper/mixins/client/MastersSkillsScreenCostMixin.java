package com.zennera.dmzsuper.mixins.client;

import com.dragonminez.client.gui.MastersSkillsScreen;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.skills.Skill;
import com.zennera.dmzsuper.common.DMZSuperConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Overrides the upgrade cost only for ultrainstinct and ultraego. Other skills keep the original
 * calculation.
 */
@Mixin(value = MastersSkillsScreen.class, remap = false)
public class MastersSkillsScreenCostMixin {

    @Shadow
    protected StatsData statsData;

    @Inject(method = "getUpgradeCost", at = @At("HEAD"), cancellable = true)
    private void onGetUpgradeCost(String skillName, int currentLevel, CallbackInfoReturnable<Integer> cir) {
        if ("ultrainstinct".equals(skillName) || "ultraego".equals(skillName)) {

            // 1. Si la habilidad ya está en nivel 1 o superior, retornar -1.
            if (currentLevel >= 1) {
                cir.setReturnValue(-1);
                return;
            }

            // 2. Solo calcular el coste de compra si el nivel es 0.
            if (currentLevel == 0) {
                // A null statsData or skill set counts as not owned, so the configured price is
                // charged.
                boolean alreadyOwned = false;

                // Si el nivel está a 0 pero la habilidad ya está registrada en los datos del jugador...
                if (this.statsData != null && this.statsData.getSkills() != null) {
                    Skill skill = this.statsData.getSkills().getSkill(skillName);
                    if (skill != null && skill.getLevel() == 0) {
                        // De ser así, significa que ya posees la habilidad en registro.
                        alreadyOwned = true;
                    }
                }

                if (alreadyOwned) {
                    // A cost of 0 means a skill already registered at level 0 is not charged
                    // again.
                    cir.setReturnValue(0);
                    return;
                }

                // 3. Primera compra: coste base tomado de la configuración.
                int cost = "ultrainstinct".equals(skillName)
                        ? DMZSuperConfig.getInt(DMZSuperConfig.COMMON.uiPurchaseCost, "uiPurchaseCost")
                        : DMZSuperConfig.getInt(DMZSuperConfig.COMMON.uePurchaseCost, "uePurchaseCost");

                cir.setReturnValue(cost);
            }
        }
    }
}
