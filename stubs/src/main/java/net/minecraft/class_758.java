// Stand-in for the game's fog renderer (class_758), written from the mod's calls. There is no fog
// here: the colour is plain black.
package net.minecraft;

import org.joml.Vector4f;

public class class_758 {
    public Vector4f setupFog(class_4184 camera, int renderDistance, class_9779 deltaTracker, float darkenFactor, class_638 level) {
        return computeFogColor(camera, deltaTracker.method_60637(false), level, renderDistance, darkenFactor);
    }

    private Vector4f computeFogColor(class_4184 camera, float partialTick, class_638 level, int renderDistance, float darkenFactor) {
        return new Vector4f(0.0f, 0.0f, 0.0f, 1.0f);
    }
}
