/*
 * Handles two server-side game events. On login the player is sent a packet carrying the synced
 * config tag. When the dmzsuper:beerus_planet dimension loads, Whis and Beerus are spawned once
 * per world. The once-only rule rests on a flag saved with that level, set after spawnMasters runs
 * so later loads and restarts skip spawning.
 */
package com.zennera.dmzsuper.common.event;

import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.entity.SuperEntities;
import com.zennera.dmzsuper.common.entity.masters.MasterBeerusEntity;
import com.zennera.dmzsuper.common.entity.masters.MasterWhisEntity;
import com.zennera.dmzsuper.common.world.SuperWorldData;
import com.zennera.dmzsuper.network.S2C.SyncConfigS2C;
import com.zennera.dmzsuper.network.SuperNetworkHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuperWorldEvents {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Targets this player alone, so each joining player receives the current config.
            SuperNetworkHandler.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncConfigS2C(DMZSuperConfig.generateSyncTag())
            );
        }
    }

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            ResourceLocation dimLoc = serverLevel.m_46472_().m_135782_();
            // Both namespace and path must match; every other dimension is ignored.
            if (dimLoc.m_135827_().equals("dmzsuper") && dimLoc.m_135815_().equals("beerus_planet")) {
                SuperWorldData data = SuperWorldData.get(serverLevel);
                if (!data.hasMastersSpawned()) {
                    spawnMasters(serverLevel);
                    // The flag is set even when one or both creations returned null, so a failed
                    // spawn is not retried on a later load.
                    data.setMastersSpawned(true);
                }
            }
        }
    }

    private static void spawnMasters(ServerLevel level) {
        // Whis stands on block (-1,101,0) and Beerus on (1,101,0); adding 0.5 to x and z centres
        // each on its block, e.g. Whis at x -0.5, z 0.5, with both rotation angles 0.
        BlockPos whisPos = new BlockPos(-1, 101, 0);
        MasterWhisEntity whis = SuperEntities.WHIS.get().m_20615_(level);
        if (whis != null) {
            whis.m_7678_(whisPos.m_123341_() + 0.5D, whisPos.m_123342_(), whisPos.m_123343_() + 0.5D, 0, 0);
            level.m_7967_(whis);
        }

        BlockPos beerusPos = new BlockPos(1, 101, 0);
        MasterBeerusEntity beerus = SuperEntities.BEERUS.get().m_20615_(level);
        if (beerus != null) {
            beerus.m_7678_(beerusPos.m_123341_() + 0.5D, beerusPos.m_123342_(), beerusPos.m_123343_() + 0.5D, 0, 0);
            level.m_7967_(beerus);
        }
    }
}
