package com.zennera.dmzsuper.client;

import com.zennera.dmzsuper.network.C2S.DescendFormC2S;
import com.zennera.dmzsuper.network.SuperNetworkHandler;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyInputHandler {
    public static final KeyMapping DESCEND_KEY = new KeyMapping(
            "key.dmzsuper.descend",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.dmzsuper"
    );

    /**
     * Edge-trigger state shared by every call. It stays true while the key is held, so a held key
     * sends at most one request.
     */
    private static boolean wasDescendPressed = false;

    /**
     * Key mappings are registered on the MOD bus, so this listener sits in its own MOD-bus
     * subscriber.
     */
    @Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class KeyRegistration {
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            event.register(DESCEND_KEY);
        }
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        // Early return leaves wasDescendPressed untouched, so a key held across this window is not
        // seen as a fresh press afterwards.
        if (mc.f_91074_ == null || mc.f_91080_ != null) return;

        // The key DESCEND_KEY is bound to (G unless rebound in the controls) is polled directly.
        boolean isDescendPressed = InputConstants.m_84830_(mc.m_91268_().m_85439_(), DESCEND_KEY.getKey().m_84873_());
        
        boolean isAltPressed = InputConstants.m_84830_(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_ALT) || 
                               InputConstants.m_84830_(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_RIGHT_ALT);

        // Alt+G sends a descend request once per press
        if (isDescendPressed && !wasDescendPressed) {
            wasDescendPressed = true;
            // A press without Alt still consumes the press. Pressing Alt while the key stays down
            // sends nothing until the key is released.
            if (isAltPressed) {
                SuperNetworkHandler.INSTANCE.sendToServer(new DescendFormC2S());
            }
        } else if (!isDescendPressed) {
            wasDescendPressed = false;
        }
    }
}
