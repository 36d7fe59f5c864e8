/*
 * World-saved record of whether the masters have been spawned, kept in the level's data storage
 * under "dmzsuper_world_data" as one boolean.
 */
package com.zennera.dmzsuper.common.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class SuperWorldData extends SavedData {

    private boolean mastersSpawned = false;

    public boolean hasMastersSpawned() {
        return mastersSpawned;
    }

    public void setMastersSpawned(boolean mastersSpawned) {
        this.mastersSpawned = mastersSpawned;
        // Marks the data dirty so the new value is written on the next save; assigning the field
        // directly, as load does, would not persist it.
        this.m_77762_();
    }

    public static SuperWorldData load(CompoundTag nbt) {
        SuperWorldData data = new SuperWorldData();
        // A missing key reads as false, so a fresh world starts with the masters unspawned.
        data.mastersSpawned = nbt.m_128471_("mastersSpawned");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        nbt.m_128379_("mastersSpawned", this.mastersSpawned);
        return nbt;
    }

    public static SuperWorldData get(ServerLevel level) {
        // Returns the stored record, loading it from disk or creating a new one with the flag
        // false.
        return level.m_8895_().m_164861_(SuperWorldData::load, SuperWorldData::new, "dmzsuper_world_data");
    }
}
