// Stand-in for Minecraft Forge 47 (net.minecraftforge.event.entity.player): player events (login, clone on respawn, save and load of player data).
package net.minecraftforge.event.entity.player;

import java.io.File;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final Player player;

    public PlayerEvent(Player player) {
        super(player);
        this.player = player;
    }

    @Override
    public Player getEntity() {
        return player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player player) {
            super(player);
        }
    }

    public static class Clone extends PlayerEvent {
        private final Player original;

        public Clone(Player player, Player original) {
            super(player);
            this.original = original;
        }

        public Player getOriginal() {
            return original;
        }
    }

    public static class SaveToFile extends PlayerFileEvent {
        public SaveToFile(Player player, File playerDirectory, String playerUUID) {
            super(player, playerDirectory, playerUUID);
        }
    }

    public static class LoadFromFile extends PlayerFileEvent {
        public LoadFromFile(Player player, File playerDirectory, String playerUUID) {
            super(player, playerDirectory, playerUUID);
        }
    }

    /**
     * The player data folder and uuid shared by SaveToFile and LoadFromFile.
     */
    public static class PlayerFileEvent extends PlayerEvent {
        private final File playerDirectory;
        private final String playerUUID;

        public PlayerFileEvent(Player player, File playerDirectory, String playerUUID) {
            super(player);
            this.playerDirectory = playerDirectory;
            this.playerUUID = playerUUID;
        }

        /**
         * Any suffix is joined into directory/uuid.suffix here, unlike Forge, which throws
         * IllegalArgumentException for the reserved suffix "dat".
         */
        public File getPlayerFile(String suffix) {
            return new File(playerDirectory, playerUUID + "." + suffix);
        }
    }
}
