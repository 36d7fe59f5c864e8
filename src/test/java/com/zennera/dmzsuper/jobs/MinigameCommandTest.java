package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import org.junit.jupiter.api.Test;

/** /dmzminigame opens the named minigame, Ultra Instinct's by default, on its targets. */
class MinigameCommandTest {
    @Test
    void commandOpensTheMinigame() {
        assertTrue(TestGame.play("/dmzminigame Dev ultraego").contains("[screen] UIMinigameScreen \"Ultra Ego Minigame\""));
        assertTrue(TestGame.play("key escape", "/dmzminigame @s").contains("[screen] UIMinigameScreen \"Ultra Instinct Minigame\""));
    }
}
