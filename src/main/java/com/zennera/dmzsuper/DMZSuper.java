/*
 * Entry point for the "dmzsuper" mod. The constructor hooks common setup and entity registration
 * onto the mod event bus and registers two common config files in a shared "DMZ Super" folder.
 * Common setup then registers the network channel.
 */
package com.zennera.dmzsuper;

import com.zennera.dmzsuper.common.DMZSuperConfig;
import com.zennera.dmzsuper.common.DMZSuperMinigameConfig;
import com.zennera.dmzsuper.common.entity.SuperEntities;
import com.zennera.dmzsuper.network.SuperNetworkHandler;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("dmzsuper")
public class DMZSuper {

    public DMZSuper() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::setup);

        SuperEntities.register(modEventBus);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DMZSuperConfig.COMMON_SPEC, "DMZ Super/dmzsuper-common.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DMZSuperMinigameConfig.COMMON_SPEC, "DMZ Super/dmzsuper-minigame.toml");
    }

    private void setup(final FMLCommonSetupEvent event) {
        // enqueueWork defers SuperNetworkHandler.register to the main thread after the parallel
        // setup phase, so channel registration does not race other mods' setup.
        event.enqueueWork(SuperNetworkHandler::register);
    }
}
