/*
 * Provides the utility-menu button for the ultraego stack form. It is shown only once the
 * "ultraego" skill is at level 1 or more, and it counts as selected while the action mode is STACK
 * with "ultraego" as the stack-form group. On click it either sends a descend request or asks the
 * server to select the sign form.
 */
package com.zennera.dmzsuper.client.gui.menu;

import com.dragonminez.client.gui.utilitymenu.AbstractMenuSlot;
import com.dragonminez.client.gui.utilitymenu.ButtonInfo;
import com.dragonminez.client.gui.utilitymenu.IUtilityMenuSlot;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.extras.ActionMode;
import com.zennera.dmzsuper.network.C2S.DescendFormC2S;
import com.zennera.dmzsuper.network.C2S.SelectUltraFormC2S;
import com.zennera.dmzsuper.network.SuperNetworkHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class UltraEgoMenuSlot extends AbstractMenuSlot implements IUtilityMenuSlot {

    @Override
    public ButtonInfo render(StatsData statsData) {
        // Below level 1 the result is null. handle repeats the same gate, so a click does nothing
        // for those players either.
        if (statsData.getSkills().getSkillLevel("ultraego") < 1) return null;

        ActionMode currentMode = statsData.getStatus().getSelectedAction();
        String stackGroup = statsData.getCharacter().getSelectedStackFormGroup();
        boolean isSelected = currentMode == ActionMode.STACK && "ultraego".equals(stackGroup);

        return new ButtonInfo(
                Component.m_237115_("gui.action.dmzsuper.ultraego").m_130940_(ChatFormatting.BOLD),
                Component.m_237115_("gui.action.dragonminez." + (isSelected ? "true" : "false")),
                isSelected
        );
    }

    @Override
    public void handle(StatsData statsData, boolean rightClick) {
        if (statsData.getSkills().getSkillLevel("ultraego") < 1) return;

        ActionMode currentMode = statsData.getStatus().getSelectedAction();
        String stackGroup = statsData.getCharacter().getSelectedStackFormGroup();
        boolean isSelected = currentMode == ActionMode.STACK && "ultraego".equals(stackGroup);

        // The click is a toggle. While selected it sends DescendFormC2S, otherwise it asks for
        // "ultraego_sign", and playToggleSound gets false or true to match.
        if (isSelected) {
            SuperNetworkHandler.INSTANCE.sendToServer(new DescendFormC2S());
            playToggleSound(false);
        } else {
            SuperNetworkHandler.INSTANCE.sendToServer(new SelectUltraFormC2S("ultraego_sign"));
            playToggleSound(true);
        }
    }
}
