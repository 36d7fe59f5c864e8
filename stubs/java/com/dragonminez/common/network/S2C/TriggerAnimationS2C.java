// Stand-in for DragonMineZ: tells clients to play an animation on a player; the client records it on the host's output.
package com.dragonminez.common.network.S2C;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.NetworkEvent;

public class TriggerAnimationS2C {
    public enum AnimationType {
        EVASION
    }

    private final UUID playerId;
    private final AnimationType type;
    private final int variant;
    private final int entityId;

    public TriggerAnimationS2C(UUID playerId, AnimationType type, int variant, int entityId) {
        this.playerId = playerId;
        this.type = type;
        this.variant = variant;
        this.entityId = entityId;
    }

    public TriggerAnimationS2C(FriendlyByteBuf buf) {
        this(UUID.fromString(buf.m_130277_()), AnimationType.valueOf(buf.m_130277_()), buf.m_130242_(), buf.m_130242_());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(playerId.toString());
        buf.m_130070_(type.name());
        buf.m_130130_(variant);
        buf.m_130130_(entityId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> MinecraftServer.LOG.accept("[animation] " + type.name().toLowerCase() + " " + variant + " on entity " + entityId + " (" + playerId + ")"));
        context.setPacketHandled(true);
    }
}
