/*
 * Writes a version-1 common file with both minigame flags off, starts the game, then reads the
 * file back to check it was rewritten as version 2 with both flags on.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** A common file at configVersion 1 is loaded as version 2 with both minigame flags on. */
class ConfigMigrationTest {
    @Test
    void versionOneFileIsMigrated() throws Exception {
        Path common = TestGame.writeCommonConfig("[\"Ultra Ego Settings\"]\nueMinigameEnabled = false\n"
                + "[\"Ultra Instinct Settings\"]\nuiMinigameEnabled = false\n[Internal]\nconfigVersion = 1\n");
        // This must be the first start, because the file is only read when the game starts.
        TestGame.game();
        String toml = Files.readString(common);
        // Checking that the old value is gone guards against a new key being added beside the old
        // one.
        assertTrue(toml.contains("configVersion = 2") && !toml.contains("configVersion = 1"), toml);
        assertTrue(toml.contains("uiMinigameEnabled = true") && toml.contains("ueMinigameEnabled = true"), toml);
    }
}
