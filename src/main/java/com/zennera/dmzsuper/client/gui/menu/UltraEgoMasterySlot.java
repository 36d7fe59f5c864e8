/*
 * Adds a utility-menu button that shows up only while the stack action is selected with the
 * "ultraego" form group, labelling the Ultra Ego choice as "Mastered" or "Sign". render reads that
 * flag from the status extras on each call, and handle sends a toggle packet to the server and
 * plays the toggle sound.
 */
package com.zennera.dmzsuper.client.gui.menu;

import com.dragonminez.client.gui.utilitymenu.AbstractMenuSlot;
import com.dragonminez.client.gui.utilitymenu.ButtonInfo;
import com.dragonminez.client.gui.utilitymenu.IUtilityMenuSlot;
import com.dragonminez.common.stats.extras.ActionMode;
import com.dragonminez.common.stats.StatsData;
import com.zennera.dmzsuper.UltraEgoSelected;
import com.zennera.dmzsuper.common.stats.IStatusExtras;
import com.zennera.dmzsuper.network.C2S.ToggleUltraMasteredC2S;
import com.zennera.dmzsuper.network.SuperNetworkHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class UltraEgoMasterySlot extends AbstractMenuSlot implements IUtilityMenuSlot {

    @Override
    public ButtonInfo render(StatsData statsData) {
        ActionMode currentMode = statsData.getStatus().getSelectedAction();
        String stackGroup = statsData.getCharacter().getSelectedStackFormGroup();

        // Both conditions must hold, and calling equals on the literal makes a null group fail the
        // check instead of throwing; otherwise render returns null rather than a ButtonInfo.
        boolean ueSelected = currentMode == ActionMode.STACK && "ultraego".equals(stackGroup);
        if (!ueSelected) return null;

        // The cast assumes the status object also implements IStatusExtras; if it does not, this
        // throws ClassCastException.
        IStatusExtras status = (IStatusExtras) statsData.getStatus();
        UltraEgoSelected sel = status.dmzsuper$isUltraEgoSelected();
        // For example, mastered true gives "Mastered" styled gold, and false gives "Sign" styled
        // gray.
        String variant = sel.mastered ? "Mastered" : "Sign";

        return new ButtonInfo(
                Component.m_237115_("gui.action.dmzsuper.ultraego").m_130940_(ChatFormatting.BOLD),
                Component.m_237113_(variant)
                        .m_130940_(sel.mastered ? ChatFormatting.GOLD : ChatFormatting.GRAY),
                true
        );
    }

    @Override
    public void handle(StatsData statsData, boolean rightClick) {
        ActionMode currentMode = statsData.getStatus().getSelectedAction();
        String stackGroup = statsData.getCharacter().getSelectedStackFormGroup();

        // The same selection check as render is repeated, so a click sends nothing unless the
        // button's condition holds at that moment.
        boolean ueSelected = currentMode == ActionMode.STACK && "ultraego".equals(stackGroup);
        if (!ueSelected) return;

        // The packet is built with no arguments, so it does not say which form is being toggled.
        SuperNetworkHandler.INSTANCE.sendToServer(new ToggleUltraMasteredC2S());
        playToggleSound(true);
    }
}
