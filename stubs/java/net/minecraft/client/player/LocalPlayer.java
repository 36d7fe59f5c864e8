// Stand-in for Minecraft 1.20.1 (net.minecraft.client.player): the client's own player; chat and action-bar messages shown to it go to the host's output.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    /** displayClientMessage: printed as "[actionbar Name] text" or "[chat Name] text". */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        MinecraftServer.LOG.accept("[" + (actionBar ? "actionbar " : "chat ") + m_6302_() + "] " + ChatFormatting.m_126649_(message.getString()));
    }
}
