// Stand-in for Minecraft Forge 47 (net.minecraftforge.fml): the logical side (client or integrated server) code runs on.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER
}
