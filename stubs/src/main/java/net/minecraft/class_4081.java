// Stand-in for the game's effect category (class_4081), written from the mod's calls.
package net.minecraft;

public enum class_4081 {
    field_18271, // the howl buff's category
    field_18272  // the category of bleeding, fear and toxicity
}
