// Stand-in for Minecraft 1.20.1 (net.minecraft.sounds): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** The sound played when Ultra Instinct ends from exhaustion. */
    public static final SoundEvent f_12347_ = SoundEvent.m_262824_(new ResourceLocation("entity.player.breath"));
}
