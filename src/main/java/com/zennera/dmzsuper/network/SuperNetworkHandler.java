/*
 * Creates the mod's single Forge channel and registers its six message types, each with a fixed
 * direction, a codec and a main-thread handler. register() must run before any of these messages
 * is sent.
 */
package com.zennera.dmzsuper.network;

import com.zennera.dmzsuper.network.C2S.DescendFormC2S;
import com.zennera.dmzsuper.network.C2S.SelectUltraFormC2S;
import com.zennera.dmzsuper.network.C2S.ToggleUltraMasteredC2S;
import com.zennera.dmzsuper.network.C2S.WinMinigameC2S;
import com.zennera.dmzsuper.network.S2C.OpenMinigameS2C;
import com.zennera.dmzsuper.network.S2C.SyncConfigS2C;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class SuperNetworkHandler {
    /**
     * Client and server accept each other only when both report this same string, so it must
     * change whenever a message's format changes.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("dmzsuper", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids are handed out in call order, from WinMinigameC2S as 0 through
        // ToggleUltraMasteredC2S as 5. Reordering or inserting a registration shifts every later
        // id, so both sides must register in the same order.
        int id = 0;

        // Each decoder is the buffer constructor and must read exactly what the encoder writes;
        // PLAY_TO_SERVER limits this message to client-to-server traffic.
        INSTANCE.messageBuilder(WinMinigameC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(WinMinigameC2S::new)
                .encoder(WinMinigameC2S::toBytes)
                .consumerMainThread(WinMinigameC2S::handle)
                .add();

        // MinigameCommand sends this message to each targeted player.
        INSTANCE.messageBuilder(OpenMinigameS2C.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(OpenMinigameS2C::new)
                .encoder(OpenMinigameS2C::toBytes)
                .consumerMainThread(OpenMinigameS2C::handle)
                .add();

        INSTANCE.messageBuilder(SyncConfigS2C.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncConfigS2C::new)
                .encoder(SyncConfigS2C::toBytes)
                .consumerMainThread(SyncConfigS2C::handle)
                .add();

        INSTANCE.messageBuilder(DescendFormC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(DescendFormC2S::new)
                .encoder(DescendFormC2S::toBytes)
                .consumerMainThread(DescendFormC2S::handle)
                .add();

        INSTANCE.messageBuilder(SelectUltraFormC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(SelectUltraFormC2S::new)
                .encoder(SelectUltraFormC2S::toBytes)
                .consumerMainThread(SelectUltraFormC2S::handle)
                .add();

        INSTANCE.messageBuilder(ToggleUltraMasteredC2S.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ToggleUltraMasteredC2S::new)
                .encoder(ToggleUltraMasteredC2S::toBytes)
                .consumerMainThread(ToggleUltraMasteredC2S::handle)
                .add();
    }
}
