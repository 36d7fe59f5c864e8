/*
 * Runs once per server player tick, in the END phase, to advance Ultra Ego state. Every 20th tick,
 * an active Ultra Ego stack form adds 0.01 mastery; without one, stored rage decays toward 1.0 by
 * a configured step. Rage gain itself happens in SuperCombatHandler when the player is hurt.
 */
package com.zennera.dmzsuper.server.events;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Event handler for the Ultra Ego skill.
 * Grants mastery over time while active, and decays rage down to 1.0 while inactive.
 */
@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UltraEgoHandler {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both a START and an END phase, so handling only END limits the
        // work to once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        if (event.player instanceof ServerPlayer player) {
            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                IResourcesExtras resources = (IResourcesExtras) data.getResources();

                String activeStackGroup = data.getCharacter().getActiveStackFormGroup();
                // Same test as in SuperCombatHandler: the group must be "ultraego" and the form a
                // non-empty string.
                boolean isUEActive = "ultraego".equals(activeStackGroup) &&
                        data.getCharacter().getActiveStackForm() != null &&
                        !data.getCharacter().getActiveStackForm().isEmpty();

                if (isUEActive) {
                    // Mastery Gain (only while active)
                    if (player.f_19797_ % 20 == 0) {
                        data.getCharacter().getFormMasteries().addMastery(
                                "special", 
                                "ultraego", 
                                0.01, 
                                100.0 
                        );
                    }
                } else {
                    // Inactive: Decay rate is config-based
                    if (player.f_19797_ % 20 == 0) { // Check every second
                        // Runs when f_19797_ is a multiple of 20; rage at or below 1.0 is left
                        // alone, so decay never raises it.
                        double currentRage = resources.dmzsuper$getUltraEgoRage();
                        if (currentRage > 1.0) {
                            double decay = DMZSuperConfig.getDouble(DMZSuperConfig.COMMON.ultraEgoRageDecayInactive, "ultraEgoRageDecayInactive");
                            // Clamped at 1.0: rage 1.3 with a decay of 0.5 becomes 1.0, not 0.8.
                            resources.dmzsuper$setUltraEgoRage(Math.max(1.0, currentRage - decay));
                        }
                    }
                }
            });
        }
    }
}
