// Stand-in for the game's sky renderer (class_9975), written from the mod's calls. Nothing is drawn;
// the sun, moon and stars pass draw the moon.
package net.minecraft;

public class class_9975 {
    public void extractRenderState(class_638 level, float partialTick, class_4184 camera, class_12076 state) {
    }

    public void renderSunMoonAndStars(class_4587 poseStack, float sunAngle, float moonAngle, float starAngle, class_12131 moonPhase,
                                      float rainBrightness, float starBrightness) {
        renderMoon(moonPhase, rainBrightness, poseStack);
    }

    private void renderMoon(class_12131 moonPhase, float alpha, class_4587 poseStack) {
    }
}
