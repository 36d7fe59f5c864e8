/*
 * Starts Ultra Ego with Bob hitting Dev, then advances ticks and reads rage, mastery and cooldown
 * through IResourcesExtras, the mod's interface cast onto DMZ's Resources object. The same
 * resources object is read after each batch of ticks.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import org.junit.jupiter.api.Test;

/** UE gains mastery while rage drains to 1.0; 200 ticks at the floor end it with a cooldown that then counts down. */
class UltraEgoTimeTest {
    @Test
    void rageDrainsThenUltraEgoEndsOnCooldown() {
        // Bob's hit comes before the rage reading, so the drain is measured from the value after
        // the hit.
        TestGame.play("/dmzskill set Dev ultraego 2", "join Bob", "open utility", "click Ultra Forms", "dclick Ultra Ego",
                "key escape", "hit 5 by Bob");
        StatsData stats = TestGame.stats();
        IResourcesExtras resources = (IResourcesExtras) stats.getResources();
        double rage = resources.dmzsuper$getUltraEgoRage();
        TestGame.play("tick 20");
        assertTrue(resources.dmzsuper$getUltraEgoRage() < rage);
        assertTrue(stats.getCharacter().getFormMasteries().getMastery("special", "ultraego") > 0.02);

        // 260 more ticks cover the drain down to 1.0 and the 200 ticks at that floor, ending the
        // form with an action-bar message.
        String out = TestGame.play("tick 260");
        assertTrue(out.contains("[actionbar Dev] Ultra Ego faded: your rage ran out."), out);
        assertFalse(stats.getCharacter().hasActiveStackForm());
        // Rage is left exactly at the 1.0 floor.
        assertEquals(1.0, resources.dmzsuper$getUltraEgoRage());
        int cooldown = resources.dmzsuper$getUltraEgoCooldown();
        // The cooldown is not checked for an exact value, only for 301 to 399; it then falls by
        // one per tick, so 10 ticks take 10 off.
        assertTrue(cooldown > 300 && cooldown < 400, "cooldown " + cooldown);
        TestGame.play("tick 10");
        assertEquals(cooldown - 10, resources.dmzsuper$getUltraEgoCooldown());
    }
}
