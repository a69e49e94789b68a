// Stand-in for the game's difficulty (class_1267), written from the mod's calls.
package net.minecraft;

public enum class_1267 {
    field_5801,
    field_5802,
    field_5807
}
