/*
 * Drives Dev through both ultra forms with Bob as the attacker. First Ultra Instinct is selected,
 * and twenty light hits must show a dodge, no damage and a mastery gain. Then Ultra Ego replaces
 * it, and twenty-five hits must leave the rage exactly at its cap.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.stats.IResourcesExtras;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Under UI an attack may be dodged (aircut, evasion, mastery); under UE each hit adds rage up to 2.5. */
class CombatTest {
    @Test
    void ultraInstinctDodgesAndUltraEgoRages() {
        TestGame.play("/dmzskill set Dev ultrainstinct 2", "/dmzskill set Dev ultraego 2", "join Bob",
                "open utility", "click Ultra Forms", "dclick Ultra Instinct");
        // Twenty copies of one console line are played in a single call, so out holds what every
        // hit printed.
        String out = TestGame.play(Collections.nCopies(20, "hit 0.1 by Bob").toArray(String[]::new));
        assertTrue(out.contains("[sound] dmzsuper:aircut") && out.contains("[animation] evasion"), out);
        assertTrue(out.contains("the attack did no damage"), out);
        assertTrue(TestGame.stats().getCharacter().getFormMasteries().getMastery("special", "ultrainstinct") >= 0.5);

        // Alt+G ends Ultra Instinct before the menu is opened again, so Ultra Ego is picked with
        // no stack form active.
        TestGame.play("key escape", "key g alt", "open utility", "click Ultra Forms", "dclick Ultra Ego");
        TestGame.play(Collections.nCopies(25, "hit 0.1 by Bob").toArray(String[]::new));
        // Exact equality after twenty-five hits checks that rage stops at 2.5 instead of growing
        // with each hit.
        assertEquals(2.5, ((IResourcesExtras) TestGame.stats().getResources()).dmzsuper$getUltraEgoRage());
        assertTrue(TestGame.stats().getCharacter().getFormMasteries().getMastery("special", "ultraego") > 0.4);
    }
}
