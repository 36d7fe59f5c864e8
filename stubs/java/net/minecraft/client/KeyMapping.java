// Stand-in for Minecraft 1.20.1 (net.minecraft.client): a named key binding with its default key and category.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private final InputConstants.Key key;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = new InputConstants.Key(keyCode);
    }

    /** getName: the translation key, e.g. key.dmzsuper.descend. */
    public String m_90860_() {
        return name;
    }

    /** getCategory */
    public String m_90858_() {
        return category;
    }

    /** The bound key (Forge's getKey). */
    public InputConstants.Key getKey() {
        return key;
    }
}
