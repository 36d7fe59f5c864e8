// Stand-in for DragonMineZ: carries a player's saved stats to the client, which loads them into its copy of that player.
package com.dragonminez.common.network.S2C;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class StatsSyncS2C {
    private final UUID playerId;
    private final CompoundTag data;

    public StatsSyncS2C(ServerPlayer player) {
        this.playerId = player.m_20148_();
        this.data = StatsProvider.get(StatsCapability.INSTANCE, player).orElse(null).save();
    }

    public StatsSyncS2C(FriendlyByteBuf buf) {
        this.playerId = UUID.fromString(buf.m_130277_());
        this.data = buf.m_130260_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(playerId.toString());
        buf.m_130079_(data);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(this::applyOnClient);
        context.setPacketHandled(true);
    }

    private void applyOnClient() {
        Minecraft mc = Minecraft.m_91087_();
        Player target = null;
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(playerId)) {
            target = mc.f_91074_;
        } else if (mc.f_91073_ != null) {
            for (Player player : mc.f_91073_.m_6907_()) {
                if (player.m_20148_().equals(playerId)) target = player;
            }
        }
        if (target != null) {
            StatsProvider.get(StatsCapability.INSTANCE, target).ifPresent((StatsData stats) -> stats.load(data));
        }
    }
}
