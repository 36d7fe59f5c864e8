// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt): the int tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) {
        this.data = data;
    }

    /** valueOf */
    public static IntTag m_128679_(int data) {
        // New on each call; Minecraft caches tags for -128 to 1024.
        return new IntTag(data);
    }

    @Override
    public Number m_8103_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return TAG_INT;
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeInt(data);
    }
}
