// Stand-in for DragonMineZ: loads DMZ's JSON configs under the run's config/dragonminez/ folder, writing the defaults first where a file is missing.
package com.dragonminez.common.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.FMLPaths;

public class ConfigManager {
    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static SkillsConfig skillsConfig;
    private static Map<String, FormConfig> forms = new LinkedHashMap<>();
    private static Map<String, FormConfig> stackForms = new LinkedHashMap<>();

    private static Path configDir() {
        return FMLPaths.CONFIGDIR.get().resolve("dragonminez");
    }

    /** The skills config and the race forms. */
    public static void loadGeneralConfigs() {
        try {
            Path skillsFile = configDir().resolve("skills.json");
            if (Files.exists(skillsFile)) {
                skillsConfig = GSON.fromJson(Files.readString(skillsFile), SkillsConfig.class);
            } else {
                skillsConfig = new SkillsConfig();
                skillsConfig.createDefaults();
                Files.createDirectories(configDir());
                Files.writeString(skillsFile, GSON.toJson(skillsConfig));
            }
            Path formsDir = configDir().resolve("forms");
            Map<String, FormConfig> loaded = new LinkedHashMap<>();
            if (Files.isDirectory(formsDir)) {
                readGroups(formsDir, loaded);
            } else {
                new DefaultFormsFactory().createDefaultForms(formsDir, loaded);
            }
            forms = loaded;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the stack form groups, one file each; with isDefault (or no folder yet) DMZ's defaults are written first. */
    public static void createOrLoadStackForms(boolean isDefault) {
        Path dir = configDir().resolve("stackforms");
        Map<String, FormConfig> loaded = new LinkedHashMap<>();
        try {
            if (isDefault || !Files.isDirectory(dir)) {
                new DefaultFormsFactory().createDefaultStackForms(dir, loaded);
            } else {
                readGroups(dir, loaded);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        stackForms = loaded;
    }

    private static void readGroups(Path dir, Map<String, FormConfig> into) throws IOException {
        List<Path> files;
        try (Stream<Path> list = Files.list(dir)) {
            files = list.filter(p -> p.toString().endsWith(".json")).sorted().toList();
        }
        for (Path file : files) {
            String name = file.getFileName().toString();
            into.put(name.substring(0, name.length() - ".json".length()), GSON.fromJson(Files.readString(file), FormConfig.class));
        }
    }

    public static SkillsConfig getSkillsConfig() {
        return skillsConfig;
    }

    public static FormConfig getFormGroup(String group) {
        return forms.get(group);
    }

    public static Map<String, FormConfig> getAllStackForms() {
        return stackForms;
    }

    public static FormConfig getStackFormGroup(String group) {
        return stackForms.get(group);
    }
}
