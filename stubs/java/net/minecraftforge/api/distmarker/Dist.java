// Stand-in for Minecraft Forge 47 (net.minecraftforge.api.distmarker): the physical side a run plays.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
