// Stand-in for DragonMineZ: the gravity a player feels, by the dimension they are in.
package com.dragonminez.server.util;

import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class GravityLogic {
    /** Gravity of DMZ's dimensions by id; any other dimension has 1. */
    private static final Map<String, Double> GRAVITY = Map.of(
            "dragonminez:namek", 1.5,
            "dragonminez:time_chamber_htc", 10.0);

    public static double getRawGravity(Player player) {
        if (player.m_9236_() == null) return 1.0;
        return GRAVITY.getOrDefault(player.m_9236_().m_46472_().m_135782_().toString(), 1.0);
    }
}
