/*
 * Carries a config tag from server to client: one constructor wraps a tag for sending, toBytes
 * writes it, the buffer constructor reads it back on arrival, and handle passes it to
 * DMZSuperConfig.setSyncedConfig.
 */
package com.zennera.dmzsuper.network.S2C;

import com.zennera.dmzsuper.common.DMZSuperConfig;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries the server's config snapshot to a client, which reads it through the synced getters.
 */
public class SyncConfigS2C {
    private final CompoundTag configTag;

    public SyncConfigS2C(CompoundTag configTag) {
        this.configTag = configTag;
    }

    public SyncConfigS2C(FriendlyByteBuf buf) {
        this.configTag = buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130079_(this.configTag);
    }

    /**
     * The tag is applied through enqueueWork rather than directly, so it runs on the game's main
     * thread and not the network thread.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DMZSuperConfig.setSyncedConfig(this.configTag));
        context.setPacketHandled(true);
    }
}
