// Stand-in for DragonMineZ: one form group as read from its JSON file (its type and its forms in order).
package com.dragonminez.common.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class FormConfig {
    private String formType = "";
    private Map<String, FormData> forms = new LinkedHashMap<>();

    public FormConfig() {
    }

    public FormConfig(String formType) {
        this.formType = formType;
    }

    public String getFormType() { return formType; }
    public Map<String, FormData> getForms() { return forms; }

    public FormData getForm(String name) {
        return forms.get(name);
    }

    public void addForm(FormData form) {
        forms.put(form.getName(), form);
    }

    public static class FormData {
        private String name = "";
        private Map<String, Double> multipliers = new LinkedHashMap<>();
        private int unlockOnSkillLevel;
        private double staminaDrain;
        private boolean formStackable = true;
        private double stackOnMastery;
        private double instantTransformOnMastery;
        private Float[] modelScaling = {1.0F, 1.0F, 1.0F};
        private OutlineShaderConfig outlineShader = new OutlineShaderConfig();

        public FormData() {
        }

        public FormData(String name, int unlockOnSkillLevel, double staminaDrain, double masteryNeeded, Map<String, Double> multipliers) {
            this.name = name;
            this.unlockOnSkillLevel = unlockOnSkillLevel;
            this.staminaDrain = staminaDrain;
            this.stackOnMastery = masteryNeeded;
            this.instantTransformOnMastery = masteryNeeded;
            this.multipliers.putAll(multipliers);
        }

        public String getName() { return name; }

        /** The multiplier for a stat name (STR, SKP, RES, DEF, ...); DEF follows RES unless it has its own. */
        public double getMultiplier(String stat) {
            String key = stat.toUpperCase();
            if (!multipliers.containsKey(key) && key.equals("DEF")) key = "RES";
            return multipliers.getOrDefault(key, 1.0);
        }

        public int getUnlockOnSkillLevel() { return unlockOnSkillLevel; }
        public double getStaminaDrain() { return staminaDrain; }
        public boolean getFormStackable() { return formStackable; }
        public double getStackOnMastery() { return stackOnMastery; }
        public double getInstantTransformOnMastery() { return instantTransformOnMastery; }
        public Float[] getModelScaling() { return modelScaling; }
        public OutlineShaderConfig getOutlineShader() { return outlineShader; }

        public static class OutlineShaderConfig {
            private boolean enabled;
            private String primaryColor = "#FFFFFF";
            private String secondaryColor = "#FFFFFF";
            private double outlineThickness = 1.0;

            public void setEnabled(boolean enabled) { this.enabled = enabled; }
            public void setPrimaryColor(String color) { this.primaryColor = color; }
            public String getSecondaryColor() { return secondaryColor; }
            public void setSecondaryColor(String color) { this.secondaryColor = color; }
            public void setOutlineThickness(double thickness) { this.outlineThickness = thickness; }
        }
    }
}
