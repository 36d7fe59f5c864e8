// Stand-in for DragonMineZ: one learnable skill with its level, max level and active flag.
package com.dragonminez.common.stats.skills;

import net.minecraft.nbt.CompoundTag;

public class Skill {
    private final String name;
    private int level;
    private boolean active;
    private int maxLevel;

    public Skill(String name, int level, boolean active, int maxLevel) {
        this.name = name;
        this.level = level;
        this.active = active;
        this.maxLevel = maxLevel;
    }

    public String getName() { return name; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getMaxLevel() { return maxLevel; }
    public void setMaxLevel(int maxLevel) { this.maxLevel = maxLevel; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", name);
        tag.m_128405_("Level", level);
        tag.m_128379_("Active", active);
        tag.m_128405_("MaxLevel", maxLevel);
        return tag;
    }

    public static Skill load(CompoundTag tag) {
        return new Skill(tag.m_128461_("Name"), tag.m_128451_("Level"), tag.m_128471_("Active"), tag.m_128451_("MaxLevel"));
    }
}
