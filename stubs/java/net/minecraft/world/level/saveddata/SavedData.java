// Stand-in for Minecraft 1.20.1 (net.minecraft.world.level.saveddata): level data that is written to its file when marked dirty.
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean dirty;

    /** save */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty */
    public void m_77762_() {
        m_77760_(true);
    }

    /** setDirty(boolean) */
    public void m_77760_(boolean dirty) {
        this.dirty = dirty;
    }

    /** save(File): writes {data: ...} when dirty, then clears the flag. */
    public void m_77757_(File file) {
        if (!dirty) {
            return;
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("data", m_7176_(new CompoundTag()));
        try {
            NbtIo.m_128955_(tag, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        m_77760_(false);
    }
}
