// Stand-in for Minecraft Forge 47 (net.minecraftforge.client.event): HUD overlay registration (MOD bus), kept in GuiOverlayManager.
package net.minecraftforge.client.event;

import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public void registerAboveAll(String id, IGuiOverlay overlay) {
        GuiOverlayManager.add(id, overlay);
    }
}
