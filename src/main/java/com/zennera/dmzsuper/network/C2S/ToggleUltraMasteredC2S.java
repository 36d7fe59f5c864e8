/*
 * Handles a client request with no payload that flips the "mastered" flag of whichever ultra form
 * the player has selected. It checks both the stack form group and the regular form group, testing
 * Ultra Instinct before Ultra Ego. On a match it marks that form selected, inverts its mastered
 * flag and writes the form's name into the stack form group. If neither form matches, no state
 * changes, but the stats sync is still sent.
 */
package com.zennera.dmzsuper.network.C2S;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.zennera.dmzsuper.UltraEgoSelected;
import com.zennera.dmzsuper.UltraInstinctSelected;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ToggleUltraMasteredC2S {

    /**
     * No fields exist, so the buffer constructor and toBytes have nothing to read or write.
     */
    public ToggleUltraMasteredC2S() {
    }

    public ToggleUltraMasteredC2S(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Without a sending player there is nothing to change, so the request is dropped.
            if (player == null) return;

            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                String stackGroup = data.getCharacter().getSelectedStackFormGroup();
                String formGroup = data.getCharacter().getSelectedFormGroup();

                IStatusExtras status = (IStatusExtras) data.getStatus();

                // Ultra Instinct is checked first. For example, a stack group of "ultraego" with a
                // form group of "ultrainstinct" toggles Ultra Instinct and leaves Ultra Ego
                // untouched.
                if ("ultrainstinct".equals(stackGroup) || "ultrainstinct".equals(formGroup)) {
                    UltraInstinctSelected current = status.dmzsuper$isUltraInstinctSelected();
                    // The flag is inverted from its current value, so false becomes true and a
                    // second request sets it back to false.
                    boolean newMastered = !current.mastered;
                    // Selection is forced to true even if the match came only from the form group.
                    status.dmzsuper$setUltraInstinctSelected(true, newMastered);
                    // Both branches set the stack group to "ultrainstinct", so a match found
                    // through the form group also moves that name into the stack group.
                    if (newMastered) {
                        data.getCharacter().setSelectedStackFormGroup("ultrainstinct");
                    } else {
                        data.getCharacter().setSelectedStackFormGroup("ultrainstinct");
                    }
                } else if ("ultraego".equals(stackGroup) || "ultraego".equals(formGroup)) {
                    UltraEgoSelected current = status.dmzsuper$isUltraEgoSelected();
                    boolean newMastered = !current.mastered;
                    // This uses the same toggle as Ultra Instinct, with the value read from the
                    // Ultra Ego selection.
                    status.dmzsuper$setUltraEgoSelected(true, newMastered);
                    if (newMastered) {
                        data.getCharacter().setSelectedStackFormGroup("ultraego");
                    } else {
                        data.getCharacter().setSelectedStackFormGroup("ultraego");
                    }
                }

                // The sync is sent even when neither group matched.
                NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
            });
        });
        context.setPacketHandled(true);
    }
}
