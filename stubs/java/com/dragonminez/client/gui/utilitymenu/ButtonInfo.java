// Stand-in for DragonMineZ (utility menu): what a menu slot shows: a title, a value line, whether it is selected, and its colour.
package com.dragonminez.client.gui.utilitymenu;

import net.minecraft.network.chat.Component;

public class ButtonInfo {
    private final Component title;
    private final Component value;
    private final boolean selected;
    private int color = 0xFFFFFF;

    public ButtonInfo(Component title, Component value, boolean selected) {
        this.title = title;
        this.value = value;
        this.selected = selected;
    }

    public Component getTitle() {
        return title;
    }

    public Component getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
