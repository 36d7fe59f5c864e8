// Stand-in for DragonMineZ: DMZ's network channel with its packets, and the helpers that send them.
package com.dragonminez.common.network;

import com.dragonminez.common.network.C2S.ExecuteActionC2S;
import com.dragonminez.common.network.C2S.SelectFormC2S;
import com.dragonminez.common.network.C2S.TravelToPlanetC2S;
import com.dragonminez.common.network.C2S.UpdateSkillC2S;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.network.S2C.TriggerAnimationS2C;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("dragonminez", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        int id = 0;
        INSTANCE.messageBuilder(ExecuteActionC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ExecuteActionC2S::new).encoder(ExecuteActionC2S::toBytes).consumerMainThread(ExecuteActionC2S::handle).add();
        INSTANCE.messageBuilder(SelectFormC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(SelectFormC2S::new).encoder(SelectFormC2S::toBytes).consumerMainThread(SelectFormC2S::handle).add();
        INSTANCE.messageBuilder(TravelToPlanetC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(TravelToPlanetC2S::new).encoder(TravelToPlanetC2S::toBytes).consumerMainThread(TravelToPlanetC2S::handle).add();
        INSTANCE.messageBuilder(UpdateSkillC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(UpdateSkillC2S::new).encoder(UpdateSkillC2S::toBytes).consumerMainThread(UpdateSkillC2S::handle).add();
        INSTANCE.messageBuilder(StatsSyncS2C.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(StatsSyncS2C::new).encoder(StatsSyncS2C::toBytes).consumerMainThread(StatsSyncS2C::handle).add();
        INSTANCE.messageBuilder(TriggerAnimationS2C.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(TriggerAnimationS2C::new).encoder(TriggerAnimationS2C::toBytes).consumerMainThread(TriggerAnimationS2C::handle).add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToTrackingEntityAndSelf(MSG message, Entity entity) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), message);
    }
}
