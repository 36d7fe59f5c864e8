package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.network.S2C.SyncConfigS2C;
import com.zennera.dmzsuper.network.SuperNetworkHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/**
 * The client reads the server's synced values, and its own file for keys the tag lacks. Client
 * and server share one config file here, so the client's file is changed after login.
 */
class ConfigSyncTest {
    private static final String[] SHOW_COSTS = {"open master whis", "click ultrainstinct", "show",
            "open master beerus", "click ultraego", "show"};

    @Test
    void gettersAnswerTheServersTag() {
        TestGame.play("open spacepod", "click Beerus");
        DMZSuperConfig.COMMON.uiPurchaseCost.set(7);
        DMZSuperConfig.COMMON.uePurchaseCost.set(9);
        String afterLogin = TestGame.play(SHOW_COSTS);
        assertTrue(afterLogin.contains("\"500000 TPs\"") && !afterLogin.contains("\"7 TPs\""), afterLogin);

        CompoundTag serverTag = new CompoundTag();
        serverTag.m_128405_("uiPurchaseCost", 250);
        SuperNetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> TestGame.game().player), new SyncConfigS2C(serverTag));
        String synced = TestGame.play(SHOW_COSTS);
        assertTrue(synced.contains("\"250 TPs\"") && synced.contains("\"9 TPs\""), synced);
    }
}
