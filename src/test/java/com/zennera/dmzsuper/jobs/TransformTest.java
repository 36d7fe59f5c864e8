/*
 * Selects Sign, then double-selects Ultra Instinct at skill level 2 and reads the character's
 * active stack form and used-forms record, then tries a second transform and checks that the same
 * Character object is unchanged.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.stats.character.Character;
import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** A double-select transforms into UI Mastered and records it; while it is on, every instant transform is refused. */
class TransformTest {
    @Test
    void transformsIntoMasteredThenRefusesTheNext() {
        // Sign is clicked first, yet the double-click still ends in the mastered form.
        TestGame.play("/dmzskill set Dev ultrainstinct 2", "open utility", "click Ultra Forms", "click Sign", "dclick Ultra Instinct");
        Character character = TestGame.stats().getCharacter();
        assertEquals("ultrainstinct/mastered", character.getActiveStackFormGroup() + "/" + character.getActiveStackForm());
        assertTrue(character.getStackFormsUsedBefore().getFormGroup("ultrainstinct").contains("mastered"));

        // Clicking Mastered and double-clicking again is refused with a message, and the active
        // stack form stays mastered.
        String out = TestGame.play("click Mastered", "dclick Ultra Instinct");
        assertTrue(out.contains("Cannot transform while UI/UE Mastered is active"), out);
        assertEquals("mastered", character.getActiveStackForm());
    }
}
