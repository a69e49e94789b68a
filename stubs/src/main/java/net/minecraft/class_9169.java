// Stand-in for the game's spawn placement type (class_9169), written from the mod's calls.
package net.minecraft;

public enum class_9169 {
    field_48745
}
