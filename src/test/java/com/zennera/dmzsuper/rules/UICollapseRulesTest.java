/*
 * Checks what happens when Dev's Ultra Instinct form collapses at 100 physical exhaustion: which
 * debuffs land, their timing and level, and when none land. The class-wide setup lists humans as
 * immune to debuffs and turns mastered debuffs on. collapse() then forces each case and returns
 * Dev's effects.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** UI collapsing at 100 exhaustion: the debuffs, a race immune to them, and debuffs turned off, each per form. */
class UICollapseRulesTest {
    @BeforeAll
    static void signImmuneHumansAndMasteredDebuffsOnly() {
        TestGame.game();
        // The entry has spaces and upper case; Dev is human, so the immune-race test relies on
        // this entry matching Dev's race.
        DMZSuperConfig.COMMON.uiSignImmuneToDebuffsRaces.set(List.of(" HUMAN "));
        DMZSuperConfig.COMMON.uiMasteredApplyDebuffs.set(true);
    }

    /** Dev (race human) in UI's {@code form} just short of 100 exhaustion, a second of ticks; returns Dev's effects. */
    private static List<MobEffectInstance> collapse(String form) {
        ServerPlayer dev = TestGame.game().player;
        // Both effects are removed first, so those left by an earlier collapse don't count toward
        // this test's list.
        dev.m_21195_(MobEffects.f_19613_);
        dev.m_21195_(MobEffects.f_19597_);
        TestGame.stats().getCharacter().setActiveStackForm("ultrainstinct", form);
        ((IResourcesExtras) TestGame.stats().getResources()).dmzsuper$setCurrentPhysicalExhaustion(99.9);
        TestGame.play("tick 20");
        assertFalse(TestGame.stats().getCharacter().hasActiveStackForm());
        return List.copyOf(dev.m_21220_());
    }

    @Test
    void masteredCollapseGivesWeaknessAndSlowness() {
        List<MobEffectInstance> effects = collapse("mastered");
        assertEquals(2, effects.size(), effects.toString());
        for (MobEffectInstance effect : effects) {
            // The range counts back from 600 and leaves room for the 20 ticks played after the
            // collapse.
            assertTrue(effect.m_19557_() > 580 && effect.m_19557_() <= 600, effect.toString());
            assertEquals(1, effect.m_19564_());
        }
    }

    @Test
    void immuneRaceGetsNoDebuffs() {
        assertTrue(collapse("sign").isEmpty());
    }

    @Test
    void debuffsOffGiveNone() {
        DMZSuperConfig.COMMON.uiMasteredApplyDebuffs.set(false);
        List<MobEffectInstance> effects = collapse("mastered");
        // The setting is turned back on before asserting, so a failure doesn't leave debuffs off
        // for the other tests.
        DMZSuperConfig.COMMON.uiMasteredApplyDebuffs.set(true);
        assertTrue(effects.isEmpty(), effects.toString());
    }
}
