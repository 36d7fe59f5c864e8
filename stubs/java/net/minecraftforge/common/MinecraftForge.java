// Stand-in for Minecraft Forge 47 (net.minecraftforge.common): holds the FORGE bus that game events are posted on.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
