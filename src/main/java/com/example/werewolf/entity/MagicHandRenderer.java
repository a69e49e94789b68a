/*
 * Client-only renderer that draws the hand as coloured line geometry: three rings, six axis spikes
 * and eight diagonal spikes, pulsing over time. method_62354 copies what a frame needs into a
 * MagicHandRenderState: age and rotations interpolated with the partial tick, the mode, and the
 * attached id. method_3936 then rotates the pose and submits renderHand as a deferred callback
 * that reads only that state. Mode selects the colour, and being attached enlarges the shape.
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
public class MagicHandRenderer extends class_897<MagicHandEntity, MagicHandRenderer.MagicHandRenderState> {

    public MagicHandRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.0F;
    }

    @Override
    public MagicHandRenderState method_55269() {
        return new MagicHandRenderState();
    }

    @Override
    public void method_62354(MagicHandEntity entity, MagicHandRenderState state, float partialTicks) {
        super.method_62354(entity, state, partialTicks);
        // Adding partialTicks makes the pulse animate smoothly between game ticks.
        state.age = entity.field_6012 + partialTicks;
        // Yaw and pitch are interpolated from the previous tick's values toward the current ones.
        state.yRot = class_3532.method_16439(partialTicks, entity.field_5982, entity.method_36454());
        state.xRot = class_3532.method_16439(partialTicks, entity.field_6004, entity.method_36455());
        state.mode = entity.getMode();
        state.attachedEntityId = entity.getAttachedEntityId();
    }

    @Override
    public void method_3936(MagicHandRenderState state, class_4587 poseStack, class_11659 submitNodeCollector, class_12075 cameraRenderState) {
        poseStack.method_22903();
        
        // The yaw is negated before use, then the pitch rotation is applied in the already yawed
        // frame.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-state.yRot));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(state.xRot));

        // The lambda captures state, so the geometry is built from this frame's values whenever
        // the collector runs it.
        submitNodeCollector.method_73483(
                poseStack,
                class_12249.method_76668(),
                (pose, consumer) -> renderHand(pose, consumer, state.age, state.mode, state.attachedEntityId != -1)
        );

        // The pose is popped before the superclass call, so that call sees the unrotated pose.
        poseStack.method_22909();
        super.method_3936(state, poseStack, submitNodeCollector, cameraRenderState);
    }

    private static void renderHand(class_4587.class_4665 pose, class_4588 consumer, float age, int mode, boolean attached) {
        // Pulse swings ±0.08 with a period of 2π/0.45, about 14 ticks.
        float pulse = 0.08F * (float)Math.sin(age * 0.45F);
        // Attached hands range in radius from 0.27 to 0.43, unattached ones from 0.14 to 0.30.
        float baseRadius = attached ? 0.35F + pulse : 0.22F + pulse;
        // Unattached spike length is fixed at 0.45, while attached ones pulse between 0.53 and
        // 0.77, so spikes always reach past the rings.
        float spikeLen = attached ? 0.65F + (pulse * 1.5F) : 0.45F;
        float width = 3.5F;

        // Mode colors: 0: Grab, 1: Push, 2: Throw, 3: Float, 4: Time
        int r = 240, g = 20, b = 20, a = 230;
        // Any mode outside 0 to 4 keeps the default red.
        switch (mode) {
            case 0:
                g = 80; b = 10; // Orange
                break;
            case 1:
                g = 20; b = 180; // Magenta
                break;
            case 2:
                g = 10; b = 240; // Purple
                break;
            case 3:
                g = 80; b = 140; // Pink
                break;
            case 4:
                r = 255; g = 0; b = 0; // Red
                break;
        }

        // 1. Outer Loop Rings
        ringXY(pose, consumer, 0, 0, 0, baseRadius, r, g, b, a, width);
        // The three rings lie in the XY, XZ and YZ planes, all centred on the hand.
        ringXZ(pose, consumer, 0, 0, 0, baseRadius, r, g, b, a, width);
        ringYZ(pose, consumer, 0, 0, 0, baseRadius, r, g, b, a, width);

        // 2. Major Internal X/Y/Z Axes Spikes
        line(pose, consumer, -spikeLen, 0, 0, -baseRadius, 0, 0, r, g, b, a, width);
        // Each axis spike runs from the ring radius out to spikeLen on both sides of its axis, so
        // it begins at the ring.
        line(pose, consumer, baseRadius, 0, 0, spikeLen, 0, 0, r, g, b, a, width);

        line(pose, consumer, 0, -spikeLen, 0, 0, -baseRadius, 0, r, g, b, a, width);
        line(pose, consumer, 0, baseRadius, 0, 0, spikeLen, 0, r, g, b, a, width);

        line(pose, consumer, 0, 0, -spikeLen, 0, 0, -baseRadius, r, g, b, a, width);
        line(pose, consumer, 0, 0, baseRadius, 0, 0, spikeLen, r, g, b, a, width);

        // 3. Corner Diagonal Spikes (Charging Aura Spikes)
        float diagIn = baseRadius * 0.577F;
        // 0.577 is about 1/√3, which puts each diagonal's inner end on the sphere of radius
        // baseRadius. With 0.707 the outer end lies about 1.22 × spikeLen from the centre.
        float diagOut = spikeLen * 0.707F;

        // 1st Octant
        line(pose, consumer, diagIn, diagIn, diagIn, diagOut, diagOut, diagOut, r, g, b, a, width);
        // 2nd Octant
        line(pose, consumer, -diagIn, diagIn, diagIn, -diagOut, diagOut, diagOut, r, g, b, a, width);
        // 3rd Octant
        line(pose, consumer, diagIn, -diagIn, diagIn, diagOut, -diagOut, diagOut, r, g, b, a, width);
        // 4th Octant
        line(pose, consumer, diagIn, diagIn, -diagIn, diagOut, diagOut, -diagOut, r, g, b, a, width);
        // 5th Octant
        line(pose, consumer, -diagIn, -diagIn, diagIn, -diagOut, -diagOut, diagOut, r, g, b, a, width);
        // 6th Octant
        line(pose, consumer, -diagIn, diagIn, -diagIn, -diagOut, diagOut, -diagOut, r, g, b, a, width);
        // 7th Octant
        line(pose, consumer, diagIn, -diagIn, -diagIn, diagOut, -diagOut, -diagOut, r, g, b, a, width);
        // 8th Octant
        line(pose, consumer, -diagIn, -diagIn, -diagIn, -diagOut, -diagOut, -diagOut, r, g, b, a, width);
    }

    private static void ringXY(class_4587.class_4665 pose, class_4588 consumer, float cx, float cy, float cz, float radius, int r, int g, int b, int a, float width) {
        // 16 chords of 22.5° each approximate the circle, and consecutive chords share their
        // endpoints.
        int segments = 16;
        for (int i = 0; i < segments; i++) {
            double a1 = 2.0D * Math.PI * i / segments;
            double a2 = 2.0D * Math.PI * (i + 1) / segments;
            line(pose, consumer, cx + (float)Math.cos(a1) * radius, cy + (float)Math.sin(a1) * radius, cz, cx + (float)Math.cos(a2) * radius, cy + (float)Math.sin(a2) * radius, cz, r, g, b, a, width);
        }
    }

    private static void ringXZ(class_4587.class_4665 pose, class_4588 consumer, float cx, float cy, float cz, float radius, int r, int g, int b, int a, float width) {
        // Same chords as ringXY, laid in the XZ plane.
        int segments = 16;
        for (int i = 0; i < segments; i++) {
            double a1 = 2.0D * Math.PI * i / segments;
            double a2 = 2.0D * Math.PI * (i + 1) / segments;
            line(pose, consumer, cx + (float)Math.cos(a1) * radius, cy, cz + (float)Math.sin(a1) * radius, cx + (float)Math.cos(a2) * radius, cy, cz + (float)Math.sin(a2) * radius, r, g, b, a, width);
        }
    }

    private static void ringYZ(class_4587.class_4665 pose, class_4588 consumer, float cx, float cy, float cz, float radius, int r, int g, int b, int a, float width) {
        // Same chords, laid in the YZ plane.
        int segments = 16;
        for (int i = 0; i < segments; i++) {
            double a1 = 2.0D * Math.PI * i / segments;
            double a2 = 2.0D * Math.PI * (i + 1) / segments;
            line(pose, consumer, cx, cy + (float)Math.cos(a1) * radius, cz + (float)Math.sin(a1) * radius, cx, cy + (float)Math.cos(a2) * radius, cz + (float)Math.sin(a2) * radius, r, g, b, a, width);
        }
    }

    private static void line(class_4587.class_4665 pose, class_4588 consumer, float x1, float y1, float z1, float x2, float y2, float z2, int r, int g, int b, int a, float width) {
        // Each call writes two vertices forming one segment. Both share the colour, the segment
        // direction vector and the width.
        float dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
        // Dividing by the length gives the unit direction that is written as each vertex's normal.
        float len = (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
        dx /= len; dy /= len; dz /= len;
        // Vertex attributes are written in order: position, colour, normal, then line width.
        consumer.method_56824(pose, x1, y1, z1).method_1336(r, g, b, a).method_60831(pose, dx, dy, dz).method_75298(width);
        consumer.method_56824(pose, x2, y2, z2).method_1336(r, g, b, a).method_60831(pose, dx, dy, dz).method_75298(width);
    }

    @Environment(EnvType.CLIENT)
    public static class MagicHandRenderState extends class_10017 {
        public float age;
        public float yRot;
        public float xRot;
        public int mode;
        public int attachedEntityId;

        public MagicHandRenderState() {
        }
    }
}
