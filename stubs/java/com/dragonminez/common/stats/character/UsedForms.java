// Stand-in for DragonMineZ: the forms of each group a character has transformed into before.
package com.dragonminez.common.stats.character;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class UsedForms {
    private final Map<String, List<String>> groups = new LinkedHashMap<>();

    public List<String> getFormGroup(String group) {
        return groups.getOrDefault(group, List.of());
    }

    public void putForm(String group, String form) {
        List<String> forms = groups.computeIfAbsent(group, g -> new ArrayList<>());
        if (!forms.contains(form)) forms.add(form);
    }

    public ListTag save() {
        ListTag list = new ListTag();
        groups.forEach((group, forms) -> forms.forEach(form -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Group", group);
            entry.m_128359_("Form", form);
            list.add(entry);
        }));
        return list;
    }

    public void load(ListTag list) {
        groups.clear();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            putForm(entry.m_128461_("Group"), entry.m_128461_("Form"));
        }
    }
}
