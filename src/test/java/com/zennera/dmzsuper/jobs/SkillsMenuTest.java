package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** DMZ's skills menu offers no upgrade for ultrainstinct or ultraego, as it does for its own skills. */
class SkillsMenuTest {
    @Test
    void noUpgradeButtonForUltraSkills() {
        TestGame.play("/dmzskill set Dev ultrainstinct 0", "/dmzskill set Dev ultraego 1", "open skills");
        assertTrue(TestGame.play("click jump", "show").contains("Upgrade ("));
        String ui = TestGame.play("click ultrainstinct", "show");
        assertTrue(ui.contains("ultrainstinct - Level 0 / 2") && !ui.contains("Upgrade ("), ui);
        assertFalse(TestGame.play("click ultraego", "show").contains("Upgrade ("));
    }
}
