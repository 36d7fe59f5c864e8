// Stand-in for DragonMineZ: hands out one StatsData per Player object, made on first use.
package com.dragonminez.common.stats;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/** Keyed by identity: the server and the client player of one person each get their own data. */
public class StatsProvider {
    private static final Map<Entity, StatsData> DATA = new IdentityHashMap<>();

    public static LazyOptional<StatsData> get(Capability<StatsData> capability, Entity entity) {
        if (!(entity instanceof Player)) return LazyOptional.empty();
        StatsData data = DATA.computeIfAbsent(entity, e -> new StatsData());
        return LazyOptional.of(() -> data);
    }
}
