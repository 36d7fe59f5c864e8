/*
 * Takes over the server's setSkill and removeSkill commands for the skill names ultrainstinct and
 * ultraego, matched without regard to case; any other name returns early so the original command
 * runs. For each target player with stats data and a created character, the skill is changed and a
 * StatsSyncS2C packet is sent to that player. A summary then goes to the source, and the number of
 * changed players becomes the command result.
 */
package com.zennera.dmzsuper.mixins;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.skills.Skills;
import com.dragonminez.server.commands.SkillsCommand;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SkillsCommand.class, remap = false)
public abstract class SkillsCommandMixin {

    @Inject(method = "setSkill(Lnet/minecraft/commands/CommandSourceStack;Ljava/util/Collection;Ljava/lang/String;I)I",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void onSetSkill(CommandSourceStack source, Collection<ServerPlayer> targets, String skillName, int level, CallbackInfoReturnable<Integer> cir) {
        // Lowercasing means a name such as "UltraInstinct" is handled here and stored under the
        // lowercase name.
        String name = skillName.toLowerCase();
        if (!"ultrainstinct".equals(name) && !"ultraego".equals(name)) return;

        // A one-element array is used because the lambda cannot assign to a local variable; it
        // counts only players actually changed.
        int[] count = {0};
        for (ServerPlayer player : targets) {
            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                // A player without a character gets an error message and is not counted; a player
                // with no stats data is skipped silently.
                if (!data.getStatus().isHasCreatedCharacter()) {
                    source.m_81352_(Component.m_237113_("Player " + player.m_6302_() + " has not created a character yet"));
                    return;
                }
                Skills skills = data.getSkills();
                // Both branches leave the skill with a max level of 2 before the level is set, and
                // the requested level itself is passed through unchanged.
                if (!skills.hasSkill(name)) {
                    skills.registerDefaultSkill(name, 2);
                } else {
                    skills.getSkill(name).setMaxLevel(2);
                }
                
                skills.setSkillLevel(name, level);
                
                NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
                count[0]++;
            });
        }
        // Copied to a final local so the message supplier can capture it; for example, three
        // targets with one lacking a character give 2.
        int total = count[0];
        source.m_288197_(() -> Component.m_237113_("Set " + name + " to level " + level + " for " + total + " player(s)."), true);
        // Setting the return value cancels the original command, so it never runs for these two
        // names.
        cir.setReturnValue(total);
    }

    @Inject(method = "removeSkill(Lnet/minecraft/commands/CommandSourceStack;Ljava/util/Collection;Ljava/lang/String;)I",
            at = @At("HEAD"), cancellable = true, remap = false)
    private static void onRemoveSkill(CommandSourceStack source, Collection<ServerPlayer> targets, String skillName, CallbackInfoReturnable<Integer> cir) {
        String name = skillName.toLowerCase();
        if (!"ultrainstinct".equals(name) && !"ultraego".equals(name)) return;

        int[] count = {0};
        for (ServerPlayer player : targets) {
            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                if (!data.getStatus().isHasCreatedCharacter()) {
                    source.m_81352_(Component.m_237113_("Player " + player.m_6302_() + " has not created a character yet"));
                    return;
                }
                Skills skills = data.getSkills();
                // Only players who had the skill are counted and synced, so removing it from
                // players who all lack it reports 0.
                if (skills.hasSkill(name)) {
                    skills.removeSkill(name);
                    NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
                    count[0]++;
                }
            });
        }
        int total = count[0];
        source.m_288197_(() -> Component.m_237113_("Removed " + name + " from " + total + " player(s)."), true);
        cir.setReturnValue(total);
    }
}
