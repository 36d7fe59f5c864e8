// Stand-in for DragonMineZ: a player's skills by name; only learned skills (level above 0) are saved.
package com.dragonminez.common.stats.skills;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class Skills {
    private final Map<String, Skill> skillMap = new LinkedHashMap<>();

    public Skills() {
        registerDefaultSkills();
    }

    /** The skills every character knows of, unlearned. */
    public void registerDefaultSkills() {
        registerDefaultSkill("jump", 5);
        registerDefaultSkill("fly", 5);
        registerDefaultSkill("meditation", 5);
    }

    public void registerDefaultSkill(String name, int maxLevel) {
        skillMap.putIfAbsent(name, new Skill(name, 0, false, maxLevel));
    }

    public boolean hasSkill(String name) {
        return skillMap.containsKey(name);
    }

    public Skill getSkill(String name) {
        return skillMap.get(name);
    }

    public Map<String, Skill> getAllSkills() {
        return skillMap;
    }

    public int getSkillLevel(String name) {
        Skill skill = skillMap.get(name);
        return skill == null ? 0 : skill.getLevel();
    }

    public void setSkillLevel(String name, int level) {
        Skill skill = skillMap.get(name);
        if (skill != null) skill.setLevel(level);
    }

    public void setSkillActive(String name, boolean active) {
        Skill skill = skillMap.get(name);
        if (skill != null) skill.setActive(active);
    }

    public void removeSkill(String name) {
        skillMap.remove(name);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        for (Skill skill : skillMap.values()) {
            if (skill.getLevel() > 0) list.add(skill.save());
        }
        tag.m_128365_("SkillsList", list);
        return tag;
    }

    public void load(CompoundTag tag) {
        skillMap.clear();
        registerDefaultSkills();
        ListTag list = tag.m_128437_("SkillsList", 10);
        for (int i = 0; i < list.size(); i++) {
            Skill skill = Skill.load(list.m_128728_(i));
            skillMap.put(skill.getName(), skill);
        }
    }

    public void copyFrom(Skills other) {
        skillMap.clear();
        for (Skill skill : other.skillMap.values()) {
            skillMap.put(skill.getName(), new Skill(skill.getName(), skill.getLevel(), skill.isActive(), skill.getMaxLevel()));
        }
    }
}
