// Stand-in for DragonMineZ: a character's hair, a named style with a hex colour.
package com.dragonminez.common.hair;

import net.minecraft.nbt.CompoundTag;

public class CustomHair {
    private String style;
    private String color;

    public CustomHair(String style, String color) {
        this.style = style;
        this.color = color;
    }

    public String getStyle() { return style; }
    public String getColor() { return color; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Style", style);
        tag.m_128359_("Color", color);
        return tag;
    }

    public static CustomHair load(CompoundTag tag) {
        return new CustomHair(tag.m_128461_("Style"), tag.m_128461_("Color"));
    }
}
