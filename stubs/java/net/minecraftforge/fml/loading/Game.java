// Stand-in for Minecraft Forge 47's loader and Minecraft's single-player game: loads the mod, then runs an integrated server and one client.
package net.minecraftforge.fml.loading;

import com.dragonminez.client.init.DMZClientStart;
import com.dragonminez.common.init.DMZStart;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * One game per JVM, as the buses and the client are process-wide. Output goes through
 * MinecraftServer.LOG.
 */
public final class Game {
    public final MinecraftServer server;
    /** The player at this client's keyboard, or null before login. */
    public ServerPlayer player;

    private Game(MinecraftServer server) {
        this.server = server;
    }

    /** Loads the mod as Forge does, then starts the world under runDir/world. */
    public static Game start(Path runDir) {
        FMLPaths.loadAbsolutePaths(runDir);
        MixinLoading.apply();
        ModScan scan = ModScan.scan(Game.class.getClassLoader());
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The mod depends on DragonMineZ, which is constructed first.
        DMZStart.init(modBus);
        DMZClientStart.init();
        try {
            Class.forName(scan.modClass).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + scan.modClass, e);
        }
        for (ModScan.Subscriber subscriber : scan.subscribers) {
            boolean ours = subscriber.modId().isEmpty() || subscriber.modId().equals(scan.modId);
            boolean side = subscriber.sides().isEmpty() || subscriber.sides().contains(FMLEnvironment.dist.name());
            if (!ours || !side) continue;
            Class<?> type = load(subscriber.className());
            (subscriber.bus().equals("MOD") ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        ConfigTracker.loadConfigs(FMLPaths.CONFIGDIR.get(), modBus);
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterGuiOverlaysEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        MinecraftServer.LOG.accept("[load] mod " + scan.modId + " (" + scan.modClass + ")");
        for (ResourceLocation key : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            if (key.m_135827_().equals(scan.modId)) MinecraftServer.LOG.accept("[load] entity type " + key);
        }
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            if (channel.getName().m_135827_().equals(scan.modId)) {
                MinecraftServer.LOG.accept("[load] channel " + channel.getName() + ": " + String.join(", ", channel.messageNames()));
            }
        }
        MinecraftServer server = new MinecraftServer(runDir.resolve("world"));
        server.start();
        return new Game(server);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the named player in at this client (operator, as the single-player host is), giving a
     * new player DMZ's character.
     */
    public ServerPlayer login(String name) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel(server.m_129783_().m_46472_());
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, UUIDUtil.m_235879_(name), name);
        mc.f_91073_.m_7967_(mc.f_91074_);
        player = server.m_6846_().login(name, true);
        if (!DMZStart.hasCharacter(player)) {
            DMZStart.createCharacter(player, "human");
        }
        return player;
    }

    /** Saves and logs the client's player out, then logs it in again as a new session. */
    public ServerPlayer relog() {
        String name = player.m_6302_();
        if (Minecraft.m_91087_().f_91080_ != null) Minecraft.m_91087_().m_91152_(null);
        server.m_6846_().logout(player);
        return login(name);
    }

    /** The player dies and respawns: the server makes a new player, and so does the client. */
    public ServerPlayer respawn() {
        Minecraft mc = Minecraft.m_91087_();
        player = server.m_6846_().respawn(player);
        mc.f_91073_.removeEntity(mc.f_91074_);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player.m_20148_(), player.m_6302_());
        mc.f_91073_.m_7967_(mc.f_91074_);
        return player;
    }

    /** One game tick: the server's, then the client's, whose player stands where the server's does. */
    public void tick() {
        server.tick();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && player != null) {
            mc.f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        }
        mc.tick();
    }

    public void stop() {
        server.stop();
    }
}
