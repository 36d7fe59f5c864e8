/*
 * Writes the mod's common config with extra skills for Whis and Beerus and DMZ's skills.json with
 * offerings for kaio and whis, starts the game, then reads the merged offerings map from
 * ConfigManager.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dragonminez.common.config.ConfigManager;
import com.zennera.dmzsuper.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The masters' offerings as loaded: Whis's list comes from DMZ's file (mutable), Beerus's is missing
 * there and gets the getter's immutable default; the extras hold blanks and duplicates.
 */
class OfferingsRulesTest {
    @BeforeAll
    static void writeFiles() throws Exception {
        TestGame.writeCommonConfig("[\"Master Skill Offerings\"]\n"
                + "whisExtraSkills = [\"jump\", \"\", \" \", \"fly\", \"jump\", \"ultrainstinct\"]\n"
                + "beerusExtraSkills = [\"meditation\", \"ultraego\", \"\", \"meditation\"]\n");
        Path dmz = Files.createDirectories(TestGame.RUN_DIR.resolve("config/dragonminez"));
        Files.writeString(dmz.resolve("skills.json"),
                "{\"skillOfferings\": {\"kaio\": [\"kaioken\"], \"whis\": [\"fly\", \"kaioken\"]}}");
        TestGame.game();
    }

    private static Map<String, List<String>> offerings() {
        return ConfigManager.getSkillsConfig().getSkillOfferings();
    }

    @Test
    void mutableListGetsTheSkillFirstAndNewExtrasOnce() {
        // Whis gets ultrainstinct first, then the file's fly and kaioken, then jump once; the
        // blanks, and any extra already present or repeated, are skipped.
        assertEquals(List.of("ultrainstinct", "fly", "kaioken", "jump"), offerings().get("whis"));
        // kaio has no extras and keeps its file list as it was.
        assertEquals(List.of("kaioken"), offerings().get("kaio"));
    }

    @Test
    void missingListIsReplacedByAStoredCopyWithTheExtras() {
        // beerus, absent from the file, becomes ultraego first, then meditation once, without the
        // blank.
        assertEquals(List.of("ultraego", "meditation"), offerings().get("beerus"));
    }
}
