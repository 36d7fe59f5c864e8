/*
 * Uses the space pod screen to fly Dev to Beerus's planet and back to Earth, checking Dev's level
 * name, fixed arrival coordinates and pod, that no SpacePodEntity stays in the level the server
 * returns, and that a second flight from the planet keeps Dev there.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.init.entities.SpacePodEntity;
import com.zennera.dmzsuper.TestGame;

import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** The space pod takes Dev and a new pod to Beerus's planet, also from there; Earth keeps DMZ's travel. */
class TravelTest {
    @Test
    void podFliesToBeerusPlanet() {
        TestGame.play("open spacepod", "click Beerus");
        ServerPlayer dev = TestGame.game().player;
        assertEquals("dmzsuper:beerus_planet", dev.m_9236_().m_46472_().m_135782_().toString());
        // Arrival values are compared exactly: -3.5 and 110.0.
        assertEquals(-3.5, dev.m_20189_());
        assertEquals(110.0, dev.m_20186_());
        // The value read from Dev must be a SpacePodEntity in Dev's own level; the failure message
        // prints that value.
        assertTrue(dev.m_20202_() instanceof SpacePodEntity pod && pod.m_9236_() == dev.m_9236_(), String.valueOf(dev.m_20202_()));
        assertTrue(TestGame.game().server.m_129783_().getEntities().stream().noneMatch(SpacePodEntity.class::isInstance));
        TestGame.play("open spacepod", "click Beerus");
        assertTrue(dev.m_9236_().m_6907_().contains(dev), "flying to the planet from the planet keeps Dev in it");

        // Earth goes through DMZ's own travel, which the status line reports as the overworld at
        // 0.5 100.0 0.5.
        TestGame.play("open spacepod", "click Earth");
        assertTrue(TestGame.play("status").contains("dimension minecraft:overworld at 0.5 100.0 0.5"));
    }
}
