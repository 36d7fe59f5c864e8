// Stand-in for Minecraft 1.20.1 (net.minecraft.server): the integrated server: levels from the class path's dimension files, players, commands, ticks and saving.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ClassPathResources;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    /** Where chat, action-bar and sound lines go. */
    public static Consumer<String> LOG = System.out::println;
    private static final Pattern DIMENSION_FILE = Pattern.compile("data/([^/]+)/dimension/(.+)\\.json");

    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private Commands commands;

    /**
     * @param worldDir where the levels' saved data ("data/<ns>_<path>/") and player data ("playerdata/") are kept
     */
    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        this.playerList = new PlayerList(this, worldDir.resolve("playerdata").toFile());
    }

    /** Makes the levels (posting LevelEvent.Load for each), becomes the current server, then registers the commands. */
    public void start() {
        addLevel(Level.f_46428_);
        for (String name : ClassPathResources.list("data").keySet()) {
            Matcher m = DIMENSION_FILE.matcher(name);
            if (m.matches()) {
                addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(m.group(1), m.group(2))));
            }
        }
        for (ServerLevel level : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
        ServerLifecycleHooks.setCurrentServer(this);
        commands = new Commands();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    private void addLevel(ResourceKey<Level> key) {
        ResourceLocation id = key.m_135782_();
        levels.putIfAbsent(key, new ServerLevel(this, key,
                worldDir.resolve("data").resolve(id.m_135827_() + "_" + id.m_135815_()).toFile()));
    }

    /** One game tick: each player's tick between PlayerTickEvent START and END. */
    public void tick() {
        for (ServerPlayer player : new ArrayList<>(playerList.m_11314_())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /** Saves the players, every level's saved data and its entities. */
    public void stop() {
        playerList.saveAll();
        for (ServerLevel level : levels.values()) {
            level.m_8895_().m_78151_();
            level.saveEntities();
        }
    }

    /** getLevel, or null */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }
}
