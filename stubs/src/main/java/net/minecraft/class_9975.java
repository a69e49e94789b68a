// Stand-in for the game's sky renderer (class_9975), written from the mod's calls. Nothing is drawn;
// the sun, moon and stars pass draws the moon, whose colour goes through the dynamic uniforms and is
// kept for reading back.
package net.minecraft;

import org.joml.Vector4f;
import org.joml.Vector4fc;

public class class_9975 {
    private final class_11282 uniforms = new class_11282();
    private Vector4fc moonColor;

    public void extractRenderState(class_638 level, float partialTick, class_4184 camera, class_12076 state) {
    }

    public void renderSunMoonAndStars(class_4587 poseStack, float sunAngle, float moonAngle, float starAngle, class_12131 moonPhase,
                                      float rainBrightness, float starBrightness) {
        renderMoon(moonPhase, rainBrightness, poseStack);
    }

    private void renderMoon(class_12131 moonPhase, float alpha, class_4587 poseStack) {
        moonColor = uniforms.writeTransform(new Vector4f(1.0f, 1.0f, 1.0f, alpha));
    }

    /** The colour the moon was last drawn in (RGBA), or null before it was. */
    public Vector4fc moonColor() {
        return moonColor;
    }
}
