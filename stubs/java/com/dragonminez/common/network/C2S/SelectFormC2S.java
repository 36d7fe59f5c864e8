// Stand-in for DragonMineZ: selects the form (or stack form) group and form a player transforms into.
package com.dragonminez.common.network.C2S;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.extras.ActionMode;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SelectFormC2S {
    private final String group;
    private final String form;
    private final boolean stack;

    public SelectFormC2S(String group, String form, boolean stack) {
        this.group = group;
        this.form = form;
        this.stack = stack;
    }

    public SelectFormC2S(FriendlyByteBuf buf) {
        this(buf.m_130277_(), buf.m_130277_(), buf.readBoolean());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(group);
        buf.m_130070_(form);
        buf.writeBoolean(stack);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                if (stack) {
                    data.getCharacter().setSelectedStackFormGroup(group);
                    data.getCharacter().setSelectedStackForm(form);
                    data.getStatus().setSelectedAction(ActionMode.STACK);
                } else {
                    data.getCharacter().setSelectedForm(group, form);
                    data.getStatus().setSelectedAction(ActionMode.FORM);
                }
                NetworkHandler.sendToTrackingEntityAndSelf(new StatsSyncS2C(player), player);
            });
        });
        context.setPacketHandled(true);
    }
}
