// Stand-in for DragonMineZ (gui): a master's screen: FORMS and SKILLS tabs listing what the master offers (skills config), the selected skill's level and a purchase button.
package com.dragonminez.client.gui;

import com.dragonminez.client.gui.buttons.TexturedTextButton;
import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.SkillsConfig;
import com.dragonminez.common.network.C2S.UpdateSkillC2S;
import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.skills.Skill;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MastersSkillsScreen extends Screen {
    private static final ResourceLocation BUTTONS = ResourceLocation.fromNamespaceAndPath("dragonminez", "textures/gui/buttons/characterbuttons.png");

    public enum Category { FORMS, SKILLS }

    private final String masterName;
    private final LivingEntity masterEntity;
    private Category category = Category.SKILLS;
    private String selectedSkill;
    private StatsData statsData;
    private TexturedTextButton purchaseButton;

    public MastersSkillsScreen(String masterName, LivingEntity masterEntity) {
        super(Component.m_237113_(masterName));
        this.masterName = masterName;
        this.masterEntity = masterEntity;
    }

    public int getUiWidth() {
        return f_96543_;
    }

    public int getUiHeight() {
        return f_96544_;
    }

    @Override
    protected void m_7856_() {
        statsData = StatsProvider.get(StatsCapability.INSTANCE, Minecraft.m_91087_().f_91074_).orElse(null);
        int x = 10;
        for (Category c : Category.values()) {
            m_142416_(button(x, 10, Component.m_237115_("gui.dragonminez.masters." + c.name().toLowerCase()), btn -> {
                category = c;
                selectedSkill = null;
                rebuild();
            }));
            x += 80;
        }
        int y = 40;
        for (String skill : getSkillsForCategory(category)) {
            m_142416_(button(10, y, Component.m_237113_(skill), btn -> {
                selectedSkill = skill;
                rebuild();
            }));
            y += 22;
        }
        purchaseButton = null;
        initPurchaseButton();
    }

    private TexturedTextButton button(int x, int y, Component message, net.minecraft.client.gui.components.Button.OnPress onPress) {
        return new TexturedTextButton.Builder().position(x, y).size(74, 20).texture(BUTTONS).textureCoords(0, 28, 0, 48)
                .textureSize(74, 20).message(message).onPress(onPress).build();
    }

    private void rebuild() {
        m_6575_(f_96541_, f_96543_, f_96544_);
    }

    /** What this master offers in the category: skills config offerings split into form groups and skills. */
    private List<String> getSkillsForCategory(Enum<?> category) {
        List<String> result = new ArrayList<>();
        SkillsConfig config = ConfigManager.getSkillsConfig();
        if (config == null) return result;
        List<String> offered = config.getSkillOfferings().get(masterName.toLowerCase());
        if (offered == null) return result;
        for (String name : offered) {
            boolean form = ConfigManager.getStackFormGroup(name) != null || ConfigManager.getFormGroup(name) != null;
            boolean skill = config.getSkills().containsKey(name);
            if (category == Category.FORMS ? form : skill) result.add(name);
        }
        return result;
    }

    /** The purchase button for the selected skill: its next level's cost, active while the TP cover it. */
    private void initPurchaseButton() {
        if (selectedSkill == null || statsData == null) return;
        Skill skill = statsData.getSkills().getSkill(selectedSkill);
        int cost = getUpgradeCost(selectedSkill, skill != null ? skill.getLevel() : 0);
        String skillName = selectedSkill;
        int rightPanelX = f_96543_ - 158;
        int rightPanelY = f_96544_ / 2 - 105;
        boolean canBuy = cost >= 0 && statsData.getResources().getTrainingPoints() >= cost;
        purchaseButton = new TexturedTextButton.Builder()
                .position(rightPanelX + 35, rightPanelY + 196)
                .size(74, 20)
                .texture(BUTTONS)
                .textureCoords(0, 28, 0, 48)
                .textureSize(74, 20)
                .message(cost < 0 ? Component.m_237113_("Max Level") : Component.m_237113_(cost + " TPs"))
                .onPress(btn -> NetworkHandler.sendToServer(new UpdateSkillC2S(UpdateSkillC2S.SkillAction.PURCHASE, skillName, cost)))
                .build();
        purchaseButton.f_93623_ = canBuy;
        m_142416_(purchaseButton);
    }

    /** The TP to go from currentLevel to the next level, or -1 when there is none. */
    private int getUpgradeCost(String skillName, int currentLevel) {
        SkillsConfig.SkillCosts costs = ConfigManager.getSkillsConfig().getSkills().get(skillName);
        if (costs == null || currentLevel >= costs.getCosts().size()) return -1;
        return costs.getCosts().get(currentLevel);
    }

    @Override
    public void m_86600_() {
        tick();
    }

    /** Follows the player's stats as the server syncs them. */
    public void tick() {
        statsData = StatsProvider.get(StatsCapability.INSTANCE, Minecraft.m_91087_().f_91074_).orElse(statsData);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 2, 0xFFFFFF);
        if (statsData != null) {
            g.m_280056_(f_96547_, "TPs: " + (int) statsData.getResources().getTrainingPoints(), f_96543_ - 100, 10, 0xFFD700, false);
            if (selectedSkill != null) {
                Skill skill = statsData.getSkills().getSkill(selectedSkill);
                g.m_280056_(f_96547_, selectedSkill + " - Level " + (skill != null ? skill.getLevel() : 0), f_96543_ - 158, 40, 0xFFFFFF, false);
            }
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
