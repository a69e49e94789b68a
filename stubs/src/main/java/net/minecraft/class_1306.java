// Stand-in for the game's arm side (class_1306), written from the mod's calls.
package net.minecraft;

public enum class_1306 {
    /** The right arm. */
    field_6183,
    LEFT
}
