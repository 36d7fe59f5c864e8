/*
 * Checks the total multiplier that StatsData reports for a stat while Dev holds an Ultra Instinct
 * or Ultra Ego stack form. Each test calls in(), which sets the form, the group's mastery and the
 * UE rage on the stats TestGame returns. It then compares getTotalMultiplier for one stat within
 * 1e-9. The last test first applies a synced config with lowered sign RES settings.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.character.Character;
import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

/** DMZ's total multiplier under UI (mastery) and UE (mastery and rage against its cap), for STR and RES. */
class TotalMultiplierRulesTest {
    /** Dev in {@code group}'s {@code form} at the mastery and UE rage given; returns Dev's stats. */
    private static StatsData in(String group, String form, double mastery, double rage) {
        StatsData stats = TestGame.stats();
        Character character = stats.getCharacter();
        character.setActiveStackForm(group, form);
        // Adds the gap between the wanted and the current mastery, so mastery lands on the given
        // value whatever an earlier test left.
        character.getFormMasteries().addMastery("special", group, mastery - character.getFormMasteries().getMastery("special", group), 100.0);
        ((IResourcesExtras) stats.getResources()).dmzsuper$setUltraEgoRage(rage);
        return stats;
    }

    @Test
    void ultraInstinctRisesWithMastery() {
        assertEquals(6.5, in("ultrainstinct", "sign", 50.0, 1.0).getTotalMultiplier("STR"), 1e-9);
        assertEquals(10.0, in("ultrainstinct", "mastered", 50.0, 1.0).getTotalMultiplier("SKP"), 1e-9);
    }

    @Test
    void rageBelowOneLowersTheUltraEgoMultiplier() {
        // The UE sign asserts fit one line through 4.0 at rage 1 and 6.5 at rage 2.5. Rage 0.5
        // gives 4.0 − 2.5 × 0.5/1.5 here, 1.75 gives 4.0 + 2.5 × 0.75/1.5 = 5.25, and 3.0 stays at
        // 6.5.
        assertEquals(4.0 - 2.5 / 3.0, in("ultraego", "sign", 0.0, 0.5).getTotalMultiplier("STR"), 1e-9);
    }

    @Test
    void rageBetweenOneAndTheCapAddsItsShareOfTheBonus() {
        assertEquals(5.25, in("ultraego", "sign", 0.0, 1.75).getTotalMultiplier("PWR"), 1e-9);
    }

    @Test
    void rageAboveTheCapCountsAsTheCap() {
        assertEquals(6.5, in("ultraego", "sign", 0.0, 3.0).getTotalMultiplier("STR"), 1e-9);
        assertEquals(9.5, in("ultraego", "mastered", 0.0, 5.0).getTotalMultiplier("STR"), 1e-9);
    }

    @Test
    void resistanceGetsNoRageBonus() {
        StatsData stats = in("ultraego", "sign", 0.0, 2.5);
        // Rage 2.5 is where the STR asserts stop rising, yet RES and DEF stay at 1.0.
        assertEquals(1.0, stats.getTotalMultiplier("RES"), 1e-9);
        assertEquals(1.0, stats.getTotalMultiplier("DEF"), 1e-9);
    }

    @Test
    void resistanceBelowOneLowersTheMultiplier() {
        CompoundTag tag = DMZSuperConfig.generateSyncTag();
        tag.m_128347_("uiBaseResMultiplierSign", 0.5);
        tag.m_128347_("uiMaxResMultiplierSign", 0.5);
        DMZSuperConfig.setSyncedConfig(tag);
        assertEquals(0.5, in("ultrainstinct", "sign", 0.0, 1.0).getTotalMultiplier("RES"), 1e-9);
    }
}
