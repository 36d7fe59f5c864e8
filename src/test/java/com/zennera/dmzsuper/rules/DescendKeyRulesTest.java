/*
 * Puts Dev in Ultra Instinct stack mode and starts charging an action once for all tests, then
 * posts Forge key events for G with Alt straight on the event bus and watches the action charge: a
 * request that reaches the server shows as the charge back at 0. After each test the screen is
 * closed and both keys are released, so the next test starts with the keys up.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.platform.InputConstants;
import com.zennera.dmzsuper.TestGame;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import org.lwjgl.glfw.GLFW;

/**
 * When Alt+G sends the descend request (KeyInputHandler). Dev charges an action in stack mode, so a
 * request that reaches the server shows as the charge dropping to 0.
 */
class DescendKeyRulesTest {
    @BeforeAll
    static void charging() {
        // Runs once; the charge keeps building across tests, so each test compares against a
        // reading taken inside it.
        TestGame.play("/dmzskill set Dev ultrainstinct 2", "open utility", "click Ultra Forms", "click Ultra Instinct",
                "key escape", "key key.dragonminez.action_charge");
    }

    private static int charge() {
        return TestGame.stats().getResources().getActionCharge();
    }

    /** Alt and G go down (or G repeats while held): the game's key event. */
    private static void holdAltG(int action) {
        // Both keys are set down in InputConstants before posting, so the current key state agrees
        // with the posted event.
        InputConstants.setKeyDown(GLFW.GLFW_KEY_LEFT_ALT, true);
        InputConstants.setKeyDown(GLFW.GLFW_KEY_G, true);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_G, 0, action, GLFW.GLFW_MOD_ALT));
    }

    @AfterEach
    void releaseKeys() {
        TestGame.play("key escape");
        InputConstants.setKeyDown(GLFW.GLFW_KEY_LEFT_ALT, false);
        InputConstants.setKeyDown(GLFW.GLFW_KEY_G, false);
        // The release event ends the hold, so a later test's press counts as a new one.
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(GLFW.GLFW_KEY_G, 0, GLFW.GLFW_RELEASE, 0));
    }

    @Test
    void aHeldKeySendsOnce() {
        TestGame.play("tick 2");
        holdAltG(GLFW.GLFW_PRESS);
        // The press sends the request, dropping the charge to 0.
        assertEquals(0, charge());
        TestGame.play("tick 2");
        holdAltG(GLFW.GLFW_REPEAT);
        // The repeat does not send again: two ticks after the reset the charge has climbed to 10
        // instead of returning to 0.
        assertEquals(10, charge());
    }

    @Test
    void gWithoutAltSendsNothing() {
        TestGame.play("tick 2");
        int charge = charge();
        // A plain g press without Alt leaves the charge where it was.
        TestGame.play("key g");
        assertEquals(charge, charge());
    }

    @Test
    void anOpenScreenSendsNothing() {
        // With the utility screen open, Alt+G changes nothing.
        TestGame.play("tick 2", "open utility");
        int charge = charge();
        holdAltG(GLFW.GLFW_PRESS);
        assertEquals(charge, charge());
    }
}
