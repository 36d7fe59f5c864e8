// Stand-in for DragonMineZ: mastery values (0 to a max) per form group and form name.
package com.dragonminez.common.stats.character;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class FormMasteries {
    private final Map<String, Map<String, Double>> masteries = new LinkedHashMap<>();

    public double getMastery(String group, String form) {
        return masteries.getOrDefault(group, Map.of()).getOrDefault(form, 0.0);
    }

    private void setMastery(String group, String form, double value) {
        masteries.computeIfAbsent(group, g -> new LinkedHashMap<>()).put(form, value);
    }

    public void addMastery(String group, String form, double amount, double max) {
        setMastery(group, form, Math.min(max, getMastery(group, form) + amount));
    }

    public ListTag save() {
        ListTag list = new ListTag();
        masteries.forEach((group, forms) -> forms.forEach((form, value) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Group", group);
            entry.m_128359_("Form", form);
            entry.m_128347_("Mastery", value);
            list.add(entry);
        }));
        return list;
    }

    public void load(ListTag list) {
        masteries.clear();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            setMastery(entry.m_128461_("Group"), entry.m_128461_("Form"), entry.m_128459_("Mastery"));
        }
    }
}
