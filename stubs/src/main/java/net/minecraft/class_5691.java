// Stand-in for the game's dripstone thickness (class_5691), written from the mod's calls.
package net.minecraft;

public enum class_5691 {
    field_28065,
    field_28068
}
