// Stand-in for DragonMineZ (radial menu): base of radial nodes with the usual defaults, form-type icons and UI sounds.
package com.dragonminez.client.gui.radial;

import com.dragonminez.common.stats.StatsData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public abstract class AbstractRadialNode implements RadialNode {

    @Override
    public boolean active(StatsData stats) {
        return false;
    }

    @Override
    public int labelColor(StatsData stats) {
        return 0xFFFFFF;
    }

    @Override
    public void onDoubleSelect(StatsData stats) {
        onSelect(stats);
    }

    @Override
    public FormPreview preview(StatsData stats) {
        return null;
    }

    protected ResourceLocation iconForFormType(String formType) {
        String type = formType == null || formType.isEmpty() ? "default" : formType.toLowerCase();
        return ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/radial/" + type + ".png");
    }

    /** UI sounds have no speaker here: they go to the host's output. */
    protected void playClick() {
        MinecraftServer.LOG.accept("[sound] minecraft:ui.button.click");
    }

    protected void playToggle(boolean on) {
        MinecraftServer.LOG.accept("[sound] dragonminez:ui.toggle_" + (on ? "on" : "off"));
    }
}
