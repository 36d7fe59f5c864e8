/*
 * Walks Whis's screen through three states. Before buying, the skill shows a grey 500000 TP price,
 * and a level-0 skill given by command lets Start open the minigame. After a purchase with enough
 * points, 500000 TP are taken and a white Start button opens it. At level 1 the button reads Max
 * Level. Beerus's screen lists ultraego only.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** Whis sells ultrainstinct from SKILLS; the button follows TP and level, also while open;
 * "Start" opens the minigame. */
class MastersScreenTest {
    @Test
    void whisSellsUltraInstinctAndStartsTheMinigame() {
        String forms = TestGame.play("open spacepod", "click Beerus", "open master whis", "click Forms", "show");
        // Ultra Instinct must be absent from the Forms tab, as it is sold from Skills.
        assertFalse(forms.contains("\"ultrainstinct\""), forms);
        String skills = TestGame.play("click Skills", "click ultrainstinct", "show");
        // The price is drawn in grey #A0A0A0 here, against the white #FFFFFF of the Start button
        // once the skill is owned.
        assertTrue(skills.contains("#A0A0A0 \"500000 TPs\""), skills);
        // The skill is set while the screen is open, and one tick passes, so the button must
        // change without the screen being reopened.
        String given = TestGame.play("/dmzskill set Dev ultrainstinct 0", "tick", "click 0 TPs - Start");
        assertTrue(given.contains("[screen] UIMinigameScreen \"Ultra Instinct Minigame\""), given);
        // Removing the skill lets the purchase below start from a player who lacks it.
        TestGame.play("key escape", "/dmzskill remove Dev ultrainstinct");

        String bought = TestGame.play("/dmzpoints Dev give 600000", "open master whis", "click ultrainstinct", "click 500000 TPs", "tick", "show");
        assertTrue(bought.contains("You purchased ultrainstinct at Level 0"), bought);
        assertEquals(0, TestGame.stats().getSkills().getSkillLevel("ultrainstinct"));
        // 600000 given minus the 500000 price leaves 100000.
        assertEquals(100000, (int) TestGame.stats().getResources().getTrainingPoints());
        assertTrue(bought.contains("#FFFFFF \"0 TPs - Start\""), bought);
        assertTrue(TestGame.play("click 0 TPs - Start").contains("[screen] UIMinigameScreen \"Ultra Instinct Minigame\""));

        // Level 1 is set, and at that level the button must read Max Level.
        TestGame.play("key escape", "/dmzskill set Dev ultrainstinct 1", "open master whis", "click ultrainstinct");
        assertTrue(TestGame.play("show").contains("#A0A0A0 \"Max Level\""));
        String beerus = TestGame.play("key escape", "open master beerus", "show");
        assertTrue(beerus.contains("\"ultraego\"") && !beerus.contains("\"ultrainstinct\""), beerus);
    }
}
