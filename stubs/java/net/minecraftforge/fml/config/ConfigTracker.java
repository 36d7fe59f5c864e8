// Stand-in for Minecraft Forge 47 (net.minecraftforge.fml.config): keeps the registered configs and loads them from TOML files.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    private static final List<ModConfig> CONFIGS = new ArrayList<>();

    public static void track(ModConfig config) {
        CONFIGS.add(config);
    }

    /**
     * Host entry: for each registered config opens configDir/fileName (written from its spec when
     * absent), corrects missing or invalid values to their defaults, saves the corrected file,
     * binds the spec to it and posts ModConfigEvent.Loading on the MOD bus.
     */
    public static void loadConfigs(Path configDir, IEventBus modBus) {
        for (ModConfig modConfig : List.copyOf(CONFIGS)) {
            Path file = configDir.resolve(modConfig.getFileName());
            try {
                Files.createDirectories(file.getParent());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                    .sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
            config.load();
            if (modConfig.getSpec().correct(config) > 0) {
                config.save();
            }
            modConfig.getSpec().acceptConfig(config);
            modBus.post(new ModConfigEvent.Loading(modConfig));
        }
    }
}
