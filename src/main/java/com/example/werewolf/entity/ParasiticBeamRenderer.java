/*
 * Renders the beam as colored line segments, client side only. A fresh render state is created,
 * then filled each frame with animation time and a yaw and pitch interpolated by tickProgress.
 * When the owner is a living, alive entity, the start point and rotation come from the owner
 * instead. Drawing pushes the rotation onto the pose stack and hands a callback to the collector.
 * The callback emits four edge lines, a brighter core line and spaced rings, all along local z.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class ParasiticBeamRenderer extends class_897<ParasiticBeamEntity, ParasiticBeamRenderer.ParasiticBeamRenderState> {

    /**
     * Straight pieces per ring, so each piece spans 360/16 = 22.5 degrees.
     */
    private static final int SEGMENTS = 16;
    /**
     * The beam runs along local z from 0 to 30. Rings every 2.5 units give 13 rings, at z = 0,
     * 2.5, … 30, since 2.5 adds up exactly in float.
     */
    private static final float BEAM_LENGTH = 30.0F;
    /**
     * Half-width of the square of edge lines, 0.15.
     */
    private static final float RADIUS = 0.6F / 4;

    public ParasiticBeamRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.0f;
    }

    @Override
    public ParasiticBeamRenderState method_55269() {
        return new ParasiticBeamRenderState();
    }

    @Override
    public void method_62354(ParasiticBeamEntity entity, ParasiticBeamRenderState state, float tickProgress) {
        super.method_62354(entity, state, tickProgress);

        // Whole ticks plus the partial tick, so the pulse and swirl move smoothly between ticks.
        state.age = entity.field_6012 + tickProgress;
        state.yRot = class_3532.method_16439(tickProgress, entity.field_5982, entity.method_36454());
        state.xRot = class_3532.method_16439(tickProgress, entity.field_6004, entity.method_36455());

        // While the owner is alive, the beam starts just below its eyes and follows its look direction
        class_1297 owner = entity.method_73183().method_8469(entity.getOwnerEntityId());
        // If the owner is missing, not living or not alive, the entity's own position and rotation
        // are kept.
        if (owner instanceof class_1309 livingOwner && livingOwner.method_5805()) {
            // The start point sits 0.35 below the point given for tickProgress.
            class_243 start = livingOwner.method_5836(tickProgress).method_1023(0.0, 0.35, 0.0);
            state.field_53325 = start.field_1352;
            state.field_53326 = start.field_1351;
            state.field_53327 = start.field_1350;
            // The owner's interpolated rotation replaces the entity's, so the beam turns with the
            // owner.
            state.yRot = class_3532.method_16439(tickProgress, livingOwner.field_5982, livingOwner.method_36454());
            state.xRot = class_3532.method_16439(tickProgress, livingOwner.field_6004, livingOwner.method_36455());
        }
    }

    @Override
    public void method_3936(ParasiticBeamRenderState state, class_4587 poseStack, class_11659 submitNodeCollector, class_12075 cameraRenderState) {
        // The push is paired with the pop after submission, so super.method_3936 gets the stack
        // without the beam rotation.
        poseStack.method_22903();
        // Yaw is applied before pitch, so the pitch turns within the already yawed frame; swapping
        // them tilts the beam differently.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-state.yRot));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(state.xRot));

        // Drawing is deferred to this callback, which captures state.age for the pulse and swirl.
        submitNodeCollector.method_73483(poseStack, class_12249.method_76668(), (pose, consumer) -> renderBeam(pose, consumer, state.age));
        poseStack.method_22909();
        super.method_3936(state, poseStack, submitNodeCollector, cameraRenderState);
    }

    private static void renderBeam(class_4587.class_4665 pose, class_4588 consumer, float age) {
        int r = 118;
        int g = 28;
        int b = 148;
        int a = 230;
        float width = 4.0F;

        line(pose, consumer, -RADIUS, -RADIUS, 0.0F, -RADIUS, -RADIUS, BEAM_LENGTH, r, g, b, a, width);
        line(pose, consumer, RADIUS, -RADIUS, 0.0F, RADIUS, -RADIUS, BEAM_LENGTH, r, g, b, a, width);
        line(pose, consumer, -RADIUS, RADIUS, 0.0F, -RADIUS, RADIUS, BEAM_LENGTH, r, g, b, a, width);
        line(pose, consumer, RADIUS, RADIUS, 0.0F, RADIUS, RADIUS, BEAM_LENGTH, r, g, b, a, width);

        // Swings between -0.05 and 0.05. sin(age * 0.5) repeats every 4π ≈ 12.6 ticks.
        float pulse = 0.05F * (float) Math.sin(age * 0.5F);
        // The core uses 148, 38, 168, lighter than the edges' 118, 28, 148.
        line(pose, consumer, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, BEAM_LENGTH, r + 30, g + 10, b + 20, a, width);

        for (float z = 0.0F; z <= BEAM_LENGTH; z += 2.5F) {
            // Stays between 0.15 - 0.02 = 0.13 and 0.17.
            float swirlRadius = RADIUS + pulse * 0.4F;
            // Turns each ring's start angle over time, with a different phase at each z. At age 10
            // and z 5, it is 1.5 + 1.0 = 2.5 radians.
            float ringAgeOffset = age * 0.15F + z * 0.2F;
            ring(pose, consumer, 0.0F, 0.0F, z, swirlRadius, ringAgeOffset, r, g, b, a, width);
        }
    }

    private static void ring(class_4587.class_4665 pose, class_4588 consumer, float cx, float cy, float cz, float radius, float angleOffset, int r, int g, int b, int a, float width) {
        for (int i = 0; i < SEGMENTS; i++) {
            // Consecutive pieces share endpoints. For i = 15, a2 is 2π plus the offset, which
            // closes the ring.
            double a1 = Math.PI * 2.0 * i / SEGMENTS + angleOffset;
            double a2 = Math.PI * 2.0 * (i + 1) / SEGMENTS + angleOffset;
            line(pose, consumer,
                cx + (float) Math.cos(a1) * radius, cy + (float) Math.sin(a1) * radius, cz,
                cx + (float) Math.cos(a2) * radius, cy + (float) Math.sin(a2) * radius, cz,
                r, g, b, a, width);
        }
    }

    private static void line(class_4587.class_4665 pose, class_4588 consumer, float x1, float y1, float z1, float x2, float y2, float z2, int r, int g, int b, int a, float width) {
        // Each line is two vertices with the same color, a fixed normal of 0, 1, 0 and the given
        // width, so calls must stay in pairs.
        consumer.method_56824(pose, x1, y1, z1).method_1336(r, g, b, a).method_60831(pose, 0.0F, 1.0F, 0.0F).method_75298(width);
        consumer.method_56824(pose, x2, y2, z2).method_1336(r, g, b, a).method_60831(pose, 0.0F, 1.0F, 0.0F).method_75298(width);
    }

    @Environment(EnvType.CLIENT)
    public static class ParasiticBeamRenderState extends class_10017 {
        public float age;
        public float yRot;
        public float xRot;
    }
}
