/*
 * Handles a client request that carries a form type string and toggles Ultra Instinct or Ultra Ego
 * as the player's selected stack form group. Only "ultrainstinct_sign" and "ultraego_sign" are
 * acted on, and only when the player's level in the matching skill is at least 1. Choosing a form
 * that is not yet selected turns on its selection flag, turns off the other form's flag, sets
 * STACK action mode and stores the group name. Choosing the form that is already selected turns
 * its flag off and empties the stack group. A stats sync follows every request, including ignored
 * ones.
 */
package com.zennera.dmzsuper.network.C2S;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.extras.ActionMode;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SelectUltraFormC2S {
    /**
     * This string is the only payload, set once and compared against the two sign names in handle.
     */
    private final String formType;

    public SelectUltraFormC2S(String formType) {
        this.formType = formType;
    }

    /**
     * The read here must mirror the write in toBytes, since the buffer holds only this one string.
     */
    public SelectUltraFormC2S(FriendlyByteBuf buf) {
        this.formType = buf.m_130277_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(formType);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                // These flags are taken before anything changes, so the toggle decision uses the
                // state the packet arrived to.
                String currentStackGroup = data.getCharacter().getSelectedStackFormGroup();
                boolean isUISelected = "ultrainstinct".equals(currentStackGroup);
                boolean isUESelected = "ultraego".equals(currentStackGroup);
                boolean isKaiokenSelected = "kaioken".equals(currentStackGroup);

                IStatusExtras status = (IStatusExtras) data.getStatus();

                if (formType.equals("ultrainstinct_sign")) {
                    // With a skill level below 1 the request changes nothing, but the sync below
                    // is still sent.
                    if (data.getSkills().getSkillLevel("ultrainstinct") >= 1) {
                        if (!isUISelected) {
                            if (isKaiokenSelected) {
                                data.getCharacter().setSelectedStackFormGroup("");
                            }
                            status.dmzsuper$setUltraInstinctSelected(true, false);
                            // Only one ultra form may be selected at a time, so picking Ultra
                            // Instinct turns off the Ultra Ego selection.
                            status.dmzsuper$setUltraEgoSelected(false, false);
                            // STACK mode is required here because the descend handler takes the
                            // ultra deactivation path only when the mode is STACK.
                            data.getStatus().setSelectedAction(ActionMode.STACK);
                            data.getCharacter().setSelectedStackFormGroup("ultrainstinct");
                        } else {
                            status.dmzsuper$setUltraInstinctSelected(false, false);
                            data.getCharacter().setSelectedStackFormGroup("");
                        }
                    }
                }
                else if (formType.equals("ultraego_sign")) {
                    // This mirrors the Ultra Instinct branch, with the two forms swapped.
                    if (data.getSkills().getSkillLevel("ultraego") >= 1) {
                        if (!isUESelected) {
                            if (isKaiokenSelected) {
                                data.getCharacter().setSelectedStackFormGroup("");
                            }
                            status.dmzsuper$setUltraEgoSelected(true, false);
                            status.dmzsuper$setUltraInstinctSelected(false, false);
                            data.getStatus().setSelectedAction(ActionMode.STACK);
                            data.getCharacter().setSelectedStackFormGroup("ultraego");
                        } else {
                            status.dmzsuper$setUltraEgoSelected(false, false);
                            data.getCharacter().setSelectedStackFormGroup("");
                        }
                    }
                }

                // The sync goes to the player and to all tracking clients so that every view shows
                // the new selection.
                NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
            });
        });
        context.setPacketHandled(true);
    }
}
