// Stand-in for the game's model layer location, written from the mod's calls: the type of the
// model layer constants (class_5602) that renderers bake into model parts. The mod never names it.
package net.minecraft;

public record ModelLayerLocation(class_2960 model, String layer) {
}
