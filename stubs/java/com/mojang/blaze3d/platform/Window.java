// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d): the game window, a fixed GUI-scaled size and a handle, no real window.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    /** getWindow: the native handle; there is none, so a constant 1. */
    public long m_85439_() {
        return 1L;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return guiScaledWidth;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return guiScaledHeight;
    }
}
