// Stand-in for DragonMineZ (radial menu): the stack wheel, one group head per stack form group.
package com.dragonminez.client.gui.radial.nodes;

import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.stats.StatsData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class StackSkillNode extends CategoryNode {

    public StackSkillNode() {
        super(Component.m_237115_("gui.dragonminez.radial.stack"), ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/radial/stack.png"));
    }

    @Override
    protected List<RadialNode> buildChildren(StatsData stats) {
        List<RadialNode> list = new ArrayList<>();
        for (String group : ConfigManager.getAllStackForms().keySet()) {
            list.add(new FormGroupHeadNode(group, true));
        }
        return list;
    }
}
