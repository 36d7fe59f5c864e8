// Stand-in for DragonMineZ (radial menu): a node that opens a ring of children, built from the stats and kept until invalidated.
package com.dragonminez.client.gui.radial.nodes;

import com.dragonminez.client.gui.radial.AbstractRadialNode;
import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.common.stats.StatsData;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class CategoryNode extends AbstractRadialNode {
    private final Component label;
    private final ResourceLocation icon;
    private List<RadialNode> children;

    public CategoryNode(Component label, ResourceLocation icon) {
        this.label = label;
        this.icon = icon;
    }

    protected abstract List<RadialNode> buildChildren(StatsData stats);

    /** The children, rebuilt after {@link #invalidate()}. */
    public List<RadialNode> children(StatsData stats) {
        if (children == null) {
            children = buildChildren(stats);
        }
        return children;
    }

    public void invalidate() {
        children = null;
    }

    @Override
    public Component label(StatsData stats) {
        return label;
    }

    @Override
    public ResourceLocation icon(StatsData stats) {
        return icon;
    }

    /** Opening is done by the menu screen; selecting only refreshes the ring. */
    @Override
    public void onSelect(StatsData stats) {
        invalidate();
        playClick();
    }

    @Override
    public String orderKey() {
        return "category:" + label.getString();
    }
}
