/*
 * Transforms Dev into Ultra Instinct through the utility menu, then checks STR and PWR
 * multipliers, stamina and exhaustion decay on one StatsData object, and reads both Ultra Ego
 * stack forms from DMZ's ConfigManager. The StatsData is fetched once and read again after ticks
 * pass, so the later checks see the same object the game updates.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** UI raises the total multiplier with mastery and drains no stamina; the forms' data and the exhaustion decay come from the config. */
class StatsTest {
    @Test
    void formsScaleStatsAndTakeTheirDataFromTheConfig() {
        TestGame.play("/dmzskill set Dev ultrainstinct 2", "open utility", "click Ultra Forms", "dclick Ultra Instinct");
        StatsData stats = TestGame.stats();
        // Right after transforming, before any mastery, STR's total multiplier is exactly 4.0;
        // after 40 ticks PWR's must be above it as mastery grows.
        assertEquals(4.0, stats.getTotalMultiplier("STR"), 1e-9);
        float stamina = stats.getResources().getCurrentStamina();
        TestGame.play("tick 40");
        assertTrue(stats.getTotalMultiplier("PWR") > 4.0);
        // Exact float equality: stamina may not move at all over the 40 ticks.
        assertEquals(stamina, stats.getResources().getCurrentStamina());
        assertEquals(0.05, stats.getExhaustionDecay(), 1e-9);

        // The ultraego group's forms differ: sign stacks and unlocks at skill level 1, while
        // mastered does not stack, unlocks at level 2 and has both mastery thresholds at 0.0.
        FormConfig.FormData sign = ConfigManager.getStackFormGroup("ultraego").getForm("sign");
        FormConfig.FormData mastered = ConfigManager.getStackFormGroup("ultraego").getForm("mastered");
        assertTrue(sign.getFormStackable());
        assertFalse(mastered.getFormStackable());
        assertEquals(1, sign.getUnlockOnSkillLevel());
        assertEquals(2, mastered.getUnlockOnSkillLevel());
        assertEquals(0.0, mastered.getStackOnMastery());
        assertEquals(0.0, mastered.getInstantTransformOnMastery());
        assertEquals("#A000A0", mastered.getOutlineShader().getSecondaryColor());
    }
}
