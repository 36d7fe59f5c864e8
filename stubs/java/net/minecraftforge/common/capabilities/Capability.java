// Stand-in for Minecraft Forge 47 (net.minecraftforge.common.capabilities): a marker for one kind of attached data.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
