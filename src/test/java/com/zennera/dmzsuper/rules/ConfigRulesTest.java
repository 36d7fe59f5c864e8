/*
 * Writes a common config file once, starts the game, then checks DMZSuperConfig's getters against
 * three sources: the file when no synced tag is set, a synced CompoundTag with matching entry
 * types, and a tag whose entries have other types, which the getters pass over in favour of the
 * file. Each getter test sets the synced tag itself first, so the tests do not depend on each
 * other's order. The minigame-flag test reads the config values directly and also checks the file
 * text on disk.
 */
package com.zennera.dmzsuper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennera.dmzsuper.TestGame;
import com.zennera.dmzsuper.common.DMZSuperConfig;

import java.nio.file.Files;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The config getters' sources (local file, synced tag, other tag type) and the migration's version check. */
class ConfigRulesTest {
    private static final DMZSuperConfig.Common C = DMZSuperConfig.COMMON;

    @BeforeAll
    static void writeVersionTwoFile() throws Exception {
        // The file declares configVersion = 2 with both minigame flags off, which must survive the
        // migration; exhaustionDecayRate 0.25 and uiPurchaseCost 321 are the file values the
        // getters fall back to.
        TestGame.writeCommonConfig("[\"Ultra Ego Settings\"]\nueMinigameEnabled = false\n"
                + "[\"Ultra Instinct Settings\"]\nuiMinigameEnabled = false\n"
                + "[\"General Mastery and HTC Settings\"]\nexhaustionDecayRate = 0.25\nuiPurchaseCost = 321\n"
                + "[Internal]\nconfigVersion = 2\n");
        // Starting the game after writing the file makes it load these values.
        TestGame.game();
    }

    @Test
    void versionTwoFileKeepsItsMinigameFlags() throws Exception {
        assertFalse(C.uiMinigameEnabled.get() || C.ueMinigameEnabled.get());
        // The file on disk still holds the false flag after loading.
        assertTrue(Files.readString(TestGame.RUN_DIR.resolve("config/DMZ Super/dmzsuper-common.toml")).contains("uiMinigameEnabled = false"));
    }

    @Test
    void withoutSyncedTagGettersReadTheFile() {
        // With a null synced tag each getter returns its config value; uiSignAuraColor is not in
        // the file, so its default #FFFFFF comes back.
        DMZSuperConfig.setSyncedConfig(null);
        assertEquals(0.25, DMZSuperConfig.getDouble(C.exhaustionDecayRate, "exhaustionDecayRate"));
        assertEquals(321, DMZSuperConfig.getInt(C.uiPurchaseCost, "uiPurchaseCost"));
        assertEquals("#FFFFFF", DMZSuperConfig.getString(C.uiSignAuraColor, "uiSignAuraColor"));
        assertFalse(DMZSuperConfig.getBoolean(C.uiMinigameEnabled, "uiMinigameEnabled"));
    }

    @Test
    void syncedTagOfTheRightTypeWins() {
        CompoundTag tag = new CompoundTag();
        // Each key gets a value of the type its getter reads, judging by the literals: a double,
        // an int, a string and a boolean.
        tag.m_128347_("exhaustionDecayRate", 0.5);
        tag.m_128405_("uiPurchaseCost", 42);
        tag.m_128359_("uiSignAuraColor", "#123456");
        tag.m_128379_("uiMinigameEnabled", true);
        DMZSuperConfig.setSyncedConfig(tag);
        assertEquals(0.5, DMZSuperConfig.getDouble(C.exhaustionDecayRate, "exhaustionDecayRate"));
        assertEquals(42, DMZSuperConfig.getInt(C.uiPurchaseCost, "uiPurchaseCost"));
        assertEquals("#123456", DMZSuperConfig.getString(C.uiSignAuraColor, "uiSignAuraColor"));
        assertTrue(DMZSuperConfig.getBoolean(C.uiMinigameEnabled, "uiMinigameEnabled"));
    }

    @Test
    void keyOfAnotherTagTypeFallsBackToTheFile() {
        CompoundTag tag = new CompoundTag();
        // Each key gets a value of a different type than its getter reads: a float, a double, an
        // int and the string "true".
        tag.m_128350_("exhaustionDecayRate", 0.5F);
        tag.m_128347_("uiPurchaseCost", 42.0);
        tag.m_128405_("uiSignAuraColor", 0x123456);
        tag.m_128359_("uiMinigameEnabled", "true");
        DMZSuperConfig.setSyncedConfig(tag);
        // All four getters return the file values or default, exactly as with no tag.
        assertEquals(0.25, DMZSuperConfig.getDouble(C.exhaustionDecayRate, "exhaustionDecayRate"));
        assertEquals(321, DMZSuperConfig.getInt(C.uiPurchaseCost, "uiPurchaseCost"));
        assertEquals("#FFFFFF", DMZSuperConfig.getString(C.uiSignAuraColor, "uiSignAuraColor"));
        assertFalse(DMZSuperConfig.getBoolean(C.uiMinigameEnabled, "uiMinigameEnabled"));
    }
}
