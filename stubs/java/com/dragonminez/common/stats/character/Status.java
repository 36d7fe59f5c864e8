// Stand-in for DragonMineZ: a player's status flags (character made, selected action, charging).
package com.dragonminez.common.stats.character;

import com.dragonminez.common.stats.extras.ActionMode;

import net.minecraft.nbt.CompoundTag;

public class Status {
    private boolean hasCreatedCharacter;
    private ActionMode selectedAction = ActionMode.FORM;
    private boolean chargingKi;
    private boolean actionCharging;

    public boolean isHasCreatedCharacter() { return hasCreatedCharacter; }
    public void setHasCreatedCharacter(boolean value) { this.hasCreatedCharacter = value; }

    public ActionMode getSelectedAction() { return selectedAction; }
    public void setSelectedAction(ActionMode mode) { this.selectedAction = mode; }

    public boolean isChargingKi() { return chargingKi; }
    public void setChargingKi(boolean value) { this.chargingKi = value; }

    public boolean isActionCharging() { return actionCharging; }
    public void setActionCharging(boolean value) { this.actionCharging = value; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("HasCreatedCharacter", hasCreatedCharacter);
        tag.m_128359_("SelectedAction", selectedAction.name());
        tag.m_128379_("ChargingKi", chargingKi);
        tag.m_128379_("ActionCharging", actionCharging);
        return tag;
    }

    public void load(CompoundTag tag) {
        hasCreatedCharacter = tag.m_128471_("HasCreatedCharacter");
        selectedAction = tag.m_128441_("SelectedAction") ? ActionMode.valueOf(tag.m_128461_("SelectedAction")) : ActionMode.FORM;
        chargingKi = tag.m_128471_("ChargingKi");
        actionCharging = tag.m_128471_("ActionCharging");
    }

    public void copyFrom(Status other) {
        hasCreatedCharacter = other.hasCreatedCharacter;
        selectedAction = other.selectedAction;
        chargingKi = other.chargingKi;
        actionCharging = other.actionCharging;
    }
}
