// Stand-in for the game's entity pose (class_4050), written from the mod's calls.
package net.minecraft;

public enum class_4050 {
    STANDING,   // any pose other than the one the mod names
    field_18081 // crouching
}
