/*
 * Uses DMZ's /dmzskill command on Dev to set ultraego to level 1, then checks the reply, its max
 * level of 2 and its entry on the skills screen before removing it. Finally, Bob joins and has no
 * character, so setting a skill on him is refused.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** DMZ's skills command sets and removes ultraego with max level 2, and refuses a player without a character. */
class SkillsCommandTest {
    @Test
    void skillsCommandSetsAndRemovesUltraEgo() {
        assertTrue(TestGame.play("/dmzskill set Dev ultraego 1").contains("Set ultraego to level 1 for 1 player(s)."));
        assertEquals(2, TestGame.stats().getSkills().getSkill("ultraego").getMaxLevel());
        assertTrue(TestGame.play("open skills", "show").contains("\"ultraego\""));
        assertTrue(TestGame.play("key escape", "/dmzskill remove Dev ultraego").contains("Removed ultraego from 1 player(s)."));
        assertFalse(TestGame.stats().getSkills().hasSkill("ultraego"));
        // Bob joins in the same call, so the refusal comes from his lack of a character and not
        // from his absence.
        assertTrue(TestGame.play("join Bob", "/dmzskill set Bob ultrainstinct 1").contains("Player Bob has not created a character yet"));
    }
}
