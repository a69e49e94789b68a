// Stand-in for the game's kind of entity attachment point (class_9064), written from the mod's calls.
package net.minecraft;

public enum class_9064 {
    field_47745
}
