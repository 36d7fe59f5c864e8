/*
 * Defines /dmzminigame for sources that pass the level-2 permission check. It takes player targets
 * and an optional one-word skill name that defaults to "ultrainstinct". For each target it marks
 * the minigame as sent, then sends OpenMinigameS2C.
 */
package com.zennera.dmzsuper.server.commands;

import com.zennera.dmzsuper.network.C2S.WinMinigameC2S;
import com.zennera.dmzsuper.network.S2C.OpenMinigameS2C;
import com.zennera.dmzsuper.network.SuperNetworkHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public class MinigameCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Both branches call execute. StringArgumentType.word() ends the skill name at the first
        // space, so names containing spaces cannot be given.
        dispatcher.register(
                Commands.m_82127_("dmzminigame")
                        .requires(source -> source.m_6761_(2)) // Solo OPs (Nivel 2)
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .executes(context -> execute(context.getSource(), EntityArgument.m_91477_(context, "targets"), "ultrainstinct"))
                                .then(Commands.m_82129_("skillName", StringArgumentType.word())
                                        .executes(context -> execute(context.getSource(), EntityArgument.m_91477_(context, "targets"), StringArgumentType.getString(context, "skillName")))
                                )
                        )
        );
    }

    private static int execute(CommandSourceStack source, Collection<ServerPlayer> targets, String skillName) {
        for (ServerPlayer player : targets) {
            // The key is recorded before the packet goes out, so the client's win reply finds it
            // in WinMinigameC2S.
            WinMinigameC2S.sent(player, skillName);
            SuperNetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new OpenMinigameS2C(skillName));
        }

        // The result is the number of targeted players, e.g. 3 when three are selected.
        return targets.size();
    }
}
