/*
 * Draws the werewolf with WerewolfEntityModel plus GeckoLib's AutoGlowingGeoLayer, using a render
 * type built from the texture by class_12249.method_75982. addRenderData copies the entity's form,
 * skin, action and movement flags into the render state. The model reads some of them to pick
 * geometry and texture. adjustModelBonesForRender reads them back to add head look, a walk swing
 * and an angry pose on top of the animation, then hands the bones to the GeckoLib base. Bone names
 * here are lower case with underscores.
 */
package com.example.werewolf.entity;

import com.example.werewolf.WerewolfDataTickets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5617;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.base.BoneSnapshots;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class WerewolfEntityRenderer extends GeoEntityRenderer<WerewolfEntity, class_10042> {
    public WerewolfEntityRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new WerewolfEntityModel());
        this.withRenderLayer(new AutoGlowingGeoLayer(this));
    }

    @Override
    public void addRenderData(final WerewolfEntity animatable, final Void relatedObject, final class_10042 renderState, final float partialTick) {
        super.addRenderData(animatable, relatedObject, renderState, partialTick);
        // QUAD_MODE, IS_WOLF, SKIN_CHOICE and CROUCHING drive model and texture selection in
        // WerewolfEntityModel, so they must be stored before that model is queried.
        renderState.addGeckolibData(WerewolfDataTickets.QUAD_MODE, animatable.isQuadMode());
        renderState.addGeckolibData(WerewolfDataTickets.IS_WOLF, animatable.isWolfState());
        renderState.addGeckolibData(WerewolfDataTickets.SKIN_CHOICE, animatable.getSkinChoice());
        renderState.addGeckolibData(WerewolfDataTickets.ATTACKING, animatable.field_6252);
        renderState.addGeckolibData(WerewolfDataTickets.CROUCHING, animatable.method_18276());
        renderState.addGeckolibData(WerewolfDataTickets.SPRINTING, animatable.method_5624());
        renderState.addGeckolibData(WerewolfDataTickets.DYING, animatable.method_29504());
        // Angry progress is all or nothing: 1 when method_5968 returns non-null, else 0. The angry
        // pose is therefore either fully applied or absent.
        renderState.addGeckolibData(WerewolfDataTickets.ANGRY_PROGRESS, animatable.method_5968() != null ? 1.0F : 0.0F);
        // The same moving flag goes to the mod's MOVING key for the limb swing and to GeckoLib's
        // own DataTickets.IS_MOVING.
        boolean moving = renderState.field_53451 > 0.015F;
        renderState.addGeckolibData(WerewolfDataTickets.MOVING, moving);
        renderState.addGeckolibData(WerewolfDataTickets.LIMB_SWING, renderState.field_53450);
        renderState.addGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, renderState.field_53451);
        renderState.addGeckolibData(DataTickets.IS_MOVING, moving);
    }

    @Override
    public class_1921 getRenderType(final class_10042 renderState, final class_2960 texture) {
        // Every state gets its render type from class_12249.method_75982 applied to the texture
        // alone.
        return class_12249.method_75982(texture);
    }

    @Override
    public void adjustModelBonesForRender(final RenderPassInfo<class_10042> renderPass, final BoneSnapshots bones) {
        class_10042 state = renderPass.renderState();
        if (state != null) {
            boolean quadMode = state.getOrDefaultGeckolibData(WerewolfDataTickets.QUAD_MODE, false);
            float limbSwing = state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING, 0.0F);
            float limbSwingAmount = state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, 0.0F);
            float angryProgress = state.getOrDefaultGeckolibData(WerewolfDataTickets.ANGRY_PROGRESS, 0.0F);
            boolean attacking = state.getOrDefaultGeckolibData(WerewolfDataTickets.ATTACKING, false);
            boolean crouching = state.getOrDefaultGeckolibData(WerewolfDataTickets.CROUCHING, false);
            // Head look is added to the animated rotation, not set over it as in VampireRenderer.
            // Both angles are negated and converted to radians with no wrapping or clamping.
            bones.ifPresent("head", (snapshot) -> {
                snapshot.setRotY(snapshot.getRotY() - (float)Math.toRadians(state.field_53447));
                snapshot.setRotX(snapshot.getRotX() - (float)Math.toRadians(state.field_53448));
            });
            boolean moving = state.getOrDefaultGeckolibData(WerewolfDataTickets.MOVING, false);
            if (moving) {
                // Speed is passed as a constant 1, so the swing is not scaled down.
                applyVanillaLimbSwing(bones,
                        state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING, 0.0F),
                        state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, 0.0F),
                        1);
            }

            // This is skipped entirely at progress 0, which happens on every frame where
            // method_5968 returned null.
            if (angryProgress > 0.0F) {
                // state.field_53328 is passed as the ageInTicks that drives the wag cycle.
                applyAngryPose(bones, angryProgress, state.field_53328, quadMode, crouching);
            }

            // The GeckoLib base adjustment runs last, after the additions above. When the state is
            // null, neither the additions nor this call runs.
            super.adjustModelBonesForRender(renderPass, bones);
        }
    }

    /**
     * Same swing as in VampireRenderer, but applied to right_arm, left_arm, right_leg and
     * left_leg. Any change to the formula has to be made in both copies to keep the two mobs
     * walking alike.
     */
    private static void applyVanillaLimbSwing(BoneSnapshots bones, float limbSwing, float limbSwingAmount, float speedValue) {
        if (speedValue == 0.0F) {
            speedValue = 1.0F;
        }

        float armScale = 0.68249995F;
        float legForwardScale = 0.494F;
        float legBackScale = 0.62399995F;
        float swingFactor = 0.8F;
        float rightArmX = class_3532.method_15362(limbSwing * 0.6662F * swingFactor + 3.1415927F) * 2.0F * limbSwingAmount * 0.5F * armScale / speedValue * 1.15F;
        float leftArmX = class_3532.method_15362(limbSwing * 0.6662F * swingFactor) * 2.0F * limbSwingAmount * 0.5F * armScale / speedValue * 1.15F;
        float rightLegBase = class_3532.method_15362(limbSwing * 0.6662F * swingFactor) * 1.4F * limbSwingAmount / speedValue * 1.15F;
        float leftLegBase = class_3532.method_15362(limbSwing * 0.6662F * swingFactor + 3.1415927F) * 1.4F * limbSwingAmount / speedValue * 1.15F;
        float rightLegX = rightLegBase * (rightLegBase < 0.0F ? legBackScale : legForwardScale);
        float leftLegX = leftLegBase * (leftLegBase < 0.0F ? legBackScale : legForwardScale);
        bones.ifPresent("right_arm", (snapshot) -> snapshot.setRotX(snapshot.getRotX() + rightArmX));
        bones.ifPresent("left_arm", (snapshot) -> snapshot.setRotX(snapshot.getRotX() + leftArmX));
        bones.ifPresent("right_leg", (snapshot) -> snapshot.setRotX(snapshot.getRotX() + rightLegX));
        bones.ifPresent("left_leg", (snapshot) -> snapshot.setRotX(snapshot.getRotX() + leftLegX));
    }

    /**
     * The wag angle is 45 degrees in radians times method_15374 of the cycle times progress, and
     * it is added to the Y rotation of both bb_main and tail. The cycle advances 0.824 per tick
     * (8.241758 × 0.1) and is reduced modulo 6.2831855. For example, at tick 10 it is 8.24 % 6.28
     * ≈ 1.96.
     */
    private static void applyAngryPose(BoneSnapshots bones, float progress, float ageInTicks, boolean quadMode, boolean crouching) {
        float wagSpeed = 8.241758F;
        float wagCycle = ageInTicks * wagSpeed * 0.1F % 6.2831855F;
        float wagAngle = (float)Math.toRadians(45.0) * class_3532.method_15374(wagCycle) * progress;
        bones.ifPresent("bb_main", (snapshot) -> snapshot.setRotY(snapshot.getRotY() + wagAngle));
        bones.ifPresent("tail", (snapshot) -> snapshot.setRotY(snapshot.getRotY() + wagAngle));
        // Only the upright, non-crouching form moves the ears: both tuck back 15 degrees on X and
        // spread 10 degrees apart, mirrored on Y. Quad and crouch poses leave the ears to the
        // animation.
        if (!quadMode && !crouching) {
            float tuckBack = (float)Math.toRadians(15.0) * progress;
            float spreadOut = (float)Math.toRadians(10.0) * progress;
            bones.ifPresent("left_ears", (snapshot) -> {
                snapshot.setRotX(snapshot.getRotX() + tuckBack);
                snapshot.setRotY(snapshot.getRotY() + spreadOut);
            });
            bones.ifPresent("right_ears", (snapshot) -> {
                snapshot.setRotX(snapshot.getRotX() + tuckBack);
                snapshot.setRotY(snapshot.getRotY() - spreadOut);
            });
        }
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }

        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }

        return wrapped;
    }
}
