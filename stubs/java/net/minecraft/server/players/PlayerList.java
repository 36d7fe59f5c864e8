// Stand-in for Minecraft 1.20.1 (net.minecraft.server.players): the logged-in players, with login, logout, respawn and their data files.
package net.minecraft.server.players;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final File playerDir;
    private final List<ServerPlayer> players = new ArrayList<>();

    /**
     * @param playerDir where each player's data is kept, as "<uuid>.dat" (and the mods' own files)
     */
    public PlayerList(MinecraftServer server, File playerDir) {
        this.server = server;
        this.playerDir = playerDir;
    }

    /** A new player in the overworld spawn, or where its saved data puts it, then PlayerLoggedInEvent. */
    public ServerPlayer login(String name, boolean op) {
        ServerPlayer player = new ServerPlayer(server.m_129783_(), name, op ? 4 : 0);
        // This spawn point is fixed, whereas Minecraft's PlayerList places a new player at the
        // overworld's shared spawn position.
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        server.m_129783_().m_7967_(player);
        load(player);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Saves the player and takes it out of the game. */
    public void logout(ServerPlayer player) {
        // Unlike Minecraft's PlayerList.remove, logging out here posts no PlayerLoggedOutEvent.
        save(player);
        player.m_142467_(ServerPlayer.RemovalReason.UNLOADED_WITH_PLAYER);
        players.remove(player);
    }

    /** A new player object at the overworld spawn for the same player, after PlayerEvent.Clone. */
    public ServerPlayer respawn(ServerPlayer old) {
        // Only the name and permission level carry over, whereas Minecraft also copies the old
        // player's state into the new object.
        ServerPlayer player = new ServerPlayer(server.m_129783_(), old.m_6302_(), old.getPermissionLevel());
        // The new player always starts at this fixed point, not at its bed or respawn position as
        // in Minecraft, and no PlayerRespawnEvent is posted afterwards.
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        old.m_142467_(ServerPlayer.RemovalReason.KILLED);
        server.m_129783_().m_7967_(player);
        players.set(players.indexOf(old), player);
        return player;
    }

    /** Saves every player. */
    public void saveAll() {
        players.forEach(this::save);
    }

    private void load(ServerPlayer player) {
        String uuid = player.m_20148_().toString();
        try {
            CompoundTag tag = NbtIo.m_128953_(new File(playerDir, uuid + ".dat"));
            if (tag != null) {
                ResourceKey<net.minecraft.world.level.Level> dimension =
                        ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(tag.m_128461_("Dimension")));
                ServerLevel level = server.m_129880_(dimension);
                player.m_20258_(tag);
                if (level != null) {
                    player.m_8999_(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(player, playerDir, uuid));
    }

    private void save(ServerPlayer player) {
        String uuid = player.m_20148_().toString();
        try {
            NbtIo.m_128955_(player.m_20240_(new CompoundTag()), new File(playerDir, uuid + ".dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.SaveToFile(player, playerDir, uuid));
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /** getPlayerByName */
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : players) {
            if (player.m_6302_().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** getPlayer by UUID */
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }
}
