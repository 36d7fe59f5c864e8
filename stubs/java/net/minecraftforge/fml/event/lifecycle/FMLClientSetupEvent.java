// Stand-in for Minecraft Forge 47 (net.minecraftforge.fml.event.lifecycle): client setup, posted on the MOD bus by the loader.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
