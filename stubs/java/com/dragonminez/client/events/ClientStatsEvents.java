// Stand-in for DragonMineZ (client events): the client tick handler DMZ keeps for its stats; the host's part of it is only being subscribed and reached.
package com.dragonminez.client.events;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientStatsEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // DMZ's own client-side stats work draws nothing the host shows; the tick runs to its end.
    }
}
