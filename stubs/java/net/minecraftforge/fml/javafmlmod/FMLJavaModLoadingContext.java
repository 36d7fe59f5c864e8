// Stand-in for Minecraft Forge 47 (net.minecraftforge.fml.javafmlmod): gives the MOD bus of this run, made on first use.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        if (modEventBus == null) {
            modEventBus = BusBuilder.builder().build();
        }
        return modEventBus;
    }
}
