/*
 * Listens on the Forge event bus and, on each RegisterCommandsEvent, adds the MinigameCommand tree
 * to that event's dispatcher.
 */
package com.zennera.dmzsuper.server.events;

import com.zennera.dmzsuper.server.commands.MinigameCommand;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dmzsuper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerCommandRegistration {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        MinigameCommand.register(event.getDispatcher());
    }
}
