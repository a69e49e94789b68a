// Stand-in for the game's chunk section layer (class_11515), written from the mod's calls.
package net.minecraft;

public enum class_11515 {
    // cutout
    field_60925
}
