/*
 * Renders the hunter entity through GeckoLib, using HunterModel and a HunterItemLayer.
 * addRenderData stores per-entity values in the render state as data tickets.
 * adjustModelBonesForRender reads the MOVING and limb tickets back from that state, so both
 * methods must use the same tickets. Head rotation comes from the state's look angles. Arm and leg
 * swing is added on top of each bone's current rotation, and only while MOVING is set.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfDataTickets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_3532;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.base.BoneSnapshots;
import software.bernie.geckolib.renderer.base.RenderPassInfo;

@Environment(EnvType.CLIENT)
public class WerewolfHunterRenderer extends GeoEntityRenderer<WerewolfHunterEntity, class_10042> {

    public WerewolfHunterRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new HunterModel());
        withRenderLayer(new HunterItemLayer(this));
    }

    @Override
    public void addRenderData(WerewolfHunterEntity animatable, Void relatedObject, class_10042 renderState, float partialTick) {
        // The superclass fills the state first, and the tickets below are added on top of what it
        // wrote.
        super.addRenderData(animatable, relatedObject, renderState, partialTick);

        // Java's % keeps the sign of the dividend, so the remainder of the UUID's low bits lies in
        // -7..7 before method_15382 is applied. The index is derived from the UUID, so it stays
        // the same for a given entity from frame to frame.
        int textureIndex = class_3532.method_15382((int) (animatable.method_5667().getLeastSignificantBits() % 8));
        renderState.addGeckolibData(HunterDataTickets.TEXTURE_INDEX, textureIndex);
        renderState.addGeckolibData(HunterDataTickets.ENTITY, animatable);
        // MOVING is true only when the swing amount, which is also stored below as
        // LIMB_SWING_AMOUNT, exceeds 0.015. A tiny leftover swing therefore does not start the leg
        // animation.
        renderState.addGeckolibData(WerewolfDataTickets.MOVING, renderState.field_53451 > 0.015F);
        renderState.addGeckolibData(WerewolfDataTickets.ATTACKING, animatable.field_6252);
        renderState.addGeckolibData(WerewolfDataTickets.CROUCHING, animatable.method_18276());

        renderState.addGeckolibData(WerewolfDataTickets.LIMB_SWING, renderState.field_53450);
        renderState.addGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, renderState.field_53451);
        // SPEED_VALUE and STOP_TICKS are written as fixed values. applyVanillaLimbSwing divides by
        // SPEED_VALUE, so 1.0 leaves the swing unscaled.
        renderState.addGeckolibData(WerewolfDataTickets.SPEED_VALUE, 1.0f);
        renderState.addGeckolibData(WerewolfDataTickets.STOP_TICKS, 0);
    }

    @Override
    public void adjustModelBonesForRender(RenderPassInfo<class_10042> renderPass, BoneSnapshots bones) {
        class_10042 state = renderPass.renderState();

        // With no render state, no bone is touched.
        if (state != null) {
            // Angles are wrapped to [-180, 180) before clamping. For example, a yaw of 300 wraps
            // to -60 and stays inside the ±65 limit, while a pitch of 100 is clamped to 90.
            float headPitch = wrapDegrees(state.field_53448);
            if (headPitch > 90.0F) headPitch = 90.0F;
            if (headPitch < -90.0F) headPitch = -90.0F;

            float headYaw = wrapDegrees(state.field_53447);
            if (headYaw > 65.0F) headYaw = 65.0F;
            if (headYaw < -65.0F) headYaw = -65.0F;

            // Both angles are negated as they are converted, so a clamped pitch of 90 becomes
            // about -1.5708 rad.
            final float pitchRad = (float) Math.toRadians(-headPitch);
            final float yawRad   = (float) Math.toRadians(-headYaw);

            // The head's X and Y rotations are replaced outright rather than added to the existing
            // values.
            bones.ifPresent("Head", b -> {
                b.setRotX(pitchRad);
                b.setRotY(yawRad);
            });

            boolean moving = state.getOrDefaultGeckolibData(WerewolfDataTickets.MOVING, false);
            // When MOVING is false, the limb bones keep whatever rotation they already had.
            if (moving) {
                float limbSwing = state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING, 0.0F);
                float limbSwingAmount = state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, 0.0F);
                float speedValue = state.getOrDefaultGeckolibData(WerewolfDataTickets.SPEED_VALUE, 1.0F);

                applyVanillaLimbSwing(bones, limbSwing, limbSwingAmount, speedValue);
            }
        }
    }

    /**
     * Adds an X rotation to each of the four limb bones. The right arm and left leg use the phase
     * plus π, so they run half a cycle apart from the left arm and right leg. Every value is
     * multiplied by limbSwingAmount, so a swing amount of 0 adds nothing.
     */
    private static void applyVanillaLimbSwing(BoneSnapshots bones, float limbSwing, float limbSwingAmount, float speedValue) {
        // A speed of 0 would cause a division by zero below, so it falls back to 1.
        if (speedValue == 0.0F) speedValue = 1.0F;

        final float armMultiplier = 0.68249995F;
        final float legFwdMult    = 0.494F;
        final float legBwdMult    = 0.62399995F;

        final float swingScale = 0.8F;
        final float customLimbAnglePower = 1.15F;

        float rightArmX = class_3532.method_15362(limbSwing * 0.6662F * swingScale + (float) Math.PI)
                * 2.0F * limbSwingAmount * 0.5F * armMultiplier / speedValue * customLimbAnglePower;

        float leftArmX  = class_3532.method_15362(limbSwing * 0.6662F * swingScale)
                * 2.0F * limbSwingAmount * 0.5F * armMultiplier / speedValue * customLimbAnglePower;

        float rightLegTmp = class_3532.method_15362(limbSwing * 0.6662F * swingScale)
                * 1.4F * limbSwingAmount / speedValue * customLimbAnglePower;

        float leftLegTmp  = class_3532.method_15362(limbSwing * 0.6662F * swingScale + (float) Math.PI)
                * 1.4F * limbSwingAmount / speedValue * customLimbAnglePower;

        // Negative values are scaled by legBwdMult and all other values by legFwdMult. A tmp of
        // -1.0 gives about -0.624, while 1.0 gives 0.494.
        float rightLegX = rightLegTmp * (rightLegTmp < 0.0F ? legBwdMult : legFwdMult);
        float leftLegX  = leftLegTmp  * (leftLegTmp  < 0.0F ? legBwdMult : legFwdMult);

        // Each result is added to the bone's existing X rotation instead of replacing it.
        bones.ifPresent("Right Arm", b -> b.setRotX(b.getRotX() + rightArmX));
        bones.ifPresent("Left Arm",  b -> b.setRotX(b.getRotX() + leftArmX));
        bones.ifPresent("Right Leg", b -> b.setRotX(b.getRotX() + rightLegX));
        bones.ifPresent("Left Leg",  b -> b.setRotX(b.getRotX() + leftLegX));
    }

    /**
     * Maps any angle into [-180, 180). For example, -190 is unchanged by % and then gains 360 to
     * become 170, while 540 becomes 180 after % and then -180.
     */
    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }
}
