// Stand-in for the game's entity size (class_4048), written from the mod's calls.
package net.minecraft;

/** comp_2189 is the flag the mod copies from one size to the next. */
public record class_4048(float width, float height, float eyeHeight, class_9066 attachments, boolean comp_2189) {
}
