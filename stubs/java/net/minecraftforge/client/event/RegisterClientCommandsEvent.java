// Stand-in for Minecraft Forge 47 (net.minecraftforge.client.event): the event client command registrations subscribe to (FORGE bus); nothing posts it here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterClientCommandsEvent extends Event {
}
