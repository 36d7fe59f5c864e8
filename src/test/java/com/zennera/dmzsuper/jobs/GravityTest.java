/*
 * Travels to Beerus's planet by spacepod and checks that the status line gives the planet
 * dimension, the arrival position and a gravity of 30.0.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** DMZ's gravity on Beerus's planet is at least 30. */
class GravityTest {
    @Test
    void beerusPlanetHasGravityThirty() {
        String status = TestGame.play("open spacepod", "click Beerus", "status");
        assertTrue(status.contains("dimension dmzsuper:beerus_planet at 0.5 110.0 -3.5, gravity 30.0"), status);
    }
}
