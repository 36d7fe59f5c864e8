// Stand-in for Minecraft 1.20.1 (net.minecraft.server.level): the server's player; its chat and action-bar messages go to MinecraftServer.LOG.
package net.minecraft.server.level;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.UUIDUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final int permissionLevel;

    /**
     * @param permissionLevel 4 for an operator, else 0
     */
    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, UUIDUtil.m_235879_(name), name);
        this.permissionLevel = permissionLevel;
    }

    /** The permission level (op = 4, else 0). */
    public int getPermissionLevel() {
        return permissionLevel;
    }

    /** createCommandSourceStack */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(m_20194_(), this, m_6302_(), permissionLevel);
    }

    /** setGameMode: false when already in that mode. */
    public boolean m_143403_(GameType gameMode) {
        if (this.gameMode == gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        return true;
    }

    /** teleportTo: leaves its vehicle, moves into another level's list (a move within its level keeps its place), to the position. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_8127_();
        if (level != m_9236_()) {
            m_284535_(level);
        }
        m_7678_(x, y, z, yRot, xRot);
    }

    @Override
    public void m_213846_(Component message) {
        MinecraftServer.LOG.accept("[chat " + m_6302_() + "] " + ChatFormatting.m_126649_(message.getString()));
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        MinecraftServer.LOG.accept("[" + (actionBar ? "actionbar " : "chat ") + m_6302_() + "] " + ChatFormatting.m_126649_(message.getString()));
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        tag.m_128359_("Dimension", m_9236_().m_46472_().m_135782_().toString());
        return tag;
    }
}
