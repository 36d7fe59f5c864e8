/*
 * Checks the Ultra Instinct cycle through commands and reads of the same StatsData: the skill
 * moves from level 1 to 2, the form builds mastery and physical exhaustion, collapses with effects
 * and a sound, and exhaustion then drops while resting.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import org.junit.jupiter.api.Test;

/** Level 1 becomes 2; UI gains mastery and exhaustion, collapses at 100 with weakness and slowness; rest recovers. */
class UltraInstinctTimeTest {
    @Test
    void ultraInstinctExhaustsCollapsesAndRecovers() {
        // Setting level 1 and waiting 100 ticks is enough for the skill to read as level 2.
        TestGame.play("/dmzskill set Dev ultrainstinct 1", "tick 100");
        StatsData stats = TestGame.stats();
        assertEquals(2, stats.getSkills().getSkillLevel("ultrainstinct"));

        IResourcesExtras resources = (IResourcesExtras) stats.getResources();
        TestGame.play("open utility", "click Ultra Forms", "dclick Ultra Instinct", "key escape", "tick 40");
        assertTrue(stats.getCharacter().getFormMasteries().getMastery("special", "ultrainstinct") > 0);
        // More than 10 exhaustion after 40 ticks means over 0.25 per tick on average.
        assertTrue(resources.dmzsuper$getCurrentPhysicalExhaustion() > 10);

        // 300 more ticks reach the collapse at 100: the form ends, a breath sound plays and the
        // status shows weakness and slowness at x 2.
        String out = TestGame.play("tick 300", "status");
        assertFalse(stats.getCharacter().hasActiveStackForm());
        assertTrue(out.contains("[sound] minecraft:entity.player.breath"), out);
        assertTrue(out.contains("effect.minecraft.weakness x 2") && out.contains("effect.minecraft.slowness x 2"), out);

        double exhaustion = resources.dmzsuper$getCurrentPhysicalExhaustion();
        TestGame.play("tick 20");
        // Out of the form, exhaustion falls by exactly 1.0 in 20 ticks, that is 0.05 per tick, the
        // decay value StatsTest reads from the config.
        assertEquals(exhaustion - 1.0, resources.dmzsuper$getCurrentPhysicalExhaustion(), 1e-9);
    }
}
