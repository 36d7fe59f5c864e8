// Stand-in for DragonMineZ: the skills config (TP cost per level of each skill, stack skills, masters' offerings).
package com.dragonminez.common.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SkillsConfig {
    private Map<String, SkillCosts> skills = new LinkedHashMap<>();
    private List<String> stackSkills = new ArrayList<>();
    private Map<String, List<String>> skillOfferings = new LinkedHashMap<>();

    public void createDefaults() {
        skills.put("jump", new SkillCosts(new ArrayList<>(List.of(100, 200, 400, 800, 1600))));
        skills.put("fly", new SkillCosts(new ArrayList<>(List.of(500, 1000, 2000, 4000, 8000))));
        skills.put("meditation", new SkillCosts(new ArrayList<>(List.of(200, 400, 800, 1600, 3200))));
        skills.put("kaioken", new SkillCosts(new ArrayList<>(List.of(1000, 2000, 4000))));
        stackSkills.add("kaioken");
        skillOfferings.put("kaio", new ArrayList<>(List.of("kaioken")));
    }

    public Map<String, SkillCosts> getSkills() { return skills; }
    public List<String> getStackSkills() { return stackSkills; }
    public Map<String, List<String>> getSkillOfferings() { return skillOfferings; }

    /** The TP to reach each level: index 0 buys level 1. */
    public static class SkillCosts {
        private List<Integer> costs;

        public SkillCosts(List<Integer> costs) {
            this.costs = costs;
        }

        public List<Integer> getCosts() { return costs; }
    }
}
