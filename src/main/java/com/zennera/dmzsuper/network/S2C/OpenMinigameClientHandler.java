/*
 * Client-only entry point that builds a UIMinigameScreen for the given skill and passes it to
 * Minecraft.m_91087_().m_91152_().
 */
package com.zennera.dmzsuper.network.S2C;

import com.zennera.dmzsuper.client.gui.UIMinigameScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class OpenMinigameClientHandler {
    public static void openScreen(String skillName) {
        Minecraft.m_91087_().m_91152_(new UIMinigameScreen(skillName));
    }
}
