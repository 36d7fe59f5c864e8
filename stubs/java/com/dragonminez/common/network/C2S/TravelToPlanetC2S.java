// Stand-in for DragonMineZ: the space pod's travel request; takes the player (and their pod) to one of DMZ's planets.
package com.dragonminez.common.network.C2S;

import com.dragonminez.common.init.MainEntities;
import com.dragonminez.common.init.entities.SpacePodEntity;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class TravelToPlanetC2S {
    /** DMZ's destinations by id. */
    private static final Map<String, ResourceLocation> PLANETS = Map.of(
            "earth", ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"),
            "namek", ResourceLocation.fromNamespaceAndPath("dragonminez", "namek"),
            "htc", ResourceLocation.fromNamespaceAndPath("dragonminez", "time_chamber_htc"));

    private String destinationId;

    public TravelToPlanetC2S(String destinationId) {
        this.destinationId = destinationId;
    }

    public TravelToPlanetC2S(FriendlyByteBuf buf) {
        this.destinationId = buf.m_130277_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(destinationId);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            ResourceLocation planet = PLANETS.get(destinationId);
            if (player == null || planet == null || player.m_20194_() == null) return;
            ServerLevel dest = player.m_20194_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, planet));
            if (dest == null) return;

            Entity vehicle = player.m_20202_();
            boolean wasInPod = vehicle instanceof SpacePodEntity;
            if (wasInPod) vehicle.m_146870_();
            player.m_8999_(dest, 0.5, 100, 0.5, 0, 0);
            if (wasInPod) {
                SpacePodEntity pod = new SpacePodEntity(MainEntities.SPACE_POD.get(), dest);
                pod.m_7678_(0.5, 100, 0.5, 0, 0);
                if (dest.m_7967_(pod)) player.m_20329_(pod);
            }
        });
        context.setPacketHandled(true);
    }
}
