/*
 * Client renderer that draws the shield as line segments: three spinning horizontal rings stacked
 * up the owner's body and two vertical rings crossed at right angles. method_62354 stores the
 * interpolated age and, when the owner is found, replaces the state's position with the owner's
 * interpolated position. method_3936 submits renderShield, which spins every ring from age, with
 * alternating directions and speeds.
 */
package com.example.werewolf.entity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class DarkShieldRenderer extends class_897<DarkShieldEntity, DarkShieldRenderer.DarkShieldRenderState> {
    /**
     * Each ring is drawn as 72 chords.
     */
    private static final int SEGMENTS = 72;

    public DarkShieldRenderer(class_5617.class_5618 context) {
        super(context);
        // Disables the shadow under the shield.
        this.field_4673 = 0.0F;
    }

    @Override
    public DarkShieldRenderState method_55269() {
        return new DarkShieldRenderState();
    }

    @Override
    public void method_62354(DarkShieldEntity entity, DarkShieldRenderState reusedState, float partialTick) {
        super.method_62354(entity, reusedState, partialTick);
        // Adding the partial tick keeps the spin smooth between game ticks.
        reusedState.age = entity.field_6012 + partialTick;
        // Render at the owner's interpolated position so the shield does not lag behind
        class_1297 owner = entity.method_73183().method_8469(entity.getOwnerEntityId());
        // If the owner is not found, the state keeps the entity's own position set by the super
        // call.
        if (owner != null && owner.method_5805()) {
            // Blends from the owner's previous-tick position to the current one by partialTick.
            reusedState.field_53325 = class_3532.method_16436(partialTick, owner.field_6014, owner.method_23317());
            reusedState.field_53326 = class_3532.method_16436(partialTick, owner.field_6036, owner.method_23318());
            reusedState.field_53327 = class_3532.method_16436(partialTick, owner.field_5969, owner.method_23321());
        }
    }

    @Override
    public void method_3936(DarkShieldRenderState state, class_4587 poseStack, class_11659 submitNodeCollector, class_12075 cameraRenderState) {
        poseStack.method_22903();
        submitNodeCollector.method_73483(poseStack, class_12249.method_76668(), (pose, consumer) -> renderShield(pose, consumer, state.age));
        poseStack.method_22909();
        super.method_3936(state, poseStack, submitNodeCollector, cameraRenderState);
    }

    private static void renderShield(class_4587.class_4665 pose, class_4588 consumer, float age) {
        // Spin is 0.08 radians per tick, about 78.5 ticks per full turn.
        float spin = age * 0.08F;
        float width = 8.0F;
        // The rings sit at heights 0.4, 1.05 and 1.68; the middle one turns the other way at 0.8
        // of the speed.
        horizontalRing(pose, consumer, 0.4F, 0.95F, spin, 70, 0, 0, 185, width);
        horizontalRing(pose, consumer, 1.05F, 1.15F, -spin * 0.8F, 155, 0, 0, 205, width);
        horizontalRing(pose, consumer, 1.68F, 0.82F, spin * 1.15F, 245, 25, 20, 180, width);
        verticalRing(pose, consumer, 0.98F, 1.06F, spin, 180, 0, 0, 150, width);
        // The second vertical ring is offset a quarter turn from the first, so the two cross at
        // right angles.
        verticalRing(pose, consumer, 0.98F, 1.06F, spin + (float) Math.PI / 2.0F, 240, 35, 30, 145, width);
    }

    private static void horizontalRing(class_4587.class_4665 pose, class_4588 consumer, float y, float radius, float offset, int r, int g, int b, int a, float width) {
        for (int i = 0; i < SEGMENTS; i++) {
            // The offset shifts where chord endpoints fall on the circle; the circle itself stays
            // centered at height y.
            double a1 = offset + Math.PI * 2.0D * i / SEGMENTS;
            double a2 = offset + Math.PI * 2.0D * (i + 1) / SEGMENTS;
            line(pose, consumer, (float) Math.cos(a1) * radius, y, (float) Math.sin(a1) * radius,
                    (float) Math.cos(a2) * radius, y, (float) Math.sin(a2) * radius, r, g, b, a, width);
        }
    }

    /**
     * The circle is built in the XY plane around centerY, then turned about the vertical axis by
     * yaw.
     */
    private static void verticalRing(class_4587.class_4665 pose, class_4588 consumer, float radius, float centerY, float yaw, int r, int g, int b, int a, float width) {
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);
        for (int i = 0; i < SEGMENTS; i++) {
            double a1 = Math.PI * 2.0D * i / SEGMENTS;
            double a2 = Math.PI * 2.0D * (i + 1) / SEGMENTS;
            float x1 = (float) Math.cos(a1) * radius;
            float y1 = centerY + (float) Math.sin(a1) * radius;
            float x2 = (float) Math.cos(a2) * radius;
            float y2 = centerY + (float) Math.sin(a2) * radius;
            // Each x becomes (x cos yaw, x sin yaw); yaw 0 leaves the ring in the XY plane, and
            // yaw π/2 moves it into the YZ plane.
            line(pose, consumer, x1 * cosYaw, y1, x1 * sinYaw, x2 * cosYaw, y2, x2 * sinYaw, r, g, b, a, width);
        }
    }

    /**
     * Each call emits two vertices forming one segment, with an upward normal and the given width.
     */
    private static void line(class_4587.class_4665 pose, class_4588 consumer, float x1, float y1, float z1, float x2, float y2, float z2, int r, int g, int b, int a, float width) {
        consumer.method_56824(pose, x1, y1, z1).method_1336(r, g, b, a).method_60831(pose, 0.0F, 1.0F, 0.0F).method_75298(width);
        consumer.method_56824(pose, x2, y2, z2).method_1336(r, g, b, a).method_60831(pose, 0.0F, 1.0F, 0.0F).method_75298(width);
    }

    @Environment(EnvType.CLIENT)
    public static class DarkShieldRenderState extends class_10017 {
        public float age;
    }
}
