// Stand-in for Minecraft Forge 47 (net.minecraftforge.fml.event.lifecycle): common setup, posted on the MOD bus by the loader.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
