// Stand-in for Minecraft 1.20.1 (net.minecraft.client): the client singleton holding player, level, options, open screen, font and particle engine; the host drives its tick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    /** player: null until the host logs the local player in. */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** options */
    public final Options f_91066_ = new Options();
    /** screen: the open screen, or null. */
    public Screen f_91080_;
    /** font */
    public final Font f_91062_ = new Font();
    /** particleEngine */
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final Window window = new Window(427, 240);

    /** getInstance */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** setScreen: the old screen is removed, the new one initialised at the window's GUI size. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
        MinecraftServer.LOG.accept(screen == null ? "[screen] closed" : "[screen] " + screen.getClass().getSimpleName() + " \"" + screen.m_96636_().getString() + "\"");
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** isPaused: a single-player game pauses while a pause screen is open. */
    public boolean m_91104_() {
        return f_91080_ != null && f_91080_.m_7043_();
    }

    /**
     * Host: one client tick. Client tick START, the open screen's tick, the local player's tick
     * (unless paused) between its player tick events START and END, then client tick END.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        if (f_91074_ != null && !m_91104_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, f_91074_));
            f_91074_.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, f_91074_));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
