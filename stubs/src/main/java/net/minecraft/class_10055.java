// Stand-in for the game's avatar (player) render state (class_10055), written from the mod's calls.
package net.minecraft;

public class class_10055 extends class_10042 {
    // Id of the entity this state was extracted from.
    public int field_53528;
    // Outline colour handed to submitted models.
    public int field_61821;
    // The player's skin (a plain name: the mod never names it).
    public class_8685 skin;
}
