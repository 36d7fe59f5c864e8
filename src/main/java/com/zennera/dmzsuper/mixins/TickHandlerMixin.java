/*
 * Runs after each server-side player tick to keep the Ultra Instinct and Ultra Ego stack forms
 * going. Every 100 ticks it promotes level 1 skills to level 2, and each tick it adds mastery to
 * whichever of the two form groups is active. For Ultra Ego it also drains a rage value, at a rate
 * that falls as mastery rises. When rage sits at its floor of 1.0 long enough, the form is cleared
 * and a cooldown starts, which then counts down one per tick whenever Ultra Ego is not active.
 * Rage, the floor counter and the cooldown are kept on the player's resources through
 * IResourcesExtras, so they carry over from tick to tick.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.server.events.players.TickHandler;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TickHandler.class, remap = false)
public abstract class TickHandlerMixin {
    
    @Inject(method = "onPlayerTick", at = @At("RETURN"))
    private static void onPlayerTickInjection(TickEvent.PlayerTickEvent event, CallbackInfo ci) {
        // Only the END phase is handled, so the logic runs once per tick rather than once per
        // phase.
        if (event.phase != TickEvent.Phase.END) return;
        // Returns on the client-side level, so past this point the player can be cast to
        // ServerPlayer.
        if (event.player.m_9236_().f_46443_) return;

        ServerPlayer player = (ServerPlayer) event.player;

        StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
            // Both flags compare the same active group, so at most one of them is true in a tick.
            boolean isUIActive = "ultrainstinct".equals(data.getCharacter().getActiveStackFormGroup());
            boolean isUEActive = "ultraego".equals(data.getCharacter().getActiveStackFormGroup());
            String activeFormName = data.getCharacter().getActiveStackForm();

            boolean didUpgrade = false;
            // Every 100 ticks (5 seconds at 20 ticks per second), a skill at exactly level 1 is
            // raised to 2. Level 0, which the purchase mixin sets when the minigame is on, is left
            // alone. Both skills are checked before one sync is sent if either changed.
            if (player.f_19797_ % 100 == 0) {
                if (data.getSkills().hasSkill("ultrainstinct") && data.getSkills().getSkillLevel("ultrainstinct") == 1) {
                    data.getSkills().getSkill("ultrainstinct").setLevel(2);
                    didUpgrade = true;
                }
                if (data.getSkills().hasSkill("ultraego") && data.getSkills().getSkillLevel("ultraego") == 1) {
                    data.getSkills().getSkill("ultraego").setLevel(2);
                    didUpgrade = true;
                }
                if (didUpgrade) {
                    NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
                }
            }

            // Multiplicadores de HTC (Hyperbolic Training Chamber)
            // Se aplican únicamente cuando el jugador se encuentra en la dimensión 'htc'
            boolean isInHTC = player.m_9236_().m_46472_().m_135782_().m_135815_().contains("htc");
            // Outside a dimension whose path contains "htc" both multipliers are 1.0, so the
            // config rates apply unscaled.
            double masteryMultiplier = isInHTC ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.htcMasteryGainMultiplier, "htcMasteryGainMultiplier") : 1.0;
            double rageDrainMultiplier = isInHTC ? DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.htcRageDrainMultiplier, "htcRageDrainMultiplier") : 1.0;

            if (isUIActive) {
                double masteryPerSecond = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.uiMasteryGainPerSecond, "uiMasteryGainPerSecond");
                // Config rates are per second, so dividing by 20 gives the amount per tick. For
                // example, 2.0 per second is 0.1 per tick, or 0.3 in the HTC with a mastery
                // multiplier of 3.
                double masteryPerTick = (masteryPerSecond / 20.0) * masteryMultiplier;
                
                data.getCharacter().getFormMasteries().addMastery("special", "ultrainstinct", masteryPerTick, 100.0);
            }

            if (isUEActive) {
                IResourcesExtras resources = (IResourcesExtras) data.getResources();
                // Mastery is read before this tick's gain is added, so the drain below uses the
                // previous tick's value.
                double currentMastery = data.getCharacter().getFormMasteries().getMastery("special", "ultraego");

                double masteryPerSecond = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueMasteryGainPerSecond, "ueMasteryGainPerSecond");
                double masteryPerTick = (masteryPerSecond / 20.0) * masteryMultiplier;
                
                data.getCharacter().getFormMasteries().addMastery("special", "ultraego", masteryPerTick, 100.0);

                double baseDrain = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ueBaseRageDrain, "ueBaseRageDrain");
                // Drain shrinks with the square root of mastery, then is scaled by the HTC drain
                // multiplier. At mastery 0 it is the full base. At 25 it is base × (1 − 0.5 ×
                // 0.99) = 0.505 × base. At 100 it is only 1% of base.
                double drainPerTick = baseDrain * (1.0 - (Math.sqrt(currentMastery / 100.0) * 0.99)) * rageDrainMultiplier;

                // multiplicador por maestría absoluta
                if ("mastered".equals(activeFormName)) {
                    // The "mastered" stack form drains half as much again: for example, 0.1 per
                    // tick becomes 0.15.
                    drainPerTick *= 1.5;
                }

                double currentRage = resources.dmzsuper$getUltraEgoRage();

                // Rage is clamped at 1.0. Any tick spent above that resets the floor counter, so
                // only an unbroken run at the floor leads to deactivation.
                if (currentRage > 1.0) {
                    resources.dmzsuper$setUltraEgoRage(Math.max(1.0, currentRage - drainPerTick));
                    resources.dmzsuper$setZeroRageTicks(0);
                } else {
                    // When this check holds the counter is zeroed first, so ticks reads 0 below
                    // and the 200 limit is never reached.
                    if (player.m_7500_()) {
                        resources.dmzsuper$setZeroRageTicks(0);
                    }

                    int ticks = resources.dmzsuper$getZeroRageTicks();
                    resources.dmzsuper$setZeroRageTicks(ticks + 1);

                    // The count is read before it is incremented, so the form clears on the tick
                    // after 200 floor ticks have already been counted, about ten seconds at 1.0
                    // rage.
                    if (ticks >= 200) {
                        data.getCharacter().clearActiveStackForm();
                        NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);

                        int cooldownSeconds = DMZSuperConfig.getInt(DMZSuperConfig.COMMON.ueCooldownSeconds, "ueCooldownSeconds");
                        // The cooldown is stored in ticks, so 30 seconds becomes 600, counted down
                        // by the else branch below.
                        resources.dmzsuper$setUltraEgoCooldown(cooldownSeconds * 20);
                        
                        player.m_5661_(Component.m_237115_("message.dmzsuper.ultraego.deactivated_no_rage"), true);
                    }
                }
            } else {
                IResourcesExtras resources = (IResourcesExtras) data.getResources();
                // The cooldown only decreases while Ultra Ego is inactive, by one per tick, and
                // stops at 0.
                int cooldown = resources.dmzsuper$getUltraEgoCooldown();
                if (cooldown > 0) {
                    resources.dmzsuper$setUltraEgoCooldown(cooldown - 1);
                }
            }
        });
    }
}
