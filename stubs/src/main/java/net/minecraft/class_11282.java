// Stand-in for the game's dynamic uniforms (class_11282), written from the mod's calls: the colour
// a draw is tinted with; it is handed back as written.
package net.minecraft;

import org.joml.Vector4fc;

public class class_11282 {
    public Vector4fc writeTransform(Vector4fc colorModulator) {
        return colorModulator;
    }
}
