// Stand-in for the game's font (class_327), written from the mod's calls. Every character is
// CHAR_WIDTH pixels wide.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    // The width of the text in pixels.
    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
