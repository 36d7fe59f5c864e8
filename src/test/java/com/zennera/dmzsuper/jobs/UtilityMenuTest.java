/*
 * Walks the utility menu's Ultra Forms node at different skill levels, reading the menu dump and
 * the Character's selected and active stack forms, then opens DMZ's Stack Forms wheel to see which
 * groups it lists.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.stats.character.Character;
import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** The radial menu's "Ultra Forms" node selects, toggles and transforms; the stack wheel and slot follow. */
class UtilityMenuTest {
    @Test
    void ultraFormsNode() {
        // At ultrainstinct level 0 the ring has no Ultra Forms node.
        assertFalse(TestGame.play("/dmzskill set Dev ultrainstinct 0", "open utility", "show").contains("\"Ultra Forms\""));
        String ring = TestGame.play("key escape", "/dmzskill set Dev ultrainstinct 2", "/dmzskill set Dev ultraego 1",
                "open utility", "click Ultra Forms", "show");
        // With UI at level 2 and UE at level 1, the node shows both forms and Sign.
        assertTrue(ring.contains("\"Ultra Instinct\"") && ring.contains("\"Ultra Ego\"") && ring.contains("\"Sign\""), ring);

        Character character = TestGame.stats().getCharacter();
        TestGame.play("click Ultra Ego");
        assertEquals("ultraego", character.getSelectedStackFormGroup());
        // The selected group is printed in #FF55FF; after transforming into UI Mastered the group
        // shows in #AAAAAA instead.
        assertTrue(TestGame.play("show").contains("#FF55FF \"ultraego\""));
        // With Ultra Ego selected at level 1, clicking Sign does not reveal Mastered, which for
        // ultraego unlocks at skill level 2.
        assertFalse(TestGame.play("click Sign", "show").contains("\"Mastered\""));
        TestGame.play("click Ultra Instinct", "click Sign", "dclick Ultra Instinct");
        assertEquals("ultrainstinct/mastered", character.getActiveStackFormGroup() + "/" + character.getActiveStackForm());
        assertTrue(TestGame.play("show").contains("#AAAAAA \"ultrainstinct\""));

        String wheel = TestGame.play("click Back", "click Stack Forms", "show");
        assertTrue(wheel.contains("stack kaioken/"), wheel);
        // The Stack Forms wheel still lists kaioken but neither ultra group, which this node
        // handles instead.
        assertFalse(wheel.contains("stack ultrainstinct/") || wheel.contains("stack ultraego/"), wheel);
    }
}
