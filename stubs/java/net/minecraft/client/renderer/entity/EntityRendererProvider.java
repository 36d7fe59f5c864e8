// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.entity): makes an entity renderer from the renderer context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /** What a renderer is built with; the stand-in client has no model set or managers to hand over. */
    class Context {
    }
}
