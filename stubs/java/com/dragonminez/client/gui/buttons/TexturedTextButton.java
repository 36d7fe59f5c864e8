// Stand-in for DragonMineZ (gui buttons): a button with a texture region behind its text; drawn as the texture blit plus the label.
package com.dragonminez.client.gui.buttons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TexturedTextButton extends Button {
    private final ResourceLocation texture;
    private final int u;
    private final int v;
    private final int hoverU;
    private final int hoverV;

    private TexturedTextButton(Builder b) {
        super(b.x, b.y, b.width, b.height, b.message, b.onPress);
        this.texture = b.texture;
        this.u = b.u;
        this.v = b.v;
        this.hoverU = b.hoverU;
        this.hoverV = b.hoverV;
    }

    /** renderWidget: the normal (or, while inactive, the second) texture region, then the label. */
    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (texture != null) {
            guiGraphics.m_280218_(texture, m_252754_(), m_252907_(), f_93623_ ? u : hoverU, f_93623_ ? v : hoverV, f_93618_, f_93619_);
        }
        guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2,
                f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    public static class Builder {
        private int x;
        private int y;
        private int width = 74;
        private int height = 20;
        private ResourceLocation texture;
        private int u;
        private int v;
        private int hoverU;
        private int hoverV;
        private Component message = Component.m_237113_("");
        private Button.OnPress onPress = btn -> {};

        public Builder position(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder texture(ResourceLocation texture) {
            this.texture = texture;
            return this;
        }

        public Builder textureCoords(int u, int v, int hoverU, int hoverV) {
            this.u = u;
            this.v = v;
            this.hoverU = hoverU;
            this.hoverV = hoverV;
            return this;
        }

        /** The sheet's size; the recording blit draws no pixels, so it is not kept. */
        public Builder textureSize(int textureWidth, int textureHeight) {
            return this;
        }

        public Builder message(Component message) {
            this.message = message;
            return this;
        }

        public Builder onPress(Button.OnPress onPress) {
            this.onPress = onPress;
            return this;
        }

        public TexturedTextButton build() {
            return new TexturedTextButton(this);
        }
    }
}
