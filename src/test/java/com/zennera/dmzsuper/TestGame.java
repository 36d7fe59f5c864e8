package com.zennera.dmzsuper;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.loading.Console;
import net.minecraftforge.fml.loading.Game;

/**
 * The game as the example starts it, with Dev logged in, once per test JVM (each test class runs
 * in its own). A test may write files under RUN_DIR before the first call that starts it. Console
 * lines are played as the player types them; their output is kept.
 */
public final class TestGame {
    public static final Path RUN_DIR;
    public static final List<String> OUTPUT = new ArrayList<>();
    private static Game game;
    private static Console console;

    static {
        try {
            RUN_DIR = Files.createTempDirectory("dmzsuper-run");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private TestGame() {
    }

    /** Writes the mod's common config file before the start, as a player edits it; returns its path. */
    public static Path writeCommonConfig(String toml) throws IOException {
        Path common = RUN_DIR.resolve("config/DMZ Super/dmzsuper-common.toml");
        Files.createDirectories(common.getParent());
        return Files.writeString(common, toml);
    }

    public static Game game() {
        if (game == null) {
            MinecraftServer.LOG = OUTPUT::add;
            game = Game.start(RUN_DIR);
            game.login("Dev");
            console = new Console(game);
        }
        return game;
    }

    /** Plays the lines and returns what they printed. */
    public static String play(String... lines) {
        game();
        int from = OUTPUT.size();
        for (String line : lines) {
            console.execute(line);
        }
        return String.join("\n", OUTPUT.subList(from, OUTPUT.size()));
    }

    /** Dev's server-side DMZ stats. */
    public static StatsData stats() {
        return StatsProvider.get(StatsCapability.INSTANCE, game().player).orElse(null);
    }
}
