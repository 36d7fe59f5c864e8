// Stand-in for Minecraft 1.20.1 (net.minecraft.client.gui): a fixed-width font, 6 px a character and 9 px a line, formatting codes taking no room.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;

public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width: of the text as shown, formatting codes left out. */
    public int m_92895_(String text) {
        return ChatFormatting.m_126649_(text).length() * 6;
    }
}
