// Stand-in for DragonMineZ: a character's race, looks, selected and active forms and stack forms, and masteries.
package com.dragonminez.common.stats.character;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.FormConfig;
import com.dragonminez.common.hair.CustomHair;

import net.minecraft.nbt.CompoundTag;

public class Character {
    private String raceName = "";
    private CustomHair hairBase = new CustomHair("base", "#1A1A1A");
    private String auraColor = "#FFFFFF";

    private String selectedFormGroup = "";
    private String selectedForm = "";
    private String activeFormGroup = "";
    private String activeForm = "";

    private String selectedStackFormGroup = "";
    private String selectedStackForm = "";
    private String activeStackFormGroup = "";
    private String activeStackForm = "";
    private String previousStackFormGroup = "";
    private String previousStackForm = "";

    private final FormMasteries formMasteries = new FormMasteries();
    private final FormMasteries stackFormMasteries = new FormMasteries();
    private final UsedForms stackFormsUsedBefore = new UsedForms();

    public String getRaceName() { return raceName; }
    public void setRaceName(String raceName) { this.raceName = raceName; }

    public CustomHair getHairBase() { return hairBase; }

    public String getAuraColor() { return auraColor; }

    /** The aura colour as red, green and blue from 0 to 1. */
    public float[] getRgbAuraColor() {
        String hex = getAuraColor();
        int rgb = Integer.parseInt(hex.startsWith("#") ? hex.substring(1) : hex, 16);
        return new float[]{((rgb >> 16) & 0xFF) / 255.0F, ((rgb >> 8) & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F};
    }

    // Forms
    public String getSelectedFormGroup() { return selectedFormGroup; }
    public String getSelectedForm() { return selectedForm; }

    public void setSelectedForm(String group, String form) {
        this.selectedFormGroup = group;
        this.selectedForm = form;
    }

    public String getActiveFormGroup() { return activeFormGroup; }
    public String getActiveForm() { return activeForm; }

    public boolean hasActiveForm() {
        return !activeForm.isEmpty();
    }

    public void setActiveForm(String group, String form) {
        this.activeFormGroup = group;
        this.activeForm = form;
    }

    public void clearActiveForm() {
        setActiveForm("", "");
    }

    public FormConfig.FormData getActiveFormData() {
        FormConfig config = ConfigManager.getFormGroup(activeFormGroup);
        return config == null ? null : config.getForm(activeForm);
    }

    // Stack forms
    public String getSelectedStackFormGroup() { return selectedStackFormGroup; }
    public void setSelectedStackFormGroup(String group) { this.selectedStackFormGroup = group; }
    public String getSelectedStackForm() { return selectedStackForm; }
    public void setSelectedStackForm(String form) { this.selectedStackForm = form; }

    public String getActiveStackFormGroup() { return activeStackFormGroup; }
    public String getActiveStackForm() { return activeStackForm; }

    public boolean hasActiveStackForm() {
        return !activeStackForm.isEmpty();
    }

    public void setActiveStackForm(String group, String form) {
        this.activeStackFormGroup = group;
        this.activeStackForm = form;
    }

    public void clearActiveStackForm() {
        setActiveStackForm("", "");
    }

    /** Remembers the current stack form before it is replaced. */
    public void recordPreviousStackForm() {
        this.previousStackFormGroup = activeStackFormGroup;
        this.previousStackForm = activeStackForm;
    }

    public FormConfig.FormData getActiveStackFormData() {
        FormConfig config = ConfigManager.getStackFormGroup(activeStackFormGroup);
        return config == null ? null : config.getForm(activeStackForm);
    }

    public FormMasteries getFormMasteries() { return formMasteries; }
    public FormMasteries getStackFormMasteries() { return stackFormMasteries; }
    public UsedForms getStackFormsUsedBefore() { return stackFormsUsedBefore; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Race", raceName);
        tag.m_128365_("HairBase", hairBase.save());
        tag.m_128359_("AuraColor", auraColor);
        tag.m_128359_("SelectedFormGroup", selectedFormGroup);
        tag.m_128359_("SelectedForm", selectedForm);
        tag.m_128359_("ActiveFormGroup", activeFormGroup);
        tag.m_128359_("ActiveForm", activeForm);
        tag.m_128359_("SelectedStackFormGroup", selectedStackFormGroup);
        tag.m_128359_("SelectedStackForm", selectedStackForm);
        tag.m_128359_("ActiveStackFormGroup", activeStackFormGroup);
        tag.m_128359_("ActiveStackForm", activeStackForm);
        tag.m_128359_("PreviousStackFormGroup", previousStackFormGroup);
        tag.m_128359_("PreviousStackForm", previousStackForm);
        tag.m_128365_("FormMasteries", formMasteries.save());
        tag.m_128365_("StackFormMasteries", stackFormMasteries.save());
        tag.m_128365_("StackFormsUsedBefore", stackFormsUsedBefore.save());
        return tag;
    }

    public void load(CompoundTag tag) {
        raceName = tag.m_128461_("Race");
        if (tag.m_128441_("HairBase")) hairBase = CustomHair.load(tag.m_128469_("HairBase"));
        if (tag.m_128441_("AuraColor")) auraColor = tag.m_128461_("AuraColor");
        selectedFormGroup = tag.m_128461_("SelectedFormGroup");
        selectedForm = tag.m_128461_("SelectedForm");
        activeFormGroup = tag.m_128461_("ActiveFormGroup");
        activeForm = tag.m_128461_("ActiveForm");
        selectedStackFormGroup = tag.m_128461_("SelectedStackFormGroup");
        selectedStackForm = tag.m_128461_("SelectedStackForm");
        activeStackFormGroup = tag.m_128461_("ActiveStackFormGroup");
        activeStackForm = tag.m_128461_("ActiveStackForm");
        previousStackFormGroup = tag.m_128461_("PreviousStackFormGroup");
        previousStackForm = tag.m_128461_("PreviousStackForm");
        formMasteries.load(tag.m_128437_("FormMasteries", 10));
        stackFormMasteries.load(tag.m_128437_("StackFormMasteries", 10));
        stackFormsUsedBefore.load(tag.m_128437_("StackFormsUsedBefore", 10));
    }

    public void copyFrom(Character other) {
        load(other.save());
    }
}
