// Stand-in for the game's overlay texture (class_4608), written from the mod's calls.
package net.minecraft;

public final class class_4608 {
    private class_4608() {}

    // No overlay (packed overlay coordinates).
    public static final int field_21444 = 0;
}
