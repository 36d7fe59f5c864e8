// Stand-in for Minecraft 1.20.1 (net.minecraft.network.chat): a text component (literal or translated, styled, with appended parts).
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    /** translatable with arguments, put in the translation's "%s" / "%1$s" places. */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** The plain text, translations resolved through Language, siblings appended. */
    String getString();

    /** The text with the "§" codes of each styled part (host use: printing with colours). */
    String getStyledString();

    /** getVisualOrderText */
    default FormattedCharSequence m_7532_() {
        return this::getStyledString;
    }
}
