// Stand-in for the game's game renderer (class_757), written from the mod's calls: keeps the
// current post effect; each frame sets the camera and works out the light map, fog colour and sky
// for it, kept for reading back; nothing is drawn.
package net.minecraft;

import org.joml.Vector4f;

public class class_757 {
    // The view distance the fog is set up for, in chunks.
    private static final int RENDER_DISTANCE = 12;

    private final class_310 field_4015;
    private class_2960 postEffect;
    private final class_4184 camera = new class_4184();
    private final class_765 lightTexture = new class_765();
    private final class_758 fogRenderer = new class_758();
    private final class_9975 skyRenderer = new class_9975();
    private final class_12076 skyState = new class_12076();
    private Vector4f fogColor;

    public class_757(class_310 minecraft) {
        this.field_4015 = minecraft;
    }

    // The post effect in use, or null.
    public class_2960 method_62906() {
        return postEffect;
    }

    // clearPostEffect
    public void method_62905() {
        postEffect = null;
    }

    private void setPostEffect(class_2960 id) {
        postEffect = id;
    }

    // One frame: with the level shown, the camera goes to the camera entity's eyes, then the light
    // map, the fog colour and the sky (sun, moon and stars) are worked out for it.
    public void render(class_9779 deltaTracker, boolean renderLevel) {
        class_638 level = field_4015.field_1687;
        class_1297 focused = field_4015.method_1560();
        if (!renderLevel || level == null || focused == null) {
            return;
        }
        float partialTick = deltaTracker.method_60637(true);
        camera.setup(level, focused, false, false, partialTick);
        lightTexture.updateLightTexture(partialTick);
        fogColor = fogRenderer.setupFog(camera, RENDER_DISTANCE, deltaTracker, 0.0f, level);
        skyRenderer.extractRenderState(level, partialTick, camera, skyState);
        skyRenderer.renderSunMoonAndStars(new class_4587(), 0.0f, 0.0f, 0.0f, null, 1.0f, 1.0f);
    }

    public class_4184 camera() {
        return camera;
    }

    public class_765 lightTexture() {
        return lightTexture;
    }

    public class_9975 skyRenderer() {
        return skyRenderer;
    }

    /** The fog colour of the last frame (RGBA), or null before the first. */
    public Vector4f fogColor() {
        return fogColor;
    }

    /** The sky of the last frame. */
    public class_12076 skyState() {
        return skyState;
    }

    public static float getNightVisionScale(class_1309 entity, float partialTick) {
        return entity.method_6059(class_1294.field_5925) ? 1.0f : 0.0f;
    }
}
