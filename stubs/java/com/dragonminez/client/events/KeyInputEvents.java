// Stand-in for DragonMineZ (client events): DMZ's action-charge key; a press (no screen open) starts the action charge, the next press stops it.
package com.dragonminez.client.events;

import com.dragonminez.common.network.C2S.ExecuteActionC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.glfw.GLFW;

public class KeyInputEvents {
    public static final KeyMapping ACTION_CHARGE = new KeyMapping("key.dragonminez.action_charge", InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C, "key.categories.dragonminez");

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91080_ != null || event.getAction() != GLFW.GLFW_PRESS
                || event.getKey() != ACTION_CHARGE.getKey().m_84873_()) return;
        StatsData data = StatsProvider.get(StatsCapability.INSTANCE, mc.f_91074_).orElse(null);
        if (data == null) return;
        NetworkHandler.sendToServer(new ExecuteActionC2S(data.getStatus().isActionCharging()
                ? ExecuteActionC2S.ActionType.STOP_ACTION_CHARGE : ExecuteActionC2S.ActionType.START_ACTION_CHARGE));
    }

    /** Key mappings are registered on the MOD bus. */
    public static class Registration {
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(ACTION_CHARGE);
        }
    }
}
