// Stand-in for Minecraft Forge 47 (net.minecraftforge.client.gui.overlay): the registered HUD overlays, bottom to top, for the host to render.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuiOverlayManager {
    private static final List<NamedGuiOverlay> OVERLAYS = new ArrayList<>();

    public static List<NamedGuiOverlay> getOverlays() {
        return Collections.unmodifiableList(OVERLAYS);
    }

    public static void add(String id, IGuiOverlay overlay) {
        OVERLAYS.add(new NamedGuiOverlay(id, overlay));
    }

    public record NamedGuiOverlay(String id, IGuiOverlay overlay) {
    }
}
