/*
 * Sets Dev's active form, Ultra Instinct stack form, mastery and every stat directly through DMZ's
 * Character and stats objects, then reads the exhaustion rate and dodge chance from the mod's
 * IStatsDataExtras view of the same StatsData. The dodge tests also load Bob's stats and let Bob
 * hit Dev five times, judging the result from the output text. Config values set in a test are not
 * reset afterwards.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Stats;
import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IStatsDataExtras;

import java.util.Collections;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

/** UI's physical exhaustion rate and its dodge chance, alone and against an attacker's battle power. */
class ExhaustionAndDodgeRulesTest {
    /**
     * One tag with the same value under every name in Stats.NAMES, loaded at once to set all
     * stats.
     */
    private static void setStats(StatsData data, int value) {
        CompoundTag tag = new CompoundTag();
        for (String name : Stats.NAMES) tag.m_128405_(name, value);
        data.getStats().load(tag);
    }

    /** Dev in UI's {@code form} at the mastery given, all stats at {@code resistance}, in the form {@code group/activeForm}. */
    private static IStatsDataExtras ui(String form, double mastery, int resistance, String group, String activeForm) {
        StatsData stats = TestGame.stats();
        stats.getCharacter().setActiveForm(group, activeForm);
        stats.getCharacter().setActiveStackForm("ultrainstinct", form);
        double now = stats.getCharacter().getFormMasteries().getMastery("special", "ultrainstinct");
        // addMastery adds to the current value, so the current mastery is subtracted first and the
        // result equals the requested value whatever earlier tests left.
        stats.getCharacter().getFormMasteries().addMastery("special", "ultrainstinct", mastery - now, 1000.0);
        setStats(stats, resistance);
        return (IStatsDataExtras) stats;
    }

    @Test
    void masteryAndResistanceLowerTheRate() {
        // Sign at mastery 25 with all stats at 50000 gives 2.0; mastered under the same conditions
        // gives 10.0.
        assertEquals(2.0, ui("sign", 25.0, 50000, "", "").dmzsuper$getPhysicalExhaustionRate(), 1e-9);
        assertEquals(10.0, ui("mastered", 25.0, 50000, "", "").dmzsuper$getPhysicalExhaustionRate(), 1e-9);
    }

    @Test
    void anActiveFormAddsItsPenalty() {
        // With super1 active the rate is (4.0 + 3.0 * (1.5 + 1.25)) * 0.5 = (4.0 + 8.25) * 0.5 =
        // 6.125, against 2.0 with no form.
        assertEquals((4.0 + 3.0 * (1.5 + 1.25)) * 0.5, ui("sign", 25.0, 50000, "super", "super1").dmzsuper$getPhysicalExhaustionRate(), 1e-9);
    }

    @Test
    void androidBaseIsNoFormUnlessTheConfigSaysSo() {
        // androidbase counts as no form and gives 2.0, the same as an empty form.
        assertEquals(2.0, ui("sign", 25.0, 50000, "android", "androidbase").dmzsuper$getPhysicalExhaustionRate(), 1e-9);
        DMZSuperConfig.COMMON.androidBaseUIExhaustionAsAForm.set(true);
        // The relog follows the config change before the rate is read again, now 5.0 as a form.
        TestGame.play("relog");
        assertEquals(5.0, ui("sign", 25.0, 50000, "android", "androidbase").dmzsuper$getPhysicalExhaustionRate(), 1e-9);
    }

    @Test
    void fullMasteryRemovesExhaustion() {
        // Mastery 100 gives exactly 0.0, even with super2 active and all stats at 5.
        assertEquals(0.0, ui("mastered", 100.0, 5, "super", "super2").dmzsuper$getPhysicalExhaustionRate());
    }

    @Test
    void dodgeChanceRisesWithMasteryUpToEachFormsCap() {
        DMZSuperConfig.COMMON.uiBaseDodgeSign.set(0.1);
        DMZSuperConfig.COMMON.uiMaxDodgeSign.set(0.7);
        // With base 0.1 and cap 0.7, mastery 50 gives 0.4, that is 0.3 above the base; mastery 150
        // is held at the 0.7 cap, and mastered at 150 reaches its own 0.8.
        assertEquals(0.4, ui("sign", 50.0, 5, "", "").dmzsuper$getUltraInstinctDodgeChance(), 1e-9);
        assertEquals(0.7, ui("sign", 150.0, 5, "", "").dmzsuper$getUltraInstinctDodgeChance(), 1e-9);
        assertEquals(0.8, ui("mastered", 150.0, 5, "", "").dmzsuper$getUltraInstinctDodgeChance(), 1e-9);
    }

    /** Dev in UI Sign with a dodge chance by mastery of {@code chance} (cap 1), Dev's and Bob's stats given; Bob hits five times. */
    private static String bobHits(double chance, int devStats, int bobStats) {
        TestGame.play("join Bob");
        // Base and cap for Sign are set so that at mastery 0 the chance from mastery is the given
        // value, before Bob's strength is weighed.
        DMZSuperConfig.COMMON.uiBaseDodgeSign.set(chance);
        DMZSuperConfig.COMMON.uiMaxDodgeSign.set(1.0);
        ui("sign", 0.0, devStats, "", "");
        // Bob's stats go into Bob's own StatsData, looked up by the name Bob.
        setStats(StatsProvider.get(StatsCapability.INSTANCE, TestGame.game().server.m_6846_().m_11255_("Bob")).orElse(null), bobStats);
        // Five hits of 0.1 damage from Bob; the joined output is returned for the text checks.
        return TestGame.play(Collections.nCopies(5, "hit 0.1 by Bob").toArray(String[]::new));
    }

    @Test
    void aWeakerAttackerIsDodgedMore() {
        // A chance of 0 still avoids every hit when Dev's stats of 1000 far exceed Bob's 5, so no
        // hit is reported as taken.
        assertFalse(bobHits(0.0, 1000, 5).contains("took"));
    }

    @Test
    void aStrongerAttackerIsDodgedLess() {
        // A chance of 1 is not enough against Bob's stats of 1000000: at least one hit lands, and
        // no aircut text appears.
        String out = bobHits(1.0, 5, 1000000);
        assertFalse(out.contains("aircut"), out);
        assertTrue(out.contains("took"), out);
    }
}
