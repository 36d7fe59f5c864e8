// Stand-in for DragonMineZ (radial menu): one node of the radial utility menu.
package com.dragonminez.client.gui.radial;

import com.dragonminez.common.stats.StatsData;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface RadialNode {

    Component label(StatsData stats);

    ResourceLocation icon(StatsData stats);

    /** Whether the node shows as the chosen one. */
    boolean active(StatsData stats);

    int labelColor(StatsData stats);

    void onSelect(StatsData stats);

    void onDoubleSelect(StatsData stats);

    /** Sort and identity key of the node within its ring. */
    String orderKey();

    /** The form shown while the node is hovered, or null. */
    FormPreview preview(StatsData stats);
}
