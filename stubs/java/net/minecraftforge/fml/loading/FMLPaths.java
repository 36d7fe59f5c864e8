// Stand-in for Minecraft Forge 47 (net.minecraftforge.fml.loading): the run's config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private static Path gameDir = Path.of("run");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** Set by the loader before the mod starts. */
    public static void loadAbsolutePaths(Path dir) {
        gameDir = dir.toAbsolutePath();
    }

    public Path get() {
        return gameDir.resolve(relative);
    }
}
