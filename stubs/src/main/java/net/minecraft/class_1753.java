// Stand-in for the game's bow item (class_1753), written from the mod's calls.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(class_1793 settings) {
        super(settings);
    }

    /** How far a draw of this many ticks has bent the bow: 0 to 1, full after one second. */
    public static float method_7722(int useTicks) {
        return Math.min(1.0f, useTicks / 20.0f);
    }
}
