// Stand-in for Minecraft 1.20.1 (net.minecraft.nbt): reads and writes a CompoundTag in the plain (uncompressed) binary NBT form.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NbtIo {

    /** write to a file, making its folder. */
    public static void m_128955_(CompoundTag tag, File file) throws IOException {
        File parent = file.getParentFile();
        // Making the parent folder is extra here; Minecraft's file write opens the file directly
        // and fails when the folder is missing.
        if (parent != null) {
            parent.mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            m_128941_(tag, out);
        }
    }

    /** read from a file; null when the file does not exist. */
    public static CompoundTag m_128953_(File file) throws IOException {
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return m_128928_(in);
        }
    }

    /** write: id, empty name, payload. */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        tag.m_6434_(out);
    }

    /** read */
    public static CompoundTag m_128928_(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != Tag.TAG_COMPOUND) {
            throw new IOException("Root tag must be a named compound tag");
        }
        in.readUTF();
        return (CompoundTag) readPayload(id, in);
    }

    private static Tag readPayload(byte id, DataInput in) throws IOException {
        // No nesting depth is checked, unlike Minecraft's reader, which refuses tags nested deeper
        // than 512.
        switch (id) {
            case Tag.TAG_BYTE:
                return ByteTag.m_128266_(in.readByte());
            case Tag.TAG_INT:
                return IntTag.m_128679_(in.readInt());
            case Tag.TAG_FLOAT:
                return FloatTag.m_128566_(in.readFloat());
            case Tag.TAG_DOUBLE:
                return DoubleTag.m_128500_(in.readDouble());
            case Tag.TAG_STRING:
                return StringTag.m_129297_(in.readUTF());
            case Tag.TAG_LIST: {
                byte type = in.readByte();
                int size = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(type, in));
                }
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag tag = new CompoundTag();
                byte type;
                while ((type = in.readByte()) != Tag.TAG_END) {
                    String key = in.readUTF();
                    tag.m_128365_(key, readPayload(type, in));
                }
                return tag;
            }
            default:
                // Short, long and array tags fail here, unlike Minecraft, which reads every NBT
                // type.
                throw new IOException("Unsupported tag type " + id);
        }
    }
}
