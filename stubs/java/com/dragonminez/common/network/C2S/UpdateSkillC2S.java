// Stand-in for DragonMineZ: buys the next level of a skill with training points, at the skills config's cost.
package com.dragonminez.common.network.C2S;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.SkillsConfig;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.skills.Skills;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class UpdateSkillC2S {
    public enum SkillAction {
        PURCHASE,
        UPGRADE
    }

    private SkillAction action;
    private String skillName;
    /** The cost the client showed; the server charges the config's cost. */
    private int cost;

    public UpdateSkillC2S(SkillAction action, String skillName, int cost) {
        this.action = action;
        this.skillName = skillName;
        this.cost = cost;
    }

    public UpdateSkillC2S(FriendlyByteBuf buf) {
        this(SkillAction.valueOf(buf.m_130277_()), buf.m_130277_(), buf.m_130242_());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(action.name());
        buf.m_130070_(skillName);
        buf.m_130130_(cost);
    }

    /** The first lambda here is the instance method lambda$handle$0(ServerPlayer, StatsData) that buys the level. */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        BiConsumer<ServerPlayer, StatsData> run = (player, data) -> {
            Skills skills = data.getSkills();
            SkillsConfig.SkillCosts costs = ConfigManager.getSkillsConfig().getSkills().get(this.skillName);
            int level = skills.getSkillLevel(this.skillName);
            if (costs == null || (level < costs.getCosts().size() && costs.getCosts().get(level) < 0)) {
                player.m_213846_(Component.m_237113_("§cThis skill cannot be purchased"));
                return;
            }
            if (level >= costs.getCosts().size()) {
                player.m_213846_(Component.m_237113_("§cThis skill is already at its max level"));
                return;
            }
            int price = costs.getCosts().get(level);
            if ((int) data.getResources().getTrainingPoints() < price) {
                player.m_213846_(Component.m_237113_("§cYou need " + price + " TP (Training Points) to purchase this skill"));
                return;
            }
            skills.registerDefaultSkill(this.skillName, costs.getCosts().size());
            skills.setSkillLevel(this.skillName, level + 1);
            data.getResources().addTrainingPoints(-price);
            NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
        };
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> run.accept(player, data));
        });
        context.setPacketHandled(true);
    }
}
