// Stand-in for DragonMineZ (radial menu): the head node of one form group; selecting it picks the group's first form.
package com.dragonminez.client.gui.radial.nodes;

import com.dragonminez.client.gui.radial.AbstractRadialNode;
import com.dragonminez.client.gui.radial.FormPreview;
import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.network.C2S.SelectFormC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsData;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class FormGroupHeadNode extends AbstractRadialNode {
    private final String group;
    private final boolean stack;

    public FormGroupHeadNode(String group, boolean stack) {
        this.group = group;
        this.stack = stack;
    }

    private String firstForm() {
        FormConfig config = ConfigManager.getStackFormGroup(group);
        return config == null || config.getForms().isEmpty() ? "" : config.getForms().keySet().iterator().next();
    }

    @Override
    public Component label(StatsData stats) {
        return Component.m_237113_(group);
    }

    @Override
    public ResourceLocation icon(StatsData stats) {
        FormConfig config = ConfigManager.getStackFormGroup(group);
        return iconForFormType(config != null ? config.getFormType() : "");
    }

    @Override
    public boolean active(StatsData stats) {
        return group.equals(stats.getCharacter().getSelectedStackFormGroup());
    }

    @Override
    public void onSelect(StatsData stats) {
        NetworkHandler.sendToServer(new SelectFormC2S(group, firstForm(), stack));
        playClick();
    }

    @Override
    public String orderKey() {
        return "group:" + (stack ? "stack:" : "form:") + group;
    }

    @Override
    public FormPreview preview(StatsData stats) {
        return new FormPreview(group, firstForm(), stack);
    }
}
