// Stand-in for DragonMineZ (gui): the character stats screen: race, training points and forms, with an info panel of tooltip lines.
package com.dragonminez.client.gui.character;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.character.Character;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class CharacterStatsScreen extends Screen {
    private StatsData statsData;

    public CharacterStatsScreen() {
        super(Component.m_237115_("gui.dragonminez.stats.title"));
    }

    @Override
    protected void m_7856_() {
        statsData = StatsProvider.get(StatsCapability.INSTANCE, Minecraft.m_91087_().f_91074_).orElse(null);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 10, 0xFFFFFF);
        if (statsData != null) {
            renderStatsInfo(g, 20, 30);
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /** The info panel: one line each for race, training points and the active forms, on a dark box. */
    private void renderStatsInfo(GuiGraphics g, int x, int y) {
        Character character = statsData.getCharacter();
        List<FormattedCharSequence> lines = new ArrayList<>();
        lines.add(Component.m_237110_("gui.dragonminez.stats.race", character.getRaceName()).m_7532_());
        lines.add(Component.m_237110_("gui.dragonminez.stats.tps", (int) statsData.getResources().getTrainingPoints()).m_7532_());
        if (character.hasActiveForm()) {
            lines.add(Component.m_237110_("gui.dragonminez.stats.form", character.getActiveFormGroup() + "/" + character.getActiveForm()).m_7532_());
        }
        if (character.hasActiveStackForm()) {
            lines.add(Component.m_237110_("gui.dragonminez.stats.stack_form", character.getActiveStackFormGroup() + "/" + character.getActiveStackForm()).m_7532_());
        }
        if (!lines.isEmpty()) {
            g.m_280509_(x - 4, y - 4, x + 200, y + lines.size() * 10 + 2, 0xC0101010);
            for (int i = 0; i < lines.size(); i++) {
                g.m_280056_(f_96547_, lines.get(i).getStyledString(), x, y + i * 10, 0xFFFFFF, false);
            }
        }
    }
}
