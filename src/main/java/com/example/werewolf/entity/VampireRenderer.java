/*
 * Draws the vampire with VampireModel and VampireItemLayer. Each frame addRenderData copies entity
 * values into GeckoLib data on the render state: the skin index, the entity itself for the item
 * layer, and movement and limb values under WerewolfDataTickets keys. adjustModelBonesForRender
 * reads those back to turn the Head bone from clamped head angles. While the entity moves, it also
 * adds a walk swing to the arm and leg bones. Bone names here use title case with spaces.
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
public class VampireRenderer extends GeoEntityRenderer<VampireEntity, class_10042> {
    public VampireRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new VampireModel());
        this.withRenderLayer(new VampireItemLayer(this));
    }

    @Override
    public void addRenderData(final VampireEntity animatable, final Void relatedObject, final class_10042 renderState, final float partialTick) {
        super.addRenderData(animatable, relatedObject, renderState, partialTick);
        // Stable per-entity skin picked from the UUID
        int textureIndex = class_3532.method_15382((int)(animatable.method_5667().getLeastSignificantBits() % 6L));
        renderState.addGeckolibData(VampireDataTickets.TEXTURE_INDEX, textureIndex);
        // The entity itself is stored so VampireItemLayer can fetch it from the snapshot when
        // building its own item state.
        renderState.addGeckolibData(VampireDataTickets.ENTITY, animatable);
        // Moving means field_53451 exceeds 0.015. The same field is also stored as
        // LIMB_SWING_AMOUNT below.
        renderState.addGeckolibData(WerewolfDataTickets.MOVING, renderState.field_53451 > 0.015F);
        renderState.addGeckolibData(WerewolfDataTickets.ATTACKING, animatable.field_6252);
        renderState.addGeckolibData(WerewolfDataTickets.CROUCHING, animatable.method_18276());
        renderState.addGeckolibData(WerewolfDataTickets.LIMB_SWING, renderState.field_53450);
        renderState.addGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, renderState.field_53451);
        // SPEED_VALUE is fixed at 1, so the division by speedValue in applyVanillaLimbSwing leaves
        // the swing as computed. STOP_TICKS is likewise a constant 0.
        renderState.addGeckolibData(WerewolfDataTickets.SPEED_VALUE, 1.0F);
        renderState.addGeckolibData(WerewolfDataTickets.STOP_TICKS, 0);
    }

    @Override
    public void adjustModelBonesForRender(final RenderPassInfo<class_10042> renderPass, final BoneSnapshots bones) {
        class_10042 state = renderPass.renderState();
        if (state != null) {
            // Head angles are first wrapped into [-180, 180) and then clamped: pitch to ±90 and
            // yaw to ±65. For example, a raw yaw of 300 wraps to -60 and is kept, while 100 clamps
            // to 65.
            float headPitch = this.wrapDegrees(state.field_53448);
            if (headPitch > 90.0F) {
                headPitch = 90.0F;
            }

            if (headPitch < -90.0F) {
                headPitch = -90.0F;
            }

            float headYaw = this.wrapDegrees(state.field_53447);
            if (headYaw > 65.0F) {
                headYaw = 65.0F;
            }

            if (headYaw < -65.0F) {
                headYaw = -65.0F;
            }

            // Both angles are negated before conversion to radians. They are set on the Head bone
            // rather than added to it, so any animated Head rotation on X and Y is replaced.
            float pitchRad = (float)Math.toRadians(-headPitch);
            float yawRad = (float)Math.toRadians(-headYaw);
            bones.ifPresent("Head", (snapshot) ->
            {
                snapshot.setRotX(pitchRad);
                snapshot.setRotY(yawRad);
            });
            // The swing runs only while MOVING is true. Otherwise the limb bones keep their
            // animated X rotation.
            boolean moving = state.getOrDefaultGeckolibData(WerewolfDataTickets.MOVING, false);
            if (moving) {
                applyVanillaLimbSwing(bones,
                        state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING, 0.0F),
                        state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, 0.0F),
                        state.getOrDefaultGeckolibData(WerewolfDataTickets.SPEED_VALUE, 1.0F));
            }

        }
    }

    /**
     * Adds a walking swing to the X rotation of the four limb bones. Each side's arm and leg use
     * the same argument to method_15362, and the other side adds 3.1415927 to it. Legs whose value
     * is negative are scaled by 0.624, the rest by 0.494. Everything is divided by speedValue,
     * with 0 treated as 1 so there is no division by zero. With limbSwingAmount 0, every added
     * angle is 0.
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
        bones.ifPresent("Right Arm", (snapshot) -> snapshot.setRotX(snapshot.getRotX() + rightArmX));
        bones.ifPresent("Left Arm", (snapshot) -> snapshot.setRotX(snapshot.getRotX() + leftArmX));
        bones.ifPresent("Right Leg", (snapshot) -> snapshot.setRotX(snapshot.getRotX() + rightLegX));
        bones.ifPresent("Left Leg", (snapshot) -> snapshot.setRotX(snapshot.getRotX() + leftLegX));
    }

    /**
     * Brings an angle into [-180, 180). % keeps the sign, then one 360 shift corrects each side.
     * For example, 190 becomes -170 and -540 becomes -180.
     */
    private float wrapDegrees(float angle) {
        angle %= 360.0F;
        if (angle >= 180.0F) {
            angle -= 360.0F;
        }

        if (angle < -180.0F) {
            angle += 360.0F;
        }

        return angle;
    }
}
