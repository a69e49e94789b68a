// Stand-in for the game's item use animation (class_1839), written from the mod's calls.
package net.minecraft;

public enum class_1839 {
    field_8946
}
