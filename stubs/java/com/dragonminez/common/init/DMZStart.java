// Stand-in for DragonMineZ: DMZ's start (registries, FORGE-bus handlers, network, configs) and the host's call to make a player's character.
package com.dragonminez.common.init;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.StatsSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.server.commands.PointsCommand;
import com.dragonminez.server.commands.SkillsCommand;
import com.dragonminez.server.events.players.TickHandler;
import com.dragonminez.server.events.players.combat.CombatEvent;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class DMZStart {
    /** Training points a new character starts with. */
    private static final int STARTING_TP = 0;

    /** Called by the host's loader once the mods are constructed. DMZ's configs load on common setup. */
    public static void init(IEventBus modBus) {
        MainEntities.ENTITY_TYPES.register(modBus);
        MainParticles.PARTICLE_TYPES.register(modBus);
        modBus.addListener(DMZStart::onCommonSetup);
        MinecraftForge.EVENT_BUS.register(TickHandler.class);
        MinecraftForge.EVENT_BUS.register(CombatEvent.class);
        MinecraftForge.EVENT_BUS.register(DMZStart.class);
        NetworkHandler.register();
    }

    private static void onCommonSetup(FMLCommonSetupEvent event) {
        ConfigManager.loadGeneralConfigs();
        ConfigManager.createOrLoadStackForms(false);
    }

    /** Host call: whether the player has made a DMZ character (kept in their saved stats). */
    public static boolean hasCharacter(ServerPlayer player) {
        return StatsProvider.get(StatsCapability.INSTANCE, player).orElse(null).getStatus().isHasCreatedCharacter();
    }

    /** Host call: gives the player a character of the race, as DMZ's character creation does, and syncs it. */
    public static void createCharacter(ServerPlayer player, String race) {
        StatsData data = StatsProvider.get(StatsCapability.INSTANCE, player).orElse(null);
        data.getCharacter().setRaceName(race);
        data.getStatus().setHasCreatedCharacter(true);
        data.getResources().setTrainingPoints(STARTING_TP);
        data.getResources().setCurrentStamina(data.getMaxStamina());
        NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        SkillsCommand.register(event.getDispatcher());
        PointsCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            NetworkHandler.sendToPlayer(new StatsSyncS2C(player), player);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        StatsProvider.get(StatsCapability.INSTANCE, event.getOriginal()).ifPresent(old ->
                StatsProvider.get(StatsCapability.INSTANCE, event.getEntity()).ifPresent(data -> data.copyFrom(old)));
    }

    @SubscribeEvent
    public static void onSaveToFile(PlayerEvent.SaveToFile event) {
        StatsProvider.get(StatsCapability.INSTANCE, event.getEntity()).ifPresent(data -> {
            try {
                NbtIo.m_128955_(data.save(), event.getPlayerFile("dmz"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    @SubscribeEvent
    public static void onLoadFromFile(PlayerEvent.LoadFromFile event) {
        File file = event.getPlayerFile("dmz");
        if (!file.exists()) return;
        StatsProvider.get(StatsCapability.INSTANCE, event.getEntity()).ifPresent(data -> {
            try {
                data.load(NbtIo.m_128953_(file));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
