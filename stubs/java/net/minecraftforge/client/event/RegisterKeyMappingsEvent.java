// Stand-in for Minecraft Forge 47 (net.minecraftforge.client.event): key mapping registration (MOD bus), added to the client options' key mappings.
package net.minecraftforge.client.event;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        Options options = Minecraft.m_91087_().f_91066_;
        KeyMapping[] mappings = Arrays.copyOf(options.f_92059_, options.f_92059_.length + 1);
        mappings[mappings.length - 1] = key;
        options.f_92059_ = mappings;
    }
}
