/*
 * Before each test ultrainstinct is removed from Dev and training points are set to 600000; after
 * each test the purchase cost goes back to 500000, the minigame flag back on, and Dev relogs. The
 * purchase is sent as the same UpdateSkillC2S PURCHASE packet a master's screen sends, with the
 * cost the screen shows, and the output lines it adds are returned.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.network.C2S.UpdateSkillC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.DMZSuperConfig;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The server's answer to a purchase of ultrainstinct sent from a master's screen (UpdateSkillC2SMixin). */
class PurchaseRulesTest {
    @BeforeEach
    void reset() {
        TestGame.play("/dmzskill remove Dev ultrainstinct", "/dmzpoints Dev set 600000");
    }

    @AfterEach
    void restoreConfig() {
        DMZSuperConfig.COMMON.uiPurchaseCost.set(500000);
        DMZSuperConfig.COMMON.uiMinigameEnabled.set(true);
        // The relog applies the restored values, as the tests' own relog does after a change.
        TestGame.play("relog");
    }

    /** Sends the purchase as the screen's button does and returns what Dev saw. */
    private static String buy(int shownCost) {
        List<String> out = TestGame.OUTPUT;
        // The output size is taken first so only lines produced by this purchase are returned.
        int from = out.size();
        NetworkHandler.INSTANCE.sendToServer(new UpdateSkillC2S(UpdateSkillC2S.SkillAction.PURCHASE, "ultrainstinct", shownCost));
        return String.join("\n", out.subList(from, out.size()));
    }

    private static int tp() {
        return (int) TestGame.stats().getResources().getTrainingPoints();
    }

    @Test
    void costMinusOneCannotBePurchased() {
        DMZSuperConfig.COMMON.uiPurchaseCost.set(-1);
        TestGame.play("relog");
        // A cost of -1 refuses the purchase; the skill stays absent and all 600000 TP remain.
        assertTrue(buy(-1).contains("This skill cannot be purchased"));
        assertFalse(TestGame.stats().getSkills().hasSkill("ultrainstinct"));
        assertEquals(600000, tp());
    }

    @Test
    void shortTrainingPointsAreRefused() {
        TestGame.play("/dmzpoints Dev set 499999");
        // 499999 is one short of the 500000 cost: refused with the full cost in the message, TP
        // untouched.
        assertTrue(buy(500000).contains("You need 500000 TP (Training Points) to purchase this skill"));
        assertFalse(TestGame.stats().getSkills().hasSkill("ultrainstinct"));
        assertEquals(499999, tp());
    }

    @Test
    void minigameOnGrantsLevelZero() {
        // With the minigame on, buying grants level 0 with max level 2 and charges 500000, leaving
        // 600000 - 500000 = 100000.
        assertTrue(buy(500000).contains("You purchased ultrainstinct at Level 0"));
        assertEquals(0, TestGame.stats().getSkills().getSkillLevel("ultrainstinct"));
        assertEquals(2, TestGame.stats().getSkills().getSkill("ultrainstinct").getMaxLevel());
        assertEquals(100000, tp());
    }

    @Test
    void minigameOffGrantsLevelTwo() {
        DMZSuperConfig.COMMON.uiMinigameEnabled.set(false);
        TestGame.play("relog");
        buy(500000);
        // With the minigame off the same purchase grants level 2 directly at the same cost.
        assertEquals(2, TestGame.stats().getSkills().getSkillLevel("ultrainstinct"));
        assertEquals(100000, tp());
    }

    @Test
    void levelZeroStartOpensTheMinigame() {
        buy(500000);
        // A second packet with shown cost 0 at level 0 opens the minigame screen and charges
        // nothing more, TP staying at 100000.
        assertTrue(buy(0).contains("[screen] UIMinigameScreen \"Ultra Instinct Minigame\""));
        assertEquals(0, TestGame.stats().getSkills().getSkillLevel("ultrainstinct"));
        assertEquals(100000, tp());
    }

    @Test
    void levelOneAndAboveAreLeftToDmz() {
        TestGame.play("/dmzskill set Dev ultrainstinct 1");
        String out = buy(0);
        // At level 1 the packet gets neither answer, the level stays 1 and no TP is taken.
        assertFalse(out.contains("You purchased") || out.contains("UIMinigameScreen"), out);
        assertEquals(1, TestGame.stats().getSkills().getSkillLevel("ultrainstinct"));
        assertEquals(600000, tp());
    }
}
