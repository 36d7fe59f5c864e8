/*
 * Drives the game through TestGame.play commands and reads the stats screen dump: before any form
 * is active it has no mastery section, and after 20 ticks in Ultra Ego it shows one.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** The character stats screen lists the active form's mastery. */
class StatsScreenTest {
    @Test
    void masteryLines() {
        assertFalse(TestGame.play("open stats", "show").contains("Mastery:"));
        String screen = TestGame.play("key escape", "/dmzskill set Dev ultraego 2", "open utility", "click Ultra Forms",
                "dclick Ultra Ego", "key escape", "tick 20", "open stats", "show");
        // With (?s) the dot also matches newlines across the whole dump; mastery after 20 ticks
        // must print as 0.01 to 0.09, so an exact 0.00 fails.
        assertTrue(screen.contains("\"Mastery:\"") && screen.matches("(?s).*\"  Ultra Ego: 0\\.0[1-9] / 100\".*"), screen);
    }
}
