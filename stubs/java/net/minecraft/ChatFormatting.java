// Stand-in for Minecraft 1.20.1 (net.minecraft): text colours and formats with their "§" codes.
package net.minecraft;

import java.util.regex.Pattern;

public enum ChatFormatting {
    DARK_PURPLE('5'),
    GOLD('6'),
    GRAY('7'),
    DARK_GRAY('8'),
    AQUA('b'),
    RED('c'),
    LIGHT_PURPLE('d'),
    BOLD('l'),
    RESET('r');

    private static final Pattern STRIP_FORMATTING_PATTERN = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    /** stripFormatting: the text without its "§" codes. */
    public static String m_126649_(String text) {
        return text == null ? null : STRIP_FORMATTING_PATTERN.matcher(text).replaceAll("");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
