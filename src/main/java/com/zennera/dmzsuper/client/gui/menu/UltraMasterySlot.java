/*
 * Adds a mastery toggle button that exists only while the selected stack-form group is
 * "ultrainstinct" or "ultraego" in STACK mode. render reads the mastered flag of the matching
 * selection object from the status extras. It labels the button Mastered or Sign with a
 * form-specific colour. handle sends one toggle packet for either form.
 */
package com.zennera.dmzsuper.client.gui.menu;

import com.dragonminez.client.gui.utilitymenu.AbstractMenuSlot;
import com.dragonminez.client.gui.utilitymenu.ButtonInfo;
import com.dragonminez.client.gui.utilitymenu.IUtilityMenuSlot;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.extras.ActionMode;
import com.zennera.dmzsuper.UltraEgoSelected;
import com.zennera.dmzsuper.UltraInstinctSelected;
import com.zennera.dmzsuper.common.stats.IStatusExtras;
import com.zennera.dmzsuper.network.C2S.ToggleUltraMasteredC2S;
import com.zennera.dmzsuper.network.SuperNetworkHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class UltraMasterySlot extends AbstractMenuSlot implements IUtilityMenuSlot {

    @Override
    public ButtonInfo render(StatsData statsData) {
        ActionMode currentMode = statsData.getStatus().getSelectedAction();
        String stackGroup = statsData.getCharacter().getSelectedStackFormGroup();
        boolean isUI = currentMode == ActionMode.STACK && "ultrainstinct".equals(stackGroup);
        boolean isUE = currentMode == ActionMode.STACK && "ultraego".equals(stackGroup);
        // Any other mode or group, a null group included, yields no button. isUI and isUE cannot
        // both be true, since the group can equal only one of the two strings.
        if (!isUI && !isUE) return null;

        // The cast works only when the status object implements IStatusExtras; otherwise it throws
        // ClassCastException.
        IStatusExtras status = (IStatusExtras) statsData.getStatus();
        if (isUI) {
            UltraInstinctSelected sel = status.dmzsuper$isUltraInstinctSelected();
            // The variant is one of two fixed words. The button's last argument is always true,
            // because this slot only renders while one of the two forms is the selected group.
            String variant = sel.mastered ? "Mastered" : "Sign";
            return new ButtonInfo(
                    Component.m_237115_("gui.action.dmzsuper.ultrainstinct").m_130940_(ChatFormatting.BOLD),
                    Component.m_237113_(variant).m_130940_(sel.mastered ? ChatFormatting.GRAY : ChatFormatting.DARK_GRAY),
                    true
            );
        } else {
            UltraEgoSelected sel = status.dmzsuper$isUltraEgoSelected();
            String variant = sel.mastered ? "Mastered" : "Sign";
            return new ButtonInfo(
                    Component.m_237115_("gui.action.dmzsuper.ultraego").m_130940_(ChatFormatting.BOLD),
                    Component.m_237113_(variant).m_130940_(sel.mastered ? ChatFormatting.DARK_PURPLE : ChatFormatting.LIGHT_PURPLE),
                    true
            );
        }
    }

    @Override
    public void handle(StatsData statsData, boolean rightClick) {
        ActionMode currentMode = statsData.getStatus().getSelectedAction();
        String stackGroup = statsData.getCharacter().getSelectedStackFormGroup();
        boolean isUI = currentMode == ActionMode.STACK && "ultrainstinct".equals(stackGroup);
        boolean isUE = currentMode == ActionMode.STACK && "ultraego".equals(stackGroup);
        if (!isUI && !isUE) return;

        // The packet is built with no arguments and is the same for both forms, so which selection
        // it flips is not chosen here.
        SuperNetworkHandler.INSTANCE.sendToServer(new ToggleUltraMasteredC2S());
        playToggleSound(true);
    }
}
