// Stand-in for DragonMineZ: the operator command "/dmzskill set <targets> <skill> <level>" and "/dmzskill remove <targets> <skill>".
package com.dragonminez.server.commands;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.SkillsConfig;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.skills.Skill;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SkillsCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("dmzskill")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("skill", StringArgumentType.word())
                                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(0))
                                                .executes(context -> setSkill(context.getSource(), EntityArgument.m_91477_(context, "targets"),
                                                        StringArgumentType.getString(context, "skill"), IntegerArgumentType.getInteger(context, "level")))))))
                .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("skill", StringArgumentType.word())
                                        .executes(context -> removeSkill(context.getSource(), EntityArgument.m_91477_(context, "targets"),
                                                StringArgumentType.getString(context, "skill")))))));
    }

    /** Learns the skill up to the level, capped at the max level its config costs allow. */
    private static int setSkill(CommandSourceStack source, Collection<ServerPlayer> targets, String skillName, int level) {
        String name = skillName.toLowerCase();
        SkillsConfig.SkillCosts costs = ConfigManager.getSkillsConfig().getSkills().get(name);
        int count = 0;
        for (ServerPlayer player : targets) {
            StatsData data = createdCharacter(source, player);
            if (data == null) continue;
            data.getSkills().registerDefaultSkill(name, costs == null ? level : costs.getCosts().size());
            Skill skill = data.getSkills().getSkill(name);
            skill.setLevel(Math.min(level, skill.getMaxLevel()));
            NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
            count++;
        }
        int total = count;
        source.m_288197_(() -> Component.m_237113_("Set " + name + " to level " + level + " for " + total + " player(s)."), true);
        return total;
    }

    private static int removeSkill(CommandSourceStack source, Collection<ServerPlayer> targets, String skillName) {
        String name = skillName.toLowerCase();
        int count = 0;
        for (ServerPlayer player : targets) {
            StatsData data = createdCharacter(source, player);
            if (data == null || !data.getSkills().hasSkill(name)) continue;
            data.getSkills().removeSkill(name);
            NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
            count++;
        }
        int total = count;
        source.m_288197_(() -> Component.m_237113_("Removed " + name + " from " + total + " player(s)."), true);
        return total;
    }

    /** The player's stats when they made a character, else null after telling the source. */
    static StatsData createdCharacter(CommandSourceStack source, ServerPlayer player) {
        StatsData data = StatsProvider.get(StatsCapability.INSTANCE, player).orElse(null);
        if (data != null && !data.getStatus().isHasCreatedCharacter()) {
            source.m_81352_(Component.m_237113_("Player " + player.m_6302_() + " has not created a character yet"));
            return null;
        }
        return data;
    }
}
