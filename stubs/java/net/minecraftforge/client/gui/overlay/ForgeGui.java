// Stand-in for Minecraft Forge 47 (net.minecraftforge.client.gui.overlay): the in-game HUD handed to each overlay (nothing of it is read here).
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
