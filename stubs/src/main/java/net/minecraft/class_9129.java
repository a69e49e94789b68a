// Stand-in for the game's payload byte buffer (class_9129), written from the mod's calls: a growable
// byte array with a write position and a read position; reading past the written bytes throws.
package net.minecraft;

import java.util.Arrays;

public class class_9129 {
    private byte[] bytes;
    private int writerIndex;
    private int readerIndex;

    public class_9129() {
        this.bytes = new byte[32];
    }

    /** Wraps bytes that arrived from the other side, ready to be read. */
    public class_9129(byte[] data) {
        this.bytes = data.clone();
        this.writerIndex = data.length;
    }

    /** The bytes written and not yet read. */
    public byte[] toByteArray() {
        return Arrays.copyOfRange(this.bytes, this.readerIndex, this.writerIndex);
    }

    public int readableBytes() {
        return this.writerIndex - this.readerIndex;
    }

    private void writeByte(int value) {
        if (this.writerIndex == this.bytes.length) {
            this.bytes = Arrays.copyOf(this.bytes, this.bytes.length * 2);
        }
        this.bytes[this.writerIndex++] = (byte) value;
    }

    private int readByte() {
        if (this.readerIndex >= this.writerIndex) {
            throw new IndexOutOfBoundsException("read past the end of the buffer (" + this.writerIndex + " bytes)");
        }
        return this.bytes[this.readerIndex++] & 0xFF;
    }

    /** Variable-length int, 7 bits per byte; read back by method_10816. */
    public void method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            int b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("variable-length int is too long");
    }

    /** Four-byte big-endian int; read back by readInt. */
    public void method_53002(int value) {
        writeByte(value >>> 24);
        writeByte(value >>> 16);
        writeByte(value >>> 8);
        writeByte(value);
    }

    public int readInt() {
        return (readByte() << 24) | (readByte() << 16) | (readByte() << 8) | readByte();
    }

    public void method_52941(float value) {
        method_53002(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public void method_52964(boolean value) {
        writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }
}
