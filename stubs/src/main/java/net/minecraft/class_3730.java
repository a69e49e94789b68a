// Stand-in for the game's spawn reasons (class_3730), written from the mod's calls.
package net.minecraft;

public enum class_3730 {
    field_16461,
    field_16465,
    /** A natural spawn (class_1948.spawnAround). */
    NATURAL
}
