/*
 * Mirrors the ultraego slot for the "ultrainstinct" skill and stack-form group. render builds a
 * bold button whose status line uses the true or false key, and handle flips between descending
 * and requesting the "ultrainstinct_sign" form.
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

public class UltraInstinctMenuSlot extends AbstractMenuSlot implements IUtilityMenuSlot {

    @Override
    public ButtonInfo render(StatsData statsData) {
        if (statsData.getSkills().getSkillLevel("ultrainstinct") < 1) return null;

        ActionMode currentMode = statsData.getStatus().getSelectedAction();
        String stackGroup = statsData.getCharacter().getSelectedStackFormGroup();
        // Selected needs both conditions. For example, mode STACK with group "ultraego" gives
        // false here, so a click on this button selects rather than descends.
        boolean isSelected = currentMode == ActionMode.STACK && "ultrainstinct".equals(stackGroup);

        return new ButtonInfo(
                Component.m_237115_("gui.action.dmzsuper.ultrainstinct").m_130940_(ChatFormatting.BOLD),
                Component.m_237115_("gui.action.dragonminez." + (isSelected ? "true" : "false")),
                isSelected
        );
    }

    @Override
    public void handle(StatsData statsData, boolean rightClick) {
        // This is the same skill gate as render, so below level 1 no packet is sent and no sound
        // plays.
        if (statsData.getSkills().getSkillLevel("ultrainstinct") < 1) return;

        ActionMode currentMode = statsData.getStatus().getSelectedAction();
        String stackGroup = statsData.getCharacter().getSelectedStackFormGroup();
        boolean isSelected = currentMode == ActionMode.STACK && "ultrainstinct".equals(stackGroup);

        // isSelected is recomputed from the statsData passed to this call rather than cached, so
        // the toggle direction follows that data.
        if (isSelected) {
            SuperNetworkHandler.INSTANCE.sendToServer(new DescendFormC2S());
            playToggleSound(false);
        } else {
            SuperNetworkHandler.INSTANCE.sendToServer(new SelectUltraFormC2S("ultrainstinct_sign"));
            playToggleSound(true);
        }
    }
}
