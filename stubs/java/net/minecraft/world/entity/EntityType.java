// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity): an entity type that creates its entities through a factory.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** PLAYER: players are made by the server and client, not by this type. */
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, 0.6F, "player");

    private final EntityFactory<T> factory;
    private final float width;
    private final String id;

    private EntityType(EntityFactory<T> factory, float width, String id) {
        this.factory = factory;
        this.width = width;
        this.id = id;
    }

    /** create: a new entity in the level (not yet added), or null when the type has no factory. */
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** getWidth */
    public float m_20678_() {
        return width;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of: the category plays no part here. */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /** sized: only the width is kept here. */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, id);
        }
    }
}
