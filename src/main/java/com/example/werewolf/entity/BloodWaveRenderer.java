/*
 * Client renderer that draws the wave as three flat horizontal rings of line segments centered on
 * the entity, widening with age. method_62354 works out the radius from the interpolated built-in
 * age with the same 30-tick, 10-block formula as getRadius, so the ring grows smoothly between
 * ticks. method_3936 draws nothing until that radius is positive, then submits renderWave. The
 * constants here are written separately from the entity's, so the drawn ring matches getRadius
 * only while the two agree.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class BloodWaveRenderer extends class_897<BloodWaveEntity, BloodWaveRenderer.BloodWaveRenderState> {
    /**
     * Each ring is drawn as 64 chords.
     */
    private static final int SEGMENTS = 64;

    public BloodWaveRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.0F;
    }

    @Override
    public BloodWaveRenderState method_55269() {
        return new BloodWaveRenderState();
    }

    @Override
    public void method_62354(BloodWaveEntity entity, BloodWaveRenderState reusedState, float partialTick) {
        super.method_62354(entity, reusedState, partialTick);
        float ageFloat = entity.field_6012 + partialTick;
        // For example, age 15 with partialTick 0.5 gives 15.5 / 30 * 10 ≈ 5.17.
        reusedState.radius = Math.min(10.0F, (ageFloat / 30.0F) * 10.0F);
        reusedState.age = ageFloat;
    }

    @Override
    public void method_3936(BloodWaveRenderState state, class_4587 poseStack, class_11659 submitNodeCollector, class_12075 cameraRenderState) {
        // At age 0 with no partial tick, the radius is 0, so that frame draws nothing.
        if (state.radius <= 0.0F) return;

        poseStack.method_22903();
        submitNodeCollector.method_73483(poseStack, class_12249.method_76668(), (pose, consumer) -> renderWave(pose, consumer, state.radius, state.age));
        poseStack.method_22909();
        super.method_3936(state, poseStack, submitNodeCollector, cameraRenderState);
    }

    private static void renderWave(class_4587.class_4665 pose, class_4588 consumer, float radius, float age) {
        float width = 14.0F;
        // The outer ring sits at height 1.08 at the full current radius.
        ring(pose, consumer, radius, 1.08F, 255, 0, 0, 240, width);
        // The second ring trails 0.45 inside the outer one but never falls below 0.25, so it stays
        // visible early.
        ring(pose, consumer, Math.max(0.25F, radius - 0.45F), 1.22F, 220, 0, 0, 210, width);
        // The inner ring is about 55% of the radius, wobbling by ±0.08, with a 0.15 minimum.
        ring(pose, consumer, Math.max(0.15F, radius * 0.55F + 0.08F * (float) Math.sin(age * 0.55F)), 1.36F, 255, 10, 0, 190, width);
    }

    private static void ring(class_4587.class_4665 pose, class_4588 consumer, float radius, float y, int r, int g, int b, int a, float width) {
        // Each ring lies in the XZ plane at height y, centered on the entity.
        for (int i = 0; i < SEGMENTS; i++) {
            double a1 = Math.PI * 2.0D * i / SEGMENTS;
            double a2 = Math.PI * 2.0D * (i + 1) / SEGMENTS;
            line(pose, consumer,
                    (float) Math.cos(a1) * radius, y, (float) Math.sin(a1) * radius,
                    (float) Math.cos(a2) * radius, y, (float) Math.sin(a2) * radius,
                    r, g, b, a, width);
        }
    }

    private static void line(class_4587.class_4665 pose, class_4588 consumer, float x1, float y1, float z1, float x2, float y2, float z2, int r, int g, int b, int a, float width) {
        consumer.method_56824(pose, x1, y1, z1).method_1336(r, g, b, a).method_60831(pose, 0.0F, 1.0F, 0.0F).method_75298(width);
        consumer.method_56824(pose, x2, y2, z2).method_1336(r, g, b, a).method_60831(pose, 0.0F, 1.0F, 0.0F).method_75298(width);
    }

    @Environment(EnvType.CLIENT)
    public static class BloodWaveRenderState extends class_10017 {
        public float radius;
        public float age;
    }
}
