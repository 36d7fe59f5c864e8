package com.zennera.dmzsuper.server.events;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Event handler for the mechanics of the Ultra Instinct skill.
 * Manages the physical exhaustion mechanic, mastery gain over time,
 * and optional rest debuffs when exhaustion reaches 100%.
 */
@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UltraInstinctHandler {

    private static final String MASTERY_GROUP = "special";
    private static final String MASTERY_NAME = "ultrainstinct";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        if (event.player instanceof ServerPlayer player) {
            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                handleUIEffects(player, data);
            });
        }
    }

    /**
     * UI Active effects:
     * - Exhaustion increases over time.
     * - Progress mastery slowly.
     * - If exhaustion reaches 100%, the transformation forcibly ends and the character collapses into exhaustion.
     * While inactive, exhaustion slowly recovers.
     */
    private static void handleUIEffects(ServerPlayer player, StatsData data) {
        if (player.m_7500_() || player.m_5833_()) return; // Don't drain in creative/spectator modes

        IStatusExtras status = (IStatusExtras) data.getStatus();
        IResourcesExtras resources = (IResourcesExtras) data.getResources();
        IStatsDataExtras dataExtras = (IStatsDataExtras) data;

        boolean isUIActive = dataExtras.dmzsuper$isUltraInstinctActive();

        if (isUIActive) {
            // 1. Progress Mastery slowly (over time)
            if (player.f_19797_ % 20 == 0) {
                double mastery = data.getCharacter().getFormMasteries().getMastery(MASTERY_GROUP, MASTERY_NAME);
                if (mastery < 100.0) {
                    double masteryGain = 0.02;
                    data.getCharacter().getFormMasteries().addMastery(MASTERY_GROUP, MASTERY_NAME, masteryGain, 100.0);
                }

                // 2. Accumulate exhaustion over time
                double exhaustionRate = dataExtras.dmzsuper$getPhysicalExhaustionRate();
                resources.dmzsuper$addPhysicalExhaustion(exhaustionRate);

                // 3. Check if exhaustion reached 100%
                if (resources.dmzsuper$getCurrentPhysicalExhaustion() >= 100.0) {
                    boolean isMasteredUI = "mastered".equals(dataExtras.dmzsuper$getUltraInstinctForm());

                    // a) Shut down Ultra Instinct form on both levels
                    status.dmzsuper$setUltraInstinctActive(false, false);
                    data.getSkills().setSkillActive("ultrainstinct", false);

                    // b) Clear internal form string and stacked form recognized by the server and client
                    dataExtras.dmzsuper$setUltraInstinctActive(false, null);
                    data.getCharacter().clearActiveStackForm();

                    // c) Apply rest debuffs if enabled in the config for this form
                    boolean applyDebuffs = isMasteredUI ?
                            DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiMasteredApplyDebuffs, "uiMasteredApplyDebuffs") :
                            DMZSuperConfig.getBoolean(DMZSuperConfig.COMMON.uiSignApplyDebuffs, "uiSignApplyDebuffs");

                    if (applyDebuffs) {
                        // Read immunity list from the config
                        List<? extends String> immuneRacesObj = isMasteredUI ?
                                DMZSuperConfig.COMMON.uiMasteredImmuneToDebuffsRaces.get() :
                                DMZSuperConfig.COMMON.uiSignImmuneToDebuffsRaces.get();

                        List<String> immuneRaces = (immuneRacesObj != null) ? (List<String>) immuneRacesObj : List.of();
                        String playerRace = data.getCharacter().getRaceName();

                        boolean isImmune = false;
                        if (playerRace != null) {
                            for (String race : immuneRaces) {
                                if (playerRace.equalsIgnoreCase(race.trim())) {
                                    isImmune = true;
                                    break;
                                }
                            }
                        }

                        // Apply rest debuffs (weakness and slowness for 30 seconds) only to non-immune races
                        if (!isImmune) {
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 1)); // 30 seconds (20 ticks multiplier), level 2
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, 1)); // 30 seconds (20 ticks multiplier), level 2
                        }
                    }

                    // d) Exhaustion sound effect
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12347_, SoundSource.PLAYERS, 1.0F, 1.0F);

                    // Sync stats with client
                    NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
                }
            }
        } else {
            // Gradual rest loop (passive stamina recovery over time)
            if (resources.dmzsuper$getCurrentPhysicalExhaustion() > 0.0) {
                if (player.f_19797_ % 10 == 0) { // Reduce 0.5% fatigue every half-second (10% per 10 seconds)
                    resources.dmzsuper$removePhysicalExhaustion(0.5);
                }
            }
        }
    }
}
