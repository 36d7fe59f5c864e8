// Stand-in for DragonMineZ: a player's spendable resources (training points, stamina, action charge).
package com.dragonminez.common.stats.character;

import net.minecraft.nbt.CompoundTag;

public class Resources {
    private float trainingPoints;
    private float currentStamina;
    private int actionCharge;

    public float getTrainingPoints() { return trainingPoints; }
    public void setTrainingPoints(float points) { this.trainingPoints = Math.max(0, points); }
    public void addTrainingPoints(float points) { setTrainingPoints(trainingPoints + points); }

    public float getCurrentStamina() { return currentStamina; }
    public void setCurrentStamina(float stamina) { this.currentStamina = Math.max(0, stamina); }

    public int getActionCharge() { return actionCharge; }
    public void setActionCharge(int charge) { this.actionCharge = Math.max(0, Math.min(100, charge)); }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("TrainingPoints", trainingPoints);
        tag.m_128347_("Stamina", currentStamina);
        tag.m_128405_("ActionCharge", actionCharge);
        return tag;
    }

    public void load(CompoundTag tag) {
        trainingPoints = (float) tag.m_128459_("TrainingPoints");
        currentStamina = (float) tag.m_128459_("Stamina");
        actionCharge = tag.m_128451_("ActionCharge");
    }

    public void copyFrom(Resources other) {
        trainingPoints = other.trainingPoints;
        currentStamina = other.currentStamina;
        actionCharge = other.actionCharge;
    }
}
