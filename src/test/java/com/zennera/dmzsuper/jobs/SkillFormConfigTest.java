/*
 * Writes a custom sign threshold and one extra skill per master into the common config, starts the
 * game, then checks both DMZ's skills.json and the loaded SkillsConfig. Both ultra skills cost
 * nothing, are stack skills and come first in each master's offer list, ahead of the extras. It
 * then checks that the stack forms include kaioken and both ultra groups, that the ultra groups
 * serialise only zero thresholds, and that the sign getter still returns the configured 20.0.
 */
package com.zennera.dmzsuper.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.config.SkillsConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennera.dmzsuper.TestGame;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DMZ's skills config holds both skills cost-free as stack skills, the masters offer them
 * first, and DMZ's stack forms hold both groups with thresholds 0 while the getters answer the mod.
 */
class SkillFormConfigTest {
    @Test
    void dmzConfigsHoldTheUltraSkillsAndForms() throws Exception {
        // Each master gets a different extra skill, fly or jump, so each offer list below shows
        // which master received it and that the mod's skill comes before it.
        TestGame.writeCommonConfig("[\"Ultra Instinct Settings\".\"Ultra Instinct Customization\"]\nuiStackOnMastery = 20.0\n"
                + "[\"Master Skill Offerings\"]\nwhisExtraSkills = [\"fly\"]\nbeerusExtraSkills = [\"jump\"]\n");
        TestGame.game();
        // The file on disk is parsed apart from ConfigManager, so the written JSON and the config
        // in memory are both checked.
        JsonObject file = JsonParser.parseString(Files.readString(TestGame.RUN_DIR.resolve("config/dragonminez/skills.json"))).getAsJsonObject();
        assertTrue(file.getAsJsonObject("skills").getAsJsonObject("ultraego").getAsJsonArray("costs").isEmpty(), file.toString());
        assertTrue(file.getAsJsonArray("stackSkills").toString().contains("\"ultrainstinct\""), file.toString());
        SkillsConfig skills = ConfigManager.getSkillsConfig();
        assertTrue(skills.getSkills().get("ultrainstinct").getCosts().isEmpty() && skills.getSkills().get("ultraego").getCosts().isEmpty());
        assertTrue(skills.getStackSkills().containsAll(List.of("ultrainstinct", "ultraego")), skills.getStackSkills().toString());
        // List equality fixes the order: the mod's skill first, then the configured extra.
        assertEquals(List.of("ultrainstinct", "fly"), skills.getSkillOfferings().get("whis"));
        assertEquals(List.of("ultraego", "jump"), skills.getSkillOfferings().get("beerus"));

        assertTrue(ConfigManager.getAllStackForms().keySet().containsAll(List.of("kaioken", "ultrainstinct", "ultraego")));
        FormConfig ui = ConfigManager.getStackFormGroup("ultrainstinct");
        FormConfig ue = ConfigManager.getStackFormGroup("ultraego");
        // Gson serialises the stored fields of both groups, which can differ from what the getters
        // return.
        String written = new Gson().toJson(ui) + new Gson().toJson(ue);
        // The regex rejects any OnMastery value starting with a digit from 1 to 9, so every
        // threshold in either group must be 0.
        assertTrue(written.contains("\"stackOnMastery\":0.0") && !written.matches(".*OnMastery\":[1-9].*"), written);
        // The getter returns the configured 20.0 even though the stored field is 0, as the check
        // above showed.
        assertEquals(20.0, ui.getForm("sign").getStackOnMastery());
        // A kaioken form keeps its nonzero threshold of 10.0, so only the two ultra groups are
        // zeroed.
        assertEquals(10.0, ConfigManager.getStackFormGroup("kaioken").getForm("x3").getStackOnMastery());
    }
}
