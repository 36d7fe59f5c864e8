/*
 * Checks Ultra Ego's timed rules at the rage floor of 1.0: how long the form lasts there, the
 * cooldown it leaves, that creative mode keeps it, and how fast mastered drains rage in the HTC.
 * Each test starts from ultraEgoOnAtTheFloor. That setup gives Dev Ultra Ego level 2, the sign
 * stack form, rage 1.0 and no cooldown, and keeps the stats and their IResourcesExtras view in
 * fields.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.network.C2S.TravelToPlanetC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Ultra Ego at the rage floor: the end after 200 ticks, the cooldown, creative mode; the drain when mastered and in the HTC. */
class UltraEgoRulesTest {
    private StatsData stats;
    private IResourcesExtras resources;

    @BeforeEach
    void ultraEgoOnAtTheFloor() {
        TestGame.play("/dmzskill set Dev ultraego 2");
        stats = TestGame.stats();
        resources = (IResourcesExtras) stats.getResources();
        stats.getCharacter().setActiveStackForm("ultraego", "sign");
        resources.dmzsuper$setUltraEgoRage(1.0);
        resources.dmzsuper$setUltraEgoCooldown(0);
    }

    @Test
    void twoHundredTicksAtTheFloorEndUltraEgoAndTheCooldownCountsDown() {
        // From 199 zero-rage ticks, one tick leaves the form on and the next ends it, printing the
        // fade message and setting the stack form to an empty string.
        resources.dmzsuper$setZeroRageTicks(199);
        TestGame.play("tick");
        assertTrue(stats.getCharacter().hasActiveStackForm());
        String out = TestGame.play("tick");
        assertTrue(out.contains("Ultra Ego faded: your rage ran out."), out);
        assertEquals("", stats.getCharacter().getActiveStackForm());
        // The cooldown reads 400 right after the end and 390 ten ticks later, so it drops by one
        // each tick.
        assertEquals(400, resources.dmzsuper$getUltraEgoCooldown());
        TestGame.play("tick 10");
        assertEquals(390, resources.dmzsuper$getUltraEgoCooldown());
    }

    @Test
    void creativeModeNeverEndsUltraEgo() {
        TestGame.game().player.m_143403_(GameType.CREATIVE);
        // 300 is past the point where the form ends in survival, yet after 5 creative ticks the
        // form stays on and the counter reads 1. Survival is restored before the asserts, so a
        // failure doesn't leave Dev in creative.
        resources.dmzsuper$setZeroRageTicks(300);
        TestGame.play("tick 5");
        TestGame.game().player.m_143403_(GameType.SURVIVAL);
        assertEquals("ultraego", stats.getCharacter().getActiveStackFormGroup());
        assertEquals(1, resources.dmzsuper$getZeroRageTicks());
    }

    @Test
    void masteredDrainsFasterAndTheHtcScalesTheDrain() {
        DMZSuperConfig.COMMON.htcRageDrainMultiplier.set(3.0);
        TestGame.play("relog");
        NetworkHandler.sendToServer(new TravelToPlanetC2S("htc"));
        // The relog and travel come before this point, so the fields are fetched again rather than
        // reused from the setup.
        stats = TestGame.stats();
        resources = (IResourcesExtras) stats.getResources();
        double mastery = stats.getCharacter().getFormMasteries().getMastery("special", "ultraego");
        stats.getCharacter().getFormMasteries().addMastery("special", "ultraego", -mastery, 100.0);
        stats.getCharacter().setActiveStackForm("ultraego", "mastered");
        resources.dmzsuper$setUltraEgoRage(2.0);
        TestGame.play("tick");
        // One tick from rage 2.0 takes 0.002 × 3.0 × 1.5 = 0.009, where 3.0 is the HTC multiplier
        // set above, so rage should read 1.991.
        assertEquals(2.0 - 0.002 * 3.0 * 1.5, resources.dmzsuper$getUltraEgoRage(), 1e-9);
    }
}
