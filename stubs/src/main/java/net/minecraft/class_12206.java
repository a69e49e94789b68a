// Stand-in for the game's environment attribute constants (class_12206), written from the mod's calls. The mod
// treats these as colours (Integer values); the game's defaults are not known here, so each starts at 0.
package net.minecraft;

public final class class_12206 {
    public static final class_12197<Integer> field_63742 = new class_12197<>(0);
    public static final class_12197<Integer> field_63746 = new class_12197<>(0);
    public static final class_12197<Integer> field_64126 = new class_12197<>(0);
    public static final class_12197<Integer> field_64339 = new class_12197<>(0);
    public static final class_12197<Integer> field_64345 = new class_12197<>(0);

    private class_12206() {
    }
}
