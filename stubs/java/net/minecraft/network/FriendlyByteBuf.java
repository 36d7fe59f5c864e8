// Stand-in for Minecraft 1.20.1 (net.minecraft.network): a growable byte buffer with separate write and read positions, and the encodings packets use.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == data.length) {
            data = Arrays.copyOf(data, data.length * 2);
        }
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
        }
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        for (byte b : bytes) {
            writeByte(b);
        }
        return this;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) != 0);
        return value;
    }

    /** writeUtf: length-prefixed UTF-8. */
    public FriendlyByteBuf m_130070_(String value) {
        // No length check is made, unlike Minecraft's writeUtf, which throws an EncoderException
        // past 32767 characters.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        return writeBytes(bytes);
    }

    /** readUtf */
    public String m_130277_() {
        int length = m_130242_();
        // Only the readable bytes bound the length here; Minecraft's readUtf also throws a
        // DecoderException past 32767 characters.
        if (length < 0 || length > readableBytes()) {
            throw new IllegalStateException("The received string length (" + length + ") is longer than the readable bytes");
        }
        String value = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return value;
    }

    /** writeNbt: a null tag is written as a single end byte. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            return writeByte(Tag.TAG_END);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            NbtIo.m_128941_(tag, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return writeBytes(bytes.toByteArray());
    }

    /** readNbt: null when an end byte was written. */
    public CompoundTag m_130260_() {
        // On an empty buffer the NBT reader hits end of stream and an UncheckedIOException
        // follows, where Minecraft's readByte throws IndexOutOfBoundsException; Minecraft also
        // caps the tag at 2097152 bytes, which is not done here.
        if (readableBytes() > 0 && data[readerIndex] == Tag.TAG_END) {
            readerIndex++;
            return null;
        }
        ByteArrayInputStream bytes = new ByteArrayInputStream(data, readerIndex, readableBytes());
        try {
            CompoundTag tag = NbtIo.m_128928_(new DataInputStream(bytes));
            readerIndex = writerIndex - bytes.available();
            return tag;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
