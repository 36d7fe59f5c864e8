// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity.player): a player with name and game mode; server and client players extend it.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    protected GameType gameMode = GameType.SURVIVAL;

    public Player(Level level, UUID uuid, String name) {
        super(EntityType.f_20532_, level);
        this.uuid = uuid;
        this.name = name;
    }

    /** isCreative */
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public String m_6302_() {
        return name;
    }

    /** displayClientMessage: shown by the server and client players. */
    public void m_5661_(Component message, boolean actionBar) {
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        tag.m_128405_("playerGameType", gameMode.ordinal());
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        // A missing tag reads 0, giving survival; an id past the last mode throws here, whereas
        // Minecraft falls back to survival.
        gameMode = GameType.values()[tag.m_128451_("playerGameType")];
    }
}
