// Stand-in for the game's math helpers (class_3532), written from the mod's calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static int method_15382(int value) {
        return Math.abs(value);
    }

    public static float method_15374(float radians) {
        // Exact Math.sin in this stub, unlike the game, which reads sine and cosine from a lookup
        // table, so small differences in results can appear.
        return (float) Math.sin(radians);
    }

    public static float method_15362(float radians) {
        return (float) Math.cos(radians);
    }

    // Degrees brought into [-180, 180).
    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    // Angle step from start towards end along the shorter way round.
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}
