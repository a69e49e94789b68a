// Stand-in for the game's hand (class_1268), written from the mod's calls.
package net.minecraft;

public enum class_1268 {
    /** The main hand. */
    field_5808
}
