// Stand-in for DragonMineZ: writes DMZ's default form groups as JSON files and puts them in the given map.
package com.dragonminez.common.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class DefaultFormsFactory {

    /** The race forms every character can take. */
    public void createDefaultForms(Path formsPath, Map<String, FormConfig> forms) throws IOException {
        FormConfig group = new FormConfig("super");
        group.addForm(new FormConfig.FormData("super1", 0, 1.0, 0.0, Map.of("STR", 1.5, "SKP", 1.5, "PWR", 1.5, "RES", 1.25)));
        group.addForm(new FormConfig.FormData("super2", 0, 2.0, 25.0, Map.of("STR", 2.0, "SKP", 2.0, "PWR", 2.0, "RES", 1.5)));
        write(formsPath, "super", group, forms);
    }

    public void createDefaultStackForms(Path formsPath, Map<String, FormConfig> forms) throws IOException {
        FormConfig kaioken = new FormConfig("kaioken");
        kaioken.addForm(new FormConfig.FormData("x2", 1, 2.0, 0.0, Map.of("STR", 2.0, "SKP", 2.0, "PWR", 2.0)));
        kaioken.addForm(new FormConfig.FormData("x3", 2, 3.0, 10.0, Map.of("STR", 3.0, "SKP", 3.0, "PWR", 3.0)));
        kaioken.addForm(new FormConfig.FormData("x4", 3, 4.0, 20.0, Map.of("STR", 4.0, "SKP", 4.0, "PWR", 4.0)));
        write(formsPath, "kaioken", kaioken, forms);
    }

    public void createDefaultUltraInstinctForms(Path formsPath, Map<String, FormConfig> forms) throws IOException {
        FormConfig group = new FormConfig("ultrainstinct");
        group.addForm(new FormConfig.FormData("sign", 1, 3.0, 50.0, Map.of()));
        group.addForm(new FormConfig.FormData("mastered", 2, 5.0, 75.0, Map.of()));
        write(formsPath, "ultrainstinct", group, forms);
    }

    public void createDefaultUltraEgoForms(Path formsPath, Map<String, FormConfig> forms) throws IOException {
        FormConfig group = new FormConfig("ultraego");
        group.addForm(new FormConfig.FormData("sign", 1, 3.0, 50.0, Map.of()));
        group.addForm(new FormConfig.FormData("mastered", 2, 5.0, 75.0, Map.of()));
        write(formsPath, "ultraego", group, forms);
    }

    private static void write(Path formsPath, String name, FormConfig group, Map<String, FormConfig> forms) throws IOException {
        Files.createDirectories(formsPath);
        Files.writeString(formsPath.resolve(name + ".json"), ConfigManager.GSON.toJson(group));
        forms.put(name, group);
    }
}
