// Stand-in for the game's chunk position (class_1923), written from the mod's calls: a 16x16 column of blocks.
package net.minecraft;

public class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    // The chunk holding the block position.
    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    // One number per chunk: x in the low 32 bits, z in the high 32 bits.
    public static long method_8331(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32);
    }
}
