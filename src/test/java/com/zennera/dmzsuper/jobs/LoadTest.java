/*
 * Starts the game and checks what the start leaves behind: the common config with its Ultra Ego
 * section and comment, the minigame config file, two entity types and a packet registration in the
 * log, and a rage of 1.0 in the status line.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The host loads the mod: configs written, entity types and the channel's packets registered. */
class LoadTest {
    @Test
    void startWritesConfigsAndRegistersTypesAndPackets() throws Exception {
        // OUTPUT holds everything logged since the start, because TestGame routes the server log
        // into it before starting.
        TestGame.game();
        String output = String.join("\n", TestGame.OUTPUT);
        Path common = TestGame.RUN_DIR.resolve("config/DMZ Super/dmzsuper-common.toml");
        String toml = Files.readString(common);
        assertTrue(toml.contains("[\"Ultra Ego Settings\"]") && toml.contains("#Cooldown in seconds"), toml);
        assertTrue(Files.exists(TestGame.RUN_DIR.resolve("config/DMZ Super/dmzsuper-minigame.toml")));
        assertTrue(output.contains("entity type dmzsuper:whis") && output.contains("entity type dmzsuper:beerus"), output);
        assertTrue(output.contains("3 DescendFormC2S PLAY_TO_SERVER"), output);
        // The (?s) pattern keeps only the number between "rage " and the next comma. If it doesn't
        // match, the whole text stays and parseDouble throws.
        assertEquals(1.0, Double.parseDouble(TestGame.play("status").replaceAll("(?s).*rage ([0-9.]+),.*", "$1")));
    }
}
