/*
 * Selects Ultra Instinct and charges, then presses the descend key with Alt and checks that the
 * stack form is gone and the charge is zero. Finally it scans the client's key mappings for the
 * descend binding with its English name and category.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.TestGame;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

/** Alt+G (the registered descend key) ends Dev's Ultra Instinct stack form and zeroes the charge. */
class DescendTest {
    @Test
    void altGDescends() {
        // The action-charge key and two ticks come before the checks, which expect the charge at
        // 10.
        TestGame.play("/dmzskill set Dev ultrainstinct 2", "open utility", "click Ultra Forms", "dclick Ultra Instinct",
                "key escape", "key key.dragonminez.action_charge", "tick 2");
        StatsData stats = TestGame.stats();
        assertEquals("ultrainstinct", stats.getCharacter().getActiveStackFormGroup());
        assertEquals(10, stats.getResources().getActionCharge());

        // The key is pressed by its mapping name plus the alt modifier, so the registered binding
        // is used rather than a raw G press.
        TestGame.play("key key.dmzsuper.descend alt");
        // stats was fetched before the key press and is not fetched again, so these checks read
        // the same object as before.
        assertFalse(stats.getCharacter().hasActiveStackForm());
        assertEquals(0, stats.getResources().getActionCharge());

        // listed turns true once any mapping passes all three checks, and |= keeps it true over
        // the remaining mappings.
        boolean listed = false;
        for (KeyMapping mapping : Minecraft.m_91087_().f_91066_.f_92059_) {
            listed |= mapping.m_90860_().equals("key.dmzsuper.descend")
                    && Component.m_237115_(mapping.m_90860_()).getString().equals("Descend Form")
                    && Component.m_237115_(mapping.m_90858_()).getString().equals("DMZ Super");
        }
        assertTrue(listed);
    }
}
