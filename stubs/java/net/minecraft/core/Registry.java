// Stand-in for Minecraft 1.20.1 (net.minecraft.core): the registry type, used here only to type registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
