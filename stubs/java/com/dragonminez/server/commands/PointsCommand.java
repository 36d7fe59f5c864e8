// Stand-in for DragonMineZ: the operator command "/dmzpoints <targets> give|set <amount>" for training points (TP).
package com.dragonminez.server.commands;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PointsCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("dmzpoints")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82127_("give")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                                        .executes(context -> points(context.getSource(), EntityArgument.m_91477_(context, "targets"),
                                                IntegerArgumentType.getInteger(context, "amount"), false))))
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                                        .executes(context -> points(context.getSource(), EntityArgument.m_91477_(context, "targets"),
                                                IntegerArgumentType.getInteger(context, "amount"), true))))));
    }

    private static int points(CommandSourceStack source, Collection<ServerPlayer> targets, int amount, boolean set) {
        int count = 0;
        for (ServerPlayer player : targets) {
            StatsData data = SkillsCommand.createdCharacter(source, player);
            if (data == null) continue;
            if (set) {
                data.getResources().setTrainingPoints(amount);
            } else {
                data.getResources().addTrainingPoints(amount);
            }
            NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
            count++;
        }
        int total = count;
        source.m_288197_(() -> Component.m_237113_((set ? "Set the TP of " : "Gave " + amount + " TP to ") + total + " player(s)"
                + (set ? " to " + amount : "") + "."), true);
        return total;
    }
}
