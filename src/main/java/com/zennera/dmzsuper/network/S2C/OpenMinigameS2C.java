package com.zennera.dmzsuper.network.S2C;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Opens the minigame for the given skill on the receiving client.
 */
public class OpenMinigameS2C {
    private final String skillName;

    public OpenMinigameS2C(String skillName) {
        this.skillName = skillName;
    }

    public OpenMinigameS2C(FriendlyByteBuf buf) {
        this.skillName = buf.m_130277_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(this.skillName);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The client class is only touched on the client, so a dedicated server never loads it.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> OpenMinigameClientHandler.openScreen(this.skillName)));
        context.setPacketHandled(true);
    }
}
