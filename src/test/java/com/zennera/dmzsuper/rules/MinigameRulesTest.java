/*
 * Opens the Ultra Instinct minigame with the /dmzminigame command, reads its state through
 * MinigameView's static accessors and drives it with key and tick commands. After each test the
 * screen is closed if still open, so every test starts from a newly opened game.
 */
package com.zennera.dmzsuper.rules;

import static com.zennera.dmzsuper.MinigameView.lives;
import static com.zennera.dmzsuper.MinigameView.progress;
import static com.zennera.dmzsuper.MinigameView.prompt;
import static com.zennera.dmzsuper.MinigameView.tickUntil;
import static com.zennera.dmzsuper.MinigameView.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.MinigameView;
import com.zennera.dmzsuper.TestGame;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The minigame's rules (UIMinigameScreen), each from a freshly opened Ultra Instinct minigame. */
class MinigameRulesTest {
    /**
     * Waits for the first prompt, answers it with the prompted key so progress becomes 1, then
     * waits for the next prompt; a space character means no prompt is shown.
     */
    private static void openWithControl() {
        TestGame.play("/dmzminigame Dev");
        tickUntil(() -> prompt() != ' ');
        TestGame.play("key " + prompt());
        assertEquals(1, progress());
        tickUntil(() -> prompt() != ' ');
    }

    @AfterEach
    void closeTheMinigame() {
        if (MinigameView.open()) TestGame.play("key escape");
    }

    @Test
    void spaceOutsideTheZoneCostsLivesUntilTheGameIsLost() {
        // Just opened: the cursor is at the bar's start, at least 40 px from the zone, no window.
        TestGame.play("/dmzminigame Dev");
        assertEquals(5, lives());
        TestGame.play("key space");
        // Each space outside the zone costs one life: 5 becomes 4, and four more presses reach 0,
        // which fails the game and closes the screen.
        assertEquals(4, lives());
        String out = TestGame.play("key space", "key space", "key space", "key space");
        assertTrue(out.contains("[actionbar Dev] You failed the UI minigame."), out);
        assertFalse(MinigameView.open());
    }

    @Test
    void anExpiredWindowCostsALife() {
        TestGame.play("/dmzminigame Dev");
        // Ticks until a window opens, at most 500 ticks, then until it closes; letting it expire
        // costs exactly one life.
        for (int i = 0; i < 500 && !window(); i++) TestGame.play("tick");
        int before = lives();
        for (int i = 0; i < 500 && window(); i++) TestGame.play("tick");
        assertEquals(before - 1, lives());
    }

    @Test
    void aMissedPromptCostsControl() {
        openWithControl();
        // Letting the prompt vanish unanswered resets progress from 1 to 0.
        tickUntil(() -> prompt() == ' ');
        assertEquals(0, progress());
    }

    @Test
    void aWrongKeyCostsControl() {
        openWithControl();
        // Presses d when the prompt is A and a otherwise, so the key is always wrong; progress
        // resets to 0 and the prompt clears.
        TestGame.play("key " + (prompt() == 'A' ? "d" : "a"));
        assertEquals(0, progress());
        assertEquals(' ', prompt());
    }

    @Test
    void escapeRestoresTheCameraAndRemovesTheEffect() {
        Minecraft mc = Minecraft.m_91087_();
        // The camera starts in third-person back, so its return can be told apart from the front
        // view the minigame switches to.
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        TestGame.play("/dmzminigame Dev");
        assertEquals(CameraType.THIRD_PERSON_FRONT, mc.f_91066_.m_92176_());
        assertTrue(MinigameView.slowed());
        assertTrue(TestGame.play("key escape").contains("[screen] closed"));
        assertEquals(CameraType.THIRD_PERSON_BACK, mc.f_91066_.m_92176_());
        assertFalse(MinigameView.slowed());
        // Leaves the camera in first person for the tests that follow.
        mc.f_91066_.m_92157_(CameraType.FIRST_PERSON);
    }
}
