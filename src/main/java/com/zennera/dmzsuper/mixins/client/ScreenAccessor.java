package com.zennera.dmzsuper.mixins.client;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Lets the masters' screen mixin add its own purchase button to the screen.
 */
@Mixin(value = Screen.class, remap = false)
public interface ScreenAccessor {
    @Invoker("m_142416_")
    <T extends GuiEventListener & Renderable & NarratableEntry> T invokeAddRenderableWidget(T widget);
}
