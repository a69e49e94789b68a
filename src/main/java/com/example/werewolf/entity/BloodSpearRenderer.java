/*
 * Client renderer that draws the spear as colored line segments: a shaft, four prongs meeting at
 * the tip, and two rings that pulse over time. Each frame, method_62354 copies the interpolated
 * age, yaw and pitch into a reused state object. method_3936 then rotates the pose by that yaw and
 * pitch and submits renderSpear to draw. The geometry is built in local space along +Z, so it
 * takes its heading only from the rotations applied before the submit.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class BloodSpearRenderer extends class_897<BloodSpearEntity, BloodSpearRenderer.BloodSpearRenderState> {
    /**
     * Each ring is drawn as 32 straight chords.
     */
    private static final int SEGMENTS = 32;

    public BloodSpearRenderer(class_5617.class_5618 context) {
        super(context);
        // Disables the shadow under the spear.
        this.field_4673 = 0.0F;
    }

    @Override
    public BloodSpearRenderState method_55269() {
        return new BloodSpearRenderState();
    }

    @Override
    public void method_62354(BloodSpearEntity entity, BloodSpearRenderState reusedState, float partialTick) {
        super.method_62354(entity, reusedState, partialTick);
        // Adding the partial tick keeps the pulse smooth between game ticks.
        reusedState.age = entity.field_6012 + partialTick;
        // Yaw and pitch are blended from their previous-tick values to the current ones by
        // partialTick.
        reusedState.yRot = class_3532.method_16439(partialTick, entity.field_5982, entity.method_36454());
        reusedState.xRot = class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455());
    }

    @Override
    public void method_3936(BloodSpearRenderState state, class_4587 poseStack, class_11659 submitNodeCollector, class_12075 cameraRenderState) {
        poseStack.method_22903();
        // Yaw is applied about Y before pitch about X; changing the order tilts the spear about
        // the wrong axis.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-state.yRot));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(state.xRot));
        // The callback reads age from the state when it runs, not from the entity.
        submitNodeCollector.method_73483(poseStack, class_12249.method_76668(), (pose, consumer) -> renderSpear(pose, consumer, state.age));
        // Popping restores the pose, so the rotation does not carry into the super call.
        poseStack.method_22909();
        super.method_3936(state, poseStack, submitNodeCollector, cameraRenderState);
    }

    private static void renderSpear(class_4587.class_4665 pose, class_4588 consumer, float age) {
        // The pulse swings between -0.08 and +0.08 with a period of 2π / 0.45, about 14 ticks.
        float pulse = 0.08F * (float) Math.sin(age * 0.45F);
        float width = 3.0F;

        // Shaft and the four prongs of the tip
        line(pose, consumer, 0.0F, 0.1F, -1.35F, 0.0F, 0.1F, 1.35F, 150, 0, 0, 230, width);
        // The prongs start at z = 0.82, offset left, right, down and up from the shaft, and all
        // end at the tip point (0, 0.1, 1.35).
        line(pose, consumer, -0.35F, 0.1F, 0.82F, 0.0F, 0.1F, 1.35F, 255, 40, 30, 220, width);
        line(pose, consumer, 0.35F, 0.1F, 0.82F, 0.0F, 0.1F, 1.35F, 255, 40, 30, 220, width);
        line(pose, consumer, 0.0F, -0.25F, 0.82F, 0.0F, 0.1F, 1.35F, 255, 40, 30, 220, width);
        line(pose, consumer, 0.0F, 0.45F, 0.82F, 0.0F, 0.1F, 1.35F, 255, 40, 30, 220, width);

        // Pulsing rings around the shaft
        ring(pose, consumer, 0.0F, 0.1F, -0.35F, 0.28F + pulse, 160, 0, 0, 170, width);
        // The second ring shrinks by half the pulse while the first grows; at pulse 0.08 the radii
        // are 0.36 and 0.18.
        ring(pose, consumer, 0.0F, 0.1F, 0.35F, 0.22F - pulse * 0.5F, 255, 55, 45, 180, width);
    }

    private static void ring(class_4587.class_4665 pose, class_4588 consumer, float cx, float cy, float cz, float radius, int r, int g, int b, int a, float width) {
        // Chord i runs from angle 2πi/32 to the next, and the last ends at 2π, closing the ring in
        // the XY plane at depth cz.
        for (int i = 0; i < SEGMENTS; i++) {
            double a1 = Math.PI * 2.0D * i / SEGMENTS;
            double a2 = Math.PI * 2.0D * (i + 1) / SEGMENTS;
            line(pose, consumer, cx + (float) Math.cos(a1) * radius, cy + (float) Math.sin(a1) * radius, cz,
                    cx + (float) Math.cos(a2) * radius, cy + (float) Math.sin(a2) * radius, cz, r, g, b, a, width);
        }
    }

    private static void line(class_4587.class_4665 pose, class_4588 consumer, float x1, float y1, float z1, float x2, float y2, float z2, int r, int g, int b, int a, float width) {
        // Each call emits two vertices forming one segment, with an upward normal and the given
        // line width.
        consumer.method_56824(pose, x1, y1, z1).method_1336(r, g, b, a).method_60831(pose, 0.0F, 1.0F, 0.0F).method_75298(width);
        consumer.method_56824(pose, x2, y2, z2).method_1336(r, g, b, a).method_60831(pose, 0.0F, 1.0F, 0.0F).method_75298(width);
    }

    @Environment(EnvType.CLIENT)
    public static class BloodSpearRenderState extends class_10017 {
        public float age;
        public float yRot;
        public float xRot;
    }
}
