// Stand-in for Minecraft 1.20.1 (net.minecraft.client.renderer.entity): the base of entity renderers, holding the shadow radius.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }
}
