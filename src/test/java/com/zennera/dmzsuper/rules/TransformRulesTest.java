/*
 * Drives Ultra Instinct and Ultra Ego transforms through the packets the client sends and checks
 * which ones the server refuses. Before each test, reset() gives Dev Ultra Instinct at level 2 and
 * no Ultra Ego. It also clears both active forms and the action charge, and sets the UE cooldown
 * to 0 and rage to 1.0. transform() selects a form, asks for an instant transform and returns only
 * the lines printed during those two packets. Some tests also take the action-charge key route,
 * pressing, ticking 20 and pressing again, and check that it is refused too.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.network.C2S.ExecuteActionC2S;
import com.dragonminez.common.network.C2S.SelectFormC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The checks of an instant or stack-mode transform into UI/UE, sent as the client sends them. */
class TransformRulesTest {
    private StatsData stats;

    @BeforeEach
    void reset() {
        TestGame.play("/dmzskill set Dev ultrainstinct 2", "/dmzskill remove Dev ultraego");
        stats = TestGame.stats();
        stats.getCharacter().clearActiveForm();
        stats.getCharacter().clearActiveStackForm();
        stats.getStatus().setActionCharging(false);
        ((IResourcesExtras) stats.getResources()).dmzsuper$setUltraEgoCooldown(0);
        ((IResourcesExtras) stats.getResources()).dmzsuper$setUltraEgoRage(1.0);
    }

    /** Selects a (stack) form and asks for an instant transform, as the client does; returns what was printed. */
    private static String transform(String group, String form, boolean stack) {
        // Output is cut from this index, so messages from earlier steps or tests can't satisfy the
        // contains checks.
        int from = TestGame.OUTPUT.size();
        NetworkHandler.sendToServer(new SelectFormC2S(group, form, stack));
        NetworkHandler.sendToServer(new ExecuteActionC2S(ExecuteActionC2S.ActionType.INSTANT_TRANSFORM));
        return String.join("\n", TestGame.OUTPUT.subList(from, TestGame.OUTPUT.size()));
    }

    @Test
    void missingFormIsRefused() {
        transform("ultrainstinct", "ultra", true);
        assertFalse(stats.getCharacter().hasActiveStackForm());
    }

    @Test
    void skillLevelBelowTheUnlockIsRefused() {
        // Ultra Ego was removed in reset, so this request should leave no stack form; the assert
        // after the mastered attempt covers that as well.
        transform("ultraego", "sign", true);
        TestGame.play("/dmzskill set Dev ultrainstinct 1");
        // At Ultra Instinct level 1, mastered is refused while sign below still goes through.
        transform("ultrainstinct", "mastered", true);
        assertFalse(stats.getCharacter().hasActiveStackForm());
        transform("ultrainstinct", "sign", true);
        assertEquals("sign", stats.getCharacter().getActiveStackForm());
    }

    @Test
    void ultraEgoCooldownRefusesInstantAndStackModeTransforms() {
        TestGame.play("/dmzskill set Dev ultraego 2");
        ((IResourcesExtras) stats.getResources()).dmzsuper$setUltraEgoCooldown(45);
        // Cooldown shows in whole seconds: 45 ticks print as 2s, and after the 20 ticks below the
        // remaining 25 print as 1s.
        String out = transform("ultraego", "sign", true);
        assertTrue(out.contains("Ultra Ego is on cooldown! (2s)"), out);
        // Pressing the action-charge key, ticking 20 and pressing again is the second route to a
        // transform, and the cooldown must refuse it too.
        out = TestGame.play("key key.dragonminez.action_charge", "tick 20", "key key.dragonminez.action_charge");
        assertTrue(out.contains("Ultra Ego is on cooldown! (1s)"), out);
        assertFalse(stats.getCharacter().hasActiveStackForm());
    }

    @Test
    void rageRefusesUltraInstinctMasteredWhileTheOptionIsOn() {
        ((IResourcesExtras) stats.getResources()).dmzsuper$setUltraEgoRage(1.4);
        String out = transform("ultrainstinct", "mastered", true);
        assertTrue(out.contains("Ultra Instinct Mastered is blocked by rage!"), out);
        out = TestGame.play("key key.dragonminez.action_charge", "tick 20", "key key.dragonminez.action_charge");
        assertTrue(out.contains("Ultra Instinct Mastered is blocked by rage!"), out);
        assertFalse(stats.getCharacter().hasActiveStackForm());
        // Turning restrictUIMasteredWithRage off through a synced config tag lets the same
        // mastered request through, with rage still at 1.4.
        CompoundTag tag = DMZSuperConfig.generateSyncTag();
        tag.m_128379_("restrictUIMasteredWithRage", false);
        DMZSuperConfig.setSyncedConfig(tag);
        transform("ultrainstinct", "mastered", true);
        assertEquals("mastered", stats.getCharacter().getActiveStackForm());
    }

    @Test
    void masteredDoesNotStackOnAForm() {
        // The non-stack select makes super1 the active form; mastered may not stack on it, while
        // sign can.
        transform("super", "super1", false);
        String out = transform("ultrainstinct", "mastered", true);
        assertTrue(out.contains("This form can't be stacked"), out);
        assertFalse(stats.getCharacter().hasActiveStackForm());
        transform("ultrainstinct", "sign", true);
        assertEquals("super1+sign", stats.getCharacter().getActiveForm() + "+" + stats.getCharacter().getActiveStackForm());
    }

    @Test
    void noFormCyclesOnFromAnActiveUltraForm() {
        transform("ultrainstinct", "sign", true);
        // With sign active, the action charge leaves the stack form where it is.
        TestGame.play("key key.dragonminez.action_charge", "tick 20", "key key.dragonminez.action_charge");
        assertEquals("sign", stats.getCharacter().getActiveStackForm());
    }
}
