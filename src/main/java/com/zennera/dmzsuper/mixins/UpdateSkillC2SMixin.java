/*
 * Takes over skill purchases for the ultrainstinct and ultraego skills. It injects at the start of
 * the lambda inside UpdateSkillC2S.handle that receives the player and their stats. Other skill
 * names, and these two skills at level 1 or above, pass through to the original lambda. A level 0
 * skill with its minigame enabled reopens the minigame. Otherwise the configured TP cost is
 * charged and the skill is set to level 0 (minigame on) or level 2 (minigame off); the tick mixin
 * later raises level 1 to 2.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.network.C2S.UpdateSkillC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.skills.Skill;
import com.dragonminez.common.stats.skills.Skills;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.network.C2S.WinMinigameC2S;
import com.zennera.dmzsuper.network.S2C.OpenMinigameS2C;
import com.zennera.dmzsuper.network.SuperNetworkHandler;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = UpdateSkillC2S.class, remap = false)
public abstract class UpdateSkillC2SMixin {

    @Shadow private String skillName;

    @Inject(method = "lambda$handle$0", at = @At("HEAD"), cancellable = true)
    private void onHandleBuySkill(ServerPlayer player, StatsData data, CallbackInfo ci) {
        if (!"ultrainstinct".equals(this.skillName) && !"ultraego".equals(this.skillName)) {
            return;
        }

        Skills skills = data.getSkills();
        boolean hasSkill = skills.hasSkill(skillName);
        int level = skills.getSkillLevel(skillName);
        
        // The minigame switch and the cost below are each picked per skill: ultrainstinct uses the
        // ui settings and ultraego the ue settings.
        boolean minigameEnabled = "ultrainstinct".equals(skillName) ? 
                DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiMinigameEnabled, "uiMinigameEnabled") : 
                DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.ueMinigameEnabled, "ueMinigameEnabled");

        if (hasSkill && level >= 1) {
            return;
        }

        // Si ya tiene la habilidad en nivel 0 y el minijuego está activo, se abre el minijuego
        if (hasSkill && level == 0 && minigameEnabled) {
            StatsSyncS2C syncPacket = new StatsSyncS2C(player);
            NetworkHandler.sendToPlayer(syncPacket, player);
            
            WinMinigameC2S.sent(player, skillName);
            SuperNetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new OpenMinigameS2C(skillName));
            
            ci.cancel();
            return;
        }

        // Coste de compra; -1 indica que no se puede comprar
        int cost = "ultrainstinct".equals(skillName) ? 
                DMZSuperConfig.getInt(DMZSuperConfig.COMMON.uiPurchaseCost, "uiPurchaseCost") : 
                DMZSuperConfig.getInt(DMZSuperConfig.COMMON.uePurchaseCost, "uePurchaseCost");

        // A configured cost of -1 blocks the purchase outright, and the original handler is
        // cancelled as well.
        if (cost == -1) {
            player.m_213846_(Component.m_237113_("§cThis skill cannot be purchased"));
            ci.cancel();
            return;
        }

        // Training points are truncated to int before the comparison, so 99.9 TP against a cost of
        // 100 fails.
        int trainingPoints = (int) data.getResources().getTrainingPoints();
        if (trainingPoints >= cost) {
            // A new skill is registered at level 1 and then set to 0 or 2 just below. An existing
            // level 0 skill reaches this point only when the minigame is off, so it is charged and
            // raised to 2.
            if (!hasSkill) {
                skills.registerDefaultSkill(skillName, 1);
            }
            
            Skill skill = skills.getSkill(skillName);
            if (skill != null) {
                skill.setMaxLevel(2);
                if (minigameEnabled) {
                    // Nivel explícito 0 
                    skill.setLevel(0);
                    System.out.println("[DMZSuper] Explicitly granted " + skillName + " at Level 0 to " + player.m_7755_().getString());
                    player.m_213846_(Component.m_237113_("§bYou purchased " + skillName + " at Level 0. Finish the training to level up!"));
                } else {
                    skill.setLevel(2);
                }
            }

            // The cost is removed by adding its negative: for example, 500 TP with a cost of 300
            // leaves 200.
            data.getResources().addTrainingPoints(-cost);
            
            StatsSyncS2C syncPacket = new StatsSyncS2C(player);
            NetworkHandler.sendToPlayer(syncPacket, player);
            NetworkHandler.sendToTrackingEntityAndSelf(syncPacket, player);
        } else {
            player.m_213846_(Component.m_237113_("§cYou need " + cost + " TP (Training Points) to purchase this skill"));
        }

        // Every path past the name and level checks cancels, including the not-enough-TP case, so
        // the original lambda never runs for these purchases.
        ci.cancel();
    }
}
