/*
 * Handles a client request with no payload that drops the player out of their current form,
 * working on the server thread. If the player's stats show STACK action mode with an
 * "ultrainstinct" or "ultraego" stack group, that ultra state is turned off on both the status and
 * the stats data and the active stack form is cleared. Otherwise the regular active form is
 * cleared. In both cases action charge returns to zero and the new stats are sent to the player
 * and to everyone tracking them.
 */
package com.zennera.dmzsuper.network.C2S;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.extras.ActionMode;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class DescendFormC2S {

    /**
     * The packet has no fields, so the buffer constructor and toBytes read and write nothing.
     */
    public DescendFormC2S() {
    }

    public DescendFormC2S(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The work is queued onto the main server thread because it changes player state.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending player there is nothing to change, so the request is dropped.
            if (player == null) return;

            // A player without the stats capability gets no change and no sync.
            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                ActionMode currentMode = data.getStatus().getSelectedAction();
                String stackGroup = data.getCharacter().getSelectedStackFormGroup();

                // Any other stack group, such as Kaioken, or a mode other than STACK falls through
                // to clearing the regular active form.
                if (currentMode == ActionMode.STACK && ("ultrainstinct".equals(stackGroup) || "ultraego".equals(stackGroup))) {
                    IStatusExtras status = (IStatusExtras) data.getStatus();
                    IStatsDataExtras dataExtras = (IStatsDataExtras) data;

                    if ("ultrainstinct".equals(stackGroup)) {
                        status.dmzsuper$setUltraInstinctActive(false, false);
                        dataExtras.dmzsuper$setUltraInstinctActive(false, null);
                    } else if ("ultraego".equals(stackGroup)) {
                        status.dmzsuper$setUltraEgoActive(false, false);
                        dataExtras.dmzsuper$setUltraEgoActive(false, null);
                    }
                    // The stack form is cleared only after both ultra flags are off.
                    data.getCharacter().clearActiveStackForm();

                } else {
                    data.getCharacter().clearActiveForm();
                }

                // Charge is reset on both paths, so a partly charged action does not carry over.
                data.getResources().setActionCharge(0);

                NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
            });
        });
        // The packet is marked handled right away, before the queued work runs.
        context.setPacketHandled(true);
    }
}
