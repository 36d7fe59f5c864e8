/*
 * Goes to Beerus's planet and checks in the shown scene that Whis and Beerus stand at fixed spots
 * with their model, texture, idle and tail animations found. It then finds exactly two masters in
 * the planet's level, with max health 100. Finally it stops the server, builds a new level from
 * the saved planet folder, posts a level-load event and checks that the count is still two.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.init.entities.MastersEntity;
import com.zennera.dmzsuper.TestGame;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

import org.junit.jupiter.api.Test;

/** Whis and Beerus stand on Beerus's planet with their attributes and looks, and a reloaded world spawns no more. */
class MastersTest {
    @Test
    void mastersSpawnOncePerWorld() {
        String shown = TestGame.play("open spacepod", "click Beerus", "show");
        // Positions come from entity descriptions in the shown text: the two masters stand two
        // blocks apart, at x -0.5 and 1.5, both at y 101.
        assertTrue(shown.contains("whis'/") && shown.contains("l='dmzsuper:beerus_planet', x=-0.5, y=101.0, z=0.5]"), shown);
        assertTrue(shown.contains("beerus'/") && shown.contains("l='dmzsuper:beerus_planet', x=1.5, y=101.0, z=0.5]"), shown);
        assertTrue(shown.contains("model dmzsuper:geo/entity/masters/beerus.geo.json (found)")
                && shown.contains("texture dmzsuper:textures/entity/masters/whis.png (found)")
                && shown.contains("loop animation.base.idle") && shown.contains("loop animation.base.tail"), shown);

        MinecraftServer server = TestGame.game().server;
        // The key is built from the dmzsuper namespace and the beerus_planet path, matching the
        // dimension named in the text above.
        ResourceKey<net.minecraft.world.level.Level> planet = ResourceKey.m_135785_(Registries.f_256858_,
                ResourceLocation.fromNamespaceAndPath("dmzsuper", "beerus_planet"));
        List<MastersEntity> masters = masters(server.m_129880_(planet));
        assertEquals(2, masters.size());
        // Only the first of the two masters has its max health checked.
        assertEquals(100.0, masters.get(0).m_21233_());

        // The world is saved and its planet loaded again from the same files.
        server.stop();
        // The planet is read back from the folder the stopped server saved it to.
        ServerLevel again = new ServerLevel(server, planet, TestGame.RUN_DIR.resolve("world/data/dmzsuper_beerus_planet").toFile());
        // Posting Load runs whatever spawns masters when the level loads, so a count of two rather
        // than four shows that none were added again.
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(again));
        assertEquals(2, masters(again).size());
    }

    /**
     * Keeps only a level's MastersEntity instances, cast to that type, in the level's own order.
     */
    private static List<MastersEntity> masters(ServerLevel level) {
        return level.getEntities().stream().filter(MastersEntity.class::isInstance).map(MastersEntity.class::cast).toList();
    }
}
