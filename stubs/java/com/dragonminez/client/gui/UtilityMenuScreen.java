// Stand-in for DragonMineZ (gui): the radial utility menu: a ring of base nodes (transform, stack wheel, ki charge), category rings opened from them, and the stack-form slot below.
package com.dragonminez.client.gui;

import com.dragonminez.client.gui.radial.AbstractRadialNode;
import com.dragonminez.client.gui.radial.FormPreview;
import com.dragonminez.client.gui.radial.RadialNode;
import com.dragonminez.client.gui.radial.nodes.CategoryNode;
import com.dragonminez.client.gui.radial.nodes.StackSkillNode;
import com.dragonminez.client.gui.utilitymenu.ButtonInfo;
import com.dragonminez.client.gui.utilitymenu.menuslots.StackFormMenuSlot;
import com.dragonminez.common.network.C2S.ExecuteActionC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class UtilityMenuScreen extends Screen {
    private List<RadialNode> baseNodes;
    private CategoryNode openCategory;
    private final StackFormMenuSlot stackFormSlot = new StackFormMenuSlot();

    public UtilityMenuScreen() {
        super(Component.m_237115_("gui.dragonminez.utility.title"));
    }

    private static StatsData stats() {
        return StatsProvider.get(StatsCapability.INSTANCE, Minecraft.m_91087_().f_91074_).orElse(null);
    }

    @Override
    protected void m_7856_() {
        openCategory = null;
        buildBaseNodes();
    }

    private void buildBaseNodes() {
        baseNodes = new ArrayList<>();
        baseNodes.add(actionNode("gui.dragonminez.radial.transform", "transform", stats -> {
            NetworkHandler.sendToServer(new ExecuteActionC2S(ExecuteActionC2S.ActionType.INSTANT_TRANSFORM));
        }));
        baseNodes.add(new StackSkillNode());
        baseNodes.add(actionNode("gui.dragonminez.radial.ki_charge", "ki_charge", stats -> {
            NetworkHandler.sendToServer(new ExecuteActionC2S(stats.getStatus().isChargingKi()
                    ? ExecuteActionC2S.ActionType.STOP_KI_CHARGE : ExecuteActionC2S.ActionType.START_KI_CHARGE));
        }));
    }

    private static RadialNode actionNode(String key, String id, java.util.function.Consumer<StatsData> action) {
        return new AbstractRadialNode() {
            @Override
            public Component label(StatsData stats) {
                return Component.m_237115_(key);
            }

            @Override
            public ResourceLocation icon(StatsData stats) {
                return ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/radial/" + id + ".png");
            }

            @Override
            public void onSelect(StatsData stats) {
                action.accept(stats);
                playToggle(true);
            }

            @Override
            public String orderKey() {
                return "action:" + id;
            }
        };
    }

    /** The ring on show: the open category's children, else the base nodes. */
    private List<RadialNode> currentNodes(StatsData stats) {
        return openCategory != null ? openCategory.children(stats) : baseNodes;
    }

    /**
     * Acts on the node (or the stack-form slot) whose label is shown as {@code label}, ignoring case.
     * Left click opens a category or selects the node, a double click double-selects it, a right
     * click goes back to the base ring (on the slot: the previous group). "Back" also goes back.
     * Returns false when nothing on show has that label.
     */
    public boolean clickNode(String label, int button, boolean doubleClick) {
        StatsData stats = stats();
        if (stats == null) return false;
        if (openCategory != null && label.equalsIgnoreCase("Back")) {
            openCategory = null;
            return true;
        }
        ButtonInfo info = stackFormSlot.render(stats);
        if (info != null && (label.equalsIgnoreCase(info.getTitle().getString()) || label.equalsIgnoreCase(info.getValue().getString()))) {
            stackFormSlot.handle(stats, button == 1);
            return true;
        }
        for (RadialNode node : currentNodes(stats)) {
            if (!label.equalsIgnoreCase(node.label(stats).getString())) continue;
            if (button == 1) {
                openCategory = null;
            } else if (doubleClick) {
                node.onDoubleSelect(stats);
            } else if (node instanceof CategoryNode category) {
                category.onSelect(stats);
                openCategory = category;
            } else {
                node.onSelect(stats);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        StatsData stats = stats();
        if (stats == null) return;
        List<RadialNode> nodes = currentNodes(stats);
        int cx = f_96543_ / 2;
        int cy = f_96544_ / 2;
        if (openCategory != null) {
            g.m_280653_(f_96547_, openCategory.label(stats), cx, cy - 4, 0xFFFFFF);
        }
        for (int i = 0; i < nodes.size(); i++) {
            RadialNode node = nodes.get(i);
            double angle = -Math.PI / 2 + 2 * Math.PI * i / nodes.size();
            int x = cx + (int) Math.round(Math.cos(angle) * 80);
            int y = cy + (int) Math.round(Math.sin(angle) * 80);
            if (node.active(stats)) {
                g.m_280509_(x - 40, y - 6, x + 40, y + 12, 0x8044AA44);
            }
            g.m_280218_(node.icon(stats), x - 8, y - 24, 0, 0, 16, 16);
            g.m_280653_(f_96547_, node.label(stats), x, y, node.labelColor(stats));
            FormPreview preview = node.preview(stats);
            if (preview != null) {
                g.m_280653_(f_96547_, Component.m_237113_(preview.toString()), x, y + 10, 0xAAAAAA);
            }
        }
        ButtonInfo info = stackFormSlot.render(stats);
        if (info != null) {
            g.m_280509_(cx - 60, f_96544_ - 30, cx + 60, f_96544_ - 4, info.isSelected() ? 0xC0303030 : 0xC0101010);
            g.m_280653_(f_96547_, info.getTitle(), cx, f_96544_ - 28, info.getColor());
            g.m_280653_(f_96547_, info.getValue(), cx, f_96544_ - 16, info.getColor());
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
