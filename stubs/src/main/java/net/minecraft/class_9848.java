// Stand-in for the game's ARGB colour helpers (class_9848), written from the mod's calls.
package net.minecraft;

public final class class_9848 {
    private class_9848() {}

    public static int method_61320(int argb) {
        return argb >>> 24;
    }

    public static int method_61327(int argb) {
        return (argb >> 16) & 0xFF;
    }

    public static int method_61329(int argb) {
        return (argb >> 8) & 0xFF;
    }

    public static int method_61331(int argb) {
        return argb & 0xFF;
    }

    public static int method_61324(int alpha, int red, int green, int blue) {
        return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }
}
