// Stand-in for DragonMineZ (client start): subscribes DMZ's client handlers and opens DMZ's screens the way a player reaches them.
package com.dragonminez.client.init;

import com.dragonminez.client.events.AuraRenderHandler;
import com.dragonminez.client.events.ClientStatsEvents;
import com.dragonminez.client.events.KeyInputEvents;
import com.dragonminez.client.gui.MastersSkillsScreen;
import com.dragonminez.client.gui.SpacePodScreen;
import com.dragonminez.client.gui.UtilityMenuScreen;
import com.dragonminez.client.gui.character.CharacterStatsScreen;
import com.dragonminez.client.gui.character.SkillsMenuScreen;
import com.dragonminez.client.render.layer.DMZHairLayer;
import com.dragonminez.client.render.layer.DMZSkinLayer;
import com.dragonminez.common.init.MainEntities;
import com.dragonminez.common.init.entities.MastersEntity;
import com.dragonminez.common.init.entities.SpacePodEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

public class DMZClientStart {

    /** DMZ's client handlers on the FORGE bus, its key registration on the MOD bus. */
    public static void init() {
        MinecraftForge.EVENT_BUS.register(AuraRenderHandler.class);
        MinecraftForge.EVENT_BUS.register(ClientStatsEvents.class);
        MinecraftForge.EVENT_BUS.register(KeyInputEvents.class);
        FMLJavaModLoadingContext.get().getModEventBus().register(KeyInputEvents.Registration.class);
    }

    /**
     * Opens a DMZ screen: "utility", "master" with "whis"/"beerus" (a master of that name in the
     * player's level, as talking to it does), "skills", "stats" or "spacepod" (boarding a pod). Returns the open
     * screen, or null when the name is unknown or no such master is there.
     */
    public static Screen open(String name, String arg) {
        Screen screen = switch (name) {
            case "utility" -> new UtilityMenuScreen();
            case "skills" -> new SkillsMenuScreen();
            case "stats" -> new CharacterStatsScreen();
            case "spacepod" -> {
                boardPod();
                yield new SpacePodScreen();
            }
            case "master" -> {
                MastersEntity master = findMaster(arg);
                yield master == null ? null : new MastersSkillsScreen(master.getMasterName(), master);
            }
            default -> null;
        };
        if (screen != null) {
            Minecraft.m_91087_().m_91152_(screen);
        }
        return screen;
    }

    /** Seats the client player's server side in a space pod where it stands, as the pod's screen is used from inside one. */
    private static void boardPod() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer player = server == null || mc.f_91074_ == null ? null : server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
        if (player == null || player.m_20202_() instanceof SpacePodEntity) return;
        SpacePodEntity pod = new SpacePodEntity(MainEntities.SPACE_POD.get(), player.m_9236_());
        pod.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 0, 0);
        if (player.m_9236_().m_7967_(pod)) player.m_20329_(pod);
    }

    /** The master named {@code name} in the level the client player's server side is in. */
    private static MastersEntity findMaster(String name) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Minecraft mc = Minecraft.m_91087_();
        if (server == null || mc.f_91074_ == null || name == null) return null;
        ServerPlayer player = server.m_6846_().m_11259_(mc.f_91074_.m_20148_());
        if (player == null) return null;
        for (Entity entity : player.m_9236_().getEntities()) {
            if (entity instanceof MastersEntity master && name.equalsIgnoreCase(master.getMasterName())) {
                return master;
            }
        }
        return null;
    }

    /** Runs DMZ's skin and hair layers for the player; their recorded lines. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<String> renderPlayer(AbstractClientPlayer player) {
        DMZSkinLayer skin = new DMZSkinLayer();
        DMZHairLayer hair = new DMZHairLayer();
        PoseStack pose = new PoseStack();
        skin.render(pose, player, null, null, 1.0F, 0xF000F0, 0);
        hair.render(pose, player, null, null, 1.0F, 0xF000F0, 0);
        List<String> lines = new ArrayList<>(skin.drawn());
        lines.addAll(hair.drawn());
        return lines;
    }
}
