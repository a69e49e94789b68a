// Stand-in for the game's shared block state properties (class_2741), written from the mod's calls.
package net.minecraft;

public final class class_2741 {
    // The age 0..4 the mod's garlic crop grows through (GarlicCropBlock: 4 is the final age).
    public static final class_2758 field_37654 = new class_2758(0, 4);

    private class_2741() {
    }
}
