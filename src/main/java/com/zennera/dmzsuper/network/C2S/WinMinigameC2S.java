/*
 * Server side of the minigame unlock. When the server sends a player a minigame, sent() stores a
 * "player:skill" key. A later win packet from that client is accepted only if removing that key
 * succeeds, so each sent minigame grants at most one reward. An accepted win gives a player who
 * has created a character that skill at level and max level of at least 2, then resyncs their
 * stats.
 */
package com.zennera.dmzsuper.network.C2S;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.skills.Skill;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class WinMinigameC2S {
    /** The minigames the server has sent, as "player id:skill"; a win counts once for each. */
    private static final Set<String> SENT = ConcurrentHashMap.newKeySet();

    private final String skillName;

    public WinMinigameC2S() {
        this.skillName = "ultrainstinct"; // Default skill to unlock
    }

    public WinMinigameC2S(String skillName) {
        this.skillName = skillName;
    }

    public WinMinigameC2S(FriendlyByteBuf buf) {
        // Reads the one string that toBytes writes, so the two must stay in step.
        this.skillName = buf.m_130277_();
    }

    /** Called where the server sends the player the minigame for the skill. */
    public static void sent(ServerPlayer player, String skillName) {
        SENT.add(player.m_20148_() + ":" + skillName);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(this.skillName);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // remove() both checks and consumes the key, so a repeated or unprompted win packet
            // for the same skill does nothing.
            if (player == null || !SENT.remove(player.m_20148_() + ":" + skillName)) return;

            StatsProvider.get(StatsCapability.INSTANCE, player).ifPresent(data -> {
                if (!data.getStatus().isHasCreatedCharacter()) return;

                if (!data.getSkills().hasSkill(skillName)) {
                    data.getSkills().registerDefaultSkill(skillName, 2);
                }

                // Raise the skill to at least level 2
                Skill skill = data.getSkills().getSkill(skillName);
                if (skill != null) {
                    skill.setMaxLevel(Math.max(skill.getMaxLevel(), 2));
                    // Math.max never lowers a skill: one at level 5 stays 5, one at 0 becomes 2.
                    skill.setLevel(Math.max(skill.getLevel(), 2));
                }

                // The resync comes after the changes so the client sees the new level.
                NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
            });
        });
        context.setPacketHandled(true);
    }
}
