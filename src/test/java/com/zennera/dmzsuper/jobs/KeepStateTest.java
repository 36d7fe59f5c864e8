/*
 * Puts Dev into Ultra Ego with rage from two hits, and sets a selection flag and a cooldown of 77
 * directly through the mod's extra interfaces. It then checks that each of these values, the skill
 * and the active stack form all read the same after a relog, and again after a respawn.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;
import com.zennera.dmzsuper.common.stats.IStatusExtras;

import org.junit.jupiter.api.Test;

/** The mod's fields on Status, Resources and Skills survive a relog and the copy on respawn. */
class KeepStateTest {
    @Test
    void modFieldsSurviveRelogAndRespawn() {
        // Level 0 is enough to give Dev ultrainstinct, and the hasSkill check below relies on
        // that.
        TestGame.play("/dmzskill set Dev ultrainstinct 0", "/dmzskill set Dev ultraego 2", "join Bob",
                "open utility", "click Ultra Forms", "dclick Ultra Ego", "key escape", "hit 5 by Bob", "hit 5 by Bob");
        ((IStatusExtras) TestGame.stats().getStatus()).dmzsuper$setUltraEgoSelected(true, true);
        ((IResourcesExtras) TestGame.stats().getResources()).dmzsuper$setUltraEgoCooldown(77);
        // Rage is captured once, and every later step compares against this exact value, so any
        // loss or gain on relog or respawn fails.
        double rage = ((IResourcesExtras) TestGame.stats().getResources()).dmzsuper$getUltraEgoRage();
        // Start-up rage is 1.0, so this checks that the two hits added to it.
        assertTrue(rage > 1.1);

        // Both steps run in order on the same player, so the respawn starts from the state left by
        // the relog.
        for (String step : new String[]{"relog", "respawn"}) {
            TestGame.play(step);
            // Stats are fetched again on each step, because relog and respawn may replace the data
            // object.
            StatsData stats = TestGame.stats();
            IResourcesExtras resources = (IResourcesExtras) stats.getResources();
            assertEquals(rage, resources.dmzsuper$getUltraEgoRage(), step);
            assertEquals(77, resources.dmzsuper$getUltraEgoCooldown(), step);
            assertTrue(((IStatusExtras) stats.getStatus()).dmzsuper$isUltraEgoSelected().mastered, step);
            assertTrue(stats.getSkills().hasSkill("ultrainstinct"), step);
            assertEquals("ultraego", stats.getCharacter().getActiveStackFormGroup(), step);
        }
    }
}
