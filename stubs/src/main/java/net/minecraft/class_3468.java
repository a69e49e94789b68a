// Stand-in for the game's statistic types (class_3468), written from the mod's calls.
package net.minecraft;

public final class class_3468 {
    public static final StatType<class_1792> field_15372 = new StatType<>("field_15372");

    private class_3468() {
    }
}
