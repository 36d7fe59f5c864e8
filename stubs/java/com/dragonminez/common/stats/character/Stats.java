// Stand-in for DragonMineZ: a character's six base stats (STR, SKP, RES, VIT, PWR, ENE).
package com.dragonminez.common.stats.character;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public class Stats {
    public static final String[] NAMES = {"STR", "SKP", "RES", "VIT", "PWR", "ENE"};

    private final Map<String, Integer> values = new LinkedHashMap<>();

    public Stats() {
        for (String name : NAMES) values.put(name, 5);
    }

    public int getStat(String name) {
        return values.getOrDefault(name.toUpperCase(), 0);
    }

    public int getResistance() {
        return getStat("RES");
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::m_128405_);
        return tag;
    }

    public void load(CompoundTag tag) {
        for (String name : NAMES) values.put(name, tag.m_128451_(name));
    }

    public void copyFrom(Stats other) {
        values.putAll(other.values);
    }
}
