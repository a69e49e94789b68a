// Stand-in for the game's bed part (class_2742): the two halves of a bed, written from the mod's calls.
package net.minecraft;

public enum class_2742 {
    field_12557,
    field_12560
}
