// Stand-in for the game's equipment slot (class_1304), written from the mod's calls.
package net.minecraft;

public enum class_1304 {
    /** The main hand: the mod equips weapons here. */
    field_6173,
    /** The other hand. */
    field_6171,
    field_6169,
    field_6174,
    field_6172,
    field_6166
}
