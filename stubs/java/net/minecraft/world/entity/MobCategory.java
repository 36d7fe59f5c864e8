// Stand-in for Minecraft 1.20.1 (net.minecraft.world.entity): the spawn categories of entity types.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
