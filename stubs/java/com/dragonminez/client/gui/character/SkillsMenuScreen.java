// Stand-in for DragonMineZ (gui): the skills menu: the player's skills, the selected one's level and an upgrade button for its next level.
package com.dragonminez.client.gui.character;

import com.dragonminez.client.gui.buttons.TexturedTextButton;
import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.SkillsConfig;
import com.dragonminez.common.network.C2S.UpdateSkillC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.skills.Skill;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SkillsMenuScreen extends Screen {
    private static final ResourceLocation BUTTONS = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/buttons/characterbuttons.png");

    private StatsData statsData;
    private String selectedSkill;

    public SkillsMenuScreen() {
        super(Component.m_237115_("gui.dragonminez.skills.title"));
    }

    @Override
    protected void m_7856_() {
        statsData = StatsProvider.get(StatsCapability.INSTANCE, Minecraft.m_91087_().f_91074_).orElse(null);
        if (statsData == null) return;
        int y = 30;
        for (String name : statsData.getSkills().getAllSkills().keySet()) {
            m_142416_(new TexturedTextButton.Builder().position(10, y).size(74, 20).texture(BUTTONS).textureCoords(0, 28, 0, 48)
                    .textureSize(74, 20).message(Component.m_237113_(name)).onPress(btn -> {
                        selectedSkill = name;
                        m_6575_(f_96541_, f_96543_, f_96544_);
                    }).build());
            y += 22;
        }
        if (selectedSkill != null) {
            initUpgradeButton();
        }
    }

    /** The upgrade button for the selected skill's next level, at the skills config's cost (none listed: free); none at max level. */
    private void initUpgradeButton() {
        Skill skill = statsData.getSkills().getSkill(selectedSkill);
        SkillsConfig.SkillCosts costs = ConfigManager.getSkillsConfig().getSkills().get(selectedSkill);
        if (skill == null || costs == null || skill.getLevel() >= skill.getMaxLevel()) return;
        int cost = skill.getLevel() < costs.getCosts().size() ? costs.getCosts().get(skill.getLevel()) : 0;
        String name = selectedSkill;
        TexturedTextButton upgrade = new TexturedTextButton.Builder().position(f_96543_ - 120, f_96544_ - 40).size(74, 20)
                .texture(BUTTONS).textureCoords(0, 28, 0, 48).textureSize(74, 20)
                .message(Component.m_237110_("gui.dragonminez.skills.upgrade", cost))
                .onPress(btn -> NetworkHandler.sendToServer(new UpdateSkillC2S(UpdateSkillC2S.SkillAction.UPGRADE, name, cost)))
                .build();
        upgrade.f_93623_ = statsData.getResources().getTrainingPoints() >= cost;
        m_142416_(upgrade);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 10, 0xFFFFFF);
        if (statsData != null && selectedSkill != null) {
            Skill skill = statsData.getSkills().getSkill(selectedSkill);
            if (skill != null) {
                g.m_280056_(f_96547_, selectedSkill + " - Level " + skill.getLevel() + " / " + skill.getMaxLevel(), f_96543_ - 160, 30, 0xFFFFFF, false);
            }
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
