// Stand-in for the game's entity model set (class_5599), written from the mod's calls: where
// renderers bake their model layers.
package net.minecraft;

public class class_5599 {
    public class_630 bakeLayer(ModelLayerLocation layer) {
        return new class_630();
    }
}
