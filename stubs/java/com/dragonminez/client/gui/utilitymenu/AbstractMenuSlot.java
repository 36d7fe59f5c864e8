// Stand-in for DragonMineZ (utility menu): base of menu slots, with the toggle sound.
package com.dragonminez.client.gui.utilitymenu;

import net.minecraft.server.MinecraftServer;

public abstract class AbstractMenuSlot {

    /** UI sounds have no speaker here: they go to the host's output. */
    protected void playToggleSound(boolean on) {
        MinecraftServer.LOG.accept("[sound] dragonminez:ui.toggle_" + (on ? "on" : "off"));
    }
}
