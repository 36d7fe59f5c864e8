// Stand-in for DragonMineZ (utility menu): the stack-form slot: shows the selected stack form group; a click moves to the next (right click: previous) group.
package com.dragonminez.client.gui.utilitymenu.menuslots;

import com.dragonminez.client.gui.utilitymenu.AbstractMenuSlot;
import com.dragonminez.client.gui.utilitymenu.ButtonInfo;
import com.dragonminez.client.gui.utilitymenu.IUtilityMenuSlot;
import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.network.C2S.SelectFormC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.extras.ActionMode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class StackFormMenuSlot extends AbstractMenuSlot implements IUtilityMenuSlot {

    @Override
    public ButtonInfo render(StatsData statsData) {
        String group = statsData.getCharacter().getSelectedStackFormGroup();
        if (group == null || group.isEmpty()) return null;
        boolean selected = statsData.getStatus().getSelectedAction() == ActionMode.STACK;
        return new ButtonInfo(Component.m_237115_("gui.action.dragonminez.stack_form"), Component.m_237113_(group), selected);
    }

    @Override
    public void handle(StatsData statsData, boolean rightClick) {
        List<String> groups = new ArrayList<>(ConfigManager.getAllStackForms().keySet());
        if (groups.isEmpty()) return;
        int index = groups.indexOf(statsData.getCharacter().getSelectedStackFormGroup());
        int next = Math.floorMod(index + (rightClick ? -1 : 1), groups.size());
        FormConfig config = ConfigManager.getStackFormGroup(groups.get(next));
        String form = config == null || config.getForms().isEmpty() ? "" : config.getForms().keySet().iterator().next();
        NetworkHandler.sendToServer(new SelectFormC2S(groups.get(next), form, true));
        playToggleSound(true);
    }
}
