// Stand-in for Minecraft 1.20.1 (net.minecraft.util): a line of text ready to draw, here the text with its "§" style codes.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {

    /** The text with each styled part prefixed by its "§" codes (strip them with ChatFormatting.m_126649_). */
    String getStyledString();
}
