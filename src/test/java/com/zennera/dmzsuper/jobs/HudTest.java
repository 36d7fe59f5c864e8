/*
 * Builds Ultra Ego rage with two hits and twenty ticks, then switches to Ultra Instinct and ticks
 * forty. Each time, the HUD text printed by show is matched against a pattern.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** The HUD overlay shows Ultra Ego's rage bar and Ultra Instinct's exhaustion bar in English. */
class HudTest {
    @Test
    void rageAndExhaustionBars() {
        String hud = TestGame.play("/dmzskill set Dev ultraego 2", "/dmzskill set Dev ultrainstinct 2", "join Bob",
                "open utility", "click Ultra Forms", "dclick Ultra Ego", "key escape", "hit 2 by Bob", "hit 2 by Bob", "tick 20", "show");
        // The pattern wants ten dots and then a percentage whose first digit is 1-9, so a 0.0% bar
        // fails.
        assertTrue(hud.matches("(?s).*\\[hud super_status_bars]\n  text .*\"Ultra Ego Rage: \\.{10} [1-9][0-9.]*%\".*"), hud);

        hud = TestGame.play("key g alt", "open utility", "click Ultra Forms", "dclick Ultra Instinct", "key escape", "tick 40", "show");
        // Bars and dots may be of any count here; only the nonzero percentage is fixed.
        assertTrue(hud.matches("(?s).*\"Ultra Instinct Exhaustion: \\|*\\.* [1-9][0-9.]*%\".*"), hud);
    }
}
