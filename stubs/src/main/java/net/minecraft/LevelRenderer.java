// Stand-in for the game's level renderer, written from the mod's calls: the mod reaches it only
// through the client's field_1769 and never names its type. Nothing is drawn.
package net.minecraft;

public class LevelRenderer {
    // Draws the entity outlines: nothing is drawn.
    public void method_3254() {
    }
}
