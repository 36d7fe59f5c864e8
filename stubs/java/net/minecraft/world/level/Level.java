// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level): a dimension's level holding its entities; sounds go to the host's log.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public abstract class Level {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    /** isClientSide */
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getServer: none for a client level. */
    public MinecraftServer m_7654_() {
        return null;
    }

    /** playSound: written to MinecraftServer.LOG as "[sound] ns:path at x y z". */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        MinecraftServer.LOG.accept("[sound] " + sound.m_11660_() + " at " + x + " " + y + " " + z);
    }

    /** addFreshEntity: false when an entity with the same UUID is already here. */
    public boolean m_7967_(Entity entity) {
        for (Entity e : entities) {
            if (e.m_20148_().equals(entity.m_20148_())) {
                return false;
            }
        }
        entities.add(entity);
        return true;
    }

    /** Takes the entity out of this level's list (on removal or change of level). */
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** The entities in this level, in the order they were added. */
    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    /** players */
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p) {
                players.add(p);
            }
        }
        return players;
    }
}
