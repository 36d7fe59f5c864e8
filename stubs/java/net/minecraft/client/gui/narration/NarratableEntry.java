// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui.narration): marks a widget the narrator could read; there is no narrator here.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
