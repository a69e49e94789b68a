// Stand-in for the game's unit value (class_3902), written from the mod's calls.
package net.minecraft;

public enum class_3902 {
    field_17274
}
