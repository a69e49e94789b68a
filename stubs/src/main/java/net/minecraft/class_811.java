// Stand-in for the game's item display context (class_811), written from the mod's calls.
package net.minecraft;

public enum class_811 {
    // held in the right hand, third person
    field_4320,
    // held in the left hand, third person
    field_4323
}
