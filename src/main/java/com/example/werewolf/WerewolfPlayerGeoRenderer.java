/*
 * Drives the client-side GeckoLib rendering that replaces a player with the werewolf model, using
 * WerewolfPlayerModel for resources and a glowing layer added at construction. Each frame
 * adjustModelBonesForRender reads values from the render state's GeckoLib data, then edits the
 * bone snapshots in a fixed order: head look offsets, procedural limb swing, the angry pose from
 * applyAngryPose when angry progress is above zero, the superclass adjustment, and finally
 * first-person hand isolation. Because the first-person step runs last, its resets win over every
 * earlier edit on the bones it touches.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5617;
import net.minecraft.class_742;

import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;
import software.bernie.geckolib.renderer.base.BoneSnapshots;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.builtin.AutoGlowingGeoLayer;

@Environment(EnvType.CLIENT)
public class WerewolfPlayerGeoRenderer extends GeoReplacedEntityRenderer<WerewolfPlayerAnimatable, class_742, class_10042> {
   /**
    * Fixed per renderer instance and used only to gate the ear part of the angry pose; the quad or
    * biped geometry is chosen separately by the model from the QUAD_MODE data on the render state.
    */
   private final boolean quadMode;

   public WerewolfPlayerGeoRenderer(class_5617.class_5618 context, boolean quadMode) {
      // The model and the shared INSTANCE animatable go to the superclass, and the glowing layer
      // is registered once per renderer.
      super(context, new WerewolfPlayerModel(), WerewolfPlayerAnimatable.INSTANCE);
      this.quadMode = quadMode;
      this.withRenderLayer(new AutoGlowingGeoLayer(this));
   }

   public class_1921 getRenderType(class_10042 renderState, class_2960 texture) {
      // The render state is ignored, so the render type depends only on the texture.
      return class_12249.method_75982(texture);
   }

   public void adjustModelBonesForRender(RenderPassInfo<class_10042> renderPassInfo, BoneSnapshots boneSnapshots) {
      class_10042 state = renderPassInfo.renderState();
      // With no render state nothing is adjusted, not even the superclass step further down.
      if (state != null) {
         float limbSwing = state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING, 0.0F);
         float limbAmount = state.getOrDefaultGeckolibData(WerewolfDataTickets.LIMB_SWING_AMOUNT, 0.0F);
         float angryProgress = state.getOrDefaultGeckolibData(WerewolfDataTickets.ANGRY_PROGRESS, 0.0F);
         state.getOrDefaultGeckolibData(WerewolfDataTickets.ATTACKING, false).booleanValue();
         boolean crouching = state.getOrDefaultGeckolibData(WerewolfDataTickets.CROUCHING, false);
         boneSnapshots.ifPresent("head", snapshot -> {
            // Both head offsets are render-state angles in degrees, converted to radians and
            // subtracted from the rotation the head already has.
            snapshot.setRotY(snapshot.getRotY() - (float)Math.toRadians((double)state.field_53447));
            snapshot.setRotX(snapshot.getRotX() - (float)Math.toRadians((double)state.field_53448));
         });
         // Arms use the leg phase shifted by pi, so each arm swings against the leg on its side.
         // Example: limbSwing 0 and limbAmount 1 give legRot = cos(0) * 0.45 = 0.45 and armRot =
         // cos(pi) * 0.65 = -0.65, so left leg +0.45, right leg -0.45, left arm -0.65, right arm
         // +0.65 radians; limbAmount 0 removes all swing.
         float legRot = (float)Math.cos((double)(limbSwing * 0.5F)) * 0.45F * limbAmount;
         float armRot = (float)Math.cos((double)(limbSwing * 0.5F + (float)Math.PI)) * 0.65F * limbAmount;
         boneSnapshots.ifPresent("left_leg", snapshot -> snapshot.setRotX(snapshot.getRotX() + legRot));
         boneSnapshots.ifPresent("right_leg", snapshot -> snapshot.setRotX(snapshot.getRotX() - legRot));
         boneSnapshots.ifPresent("left_arm", snapshot -> snapshot.setRotX(snapshot.getRotX() + armRot));
         boneSnapshots.ifPresent("right_arm", snapshot -> snapshot.setRotX(snapshot.getRotX() - armRot));
         if (angryProgress > 0.0F) {
            applyAngryPose(boneSnapshots, angryProgress, state.field_53328, this.quadMode, crouching);
         }

         // Runs after the procedural edits above and before the first-person step below.
         super.adjustModelBonesForRender(renderPassInfo, boneSnapshots);
         int firstPersonHandMode = state.getOrDefaultGeckolibData(WerewolfDataTickets.FIRST_PERSON_HAND_MODE, 0);
         // First-person hand: hide the body and show only the arm of the active hand (1 = right, 2 = left)
         if (firstPersonHandMode == 1 || firstPersonHandMode == 2) {
            // Body bones are hidden and their rotation and translation zeroed, discarding the
            // swing, wag and superclass edits made earlier in this call.
            boneSnapshots.ifPresent("bb_main", snapshot -> {
               snapshot.skipRender(true);
               snapshot.setRotX(0.0F);
               snapshot.setRotY(0.0F);
               snapshot.setRotZ(0.0F);
               snapshot.setTranslateX(0.0F);
               snapshot.setTranslateY(0.0F);
               snapshot.setTranslateZ(0.0F);
            });
            boneSnapshots.ifPresent("bb_main2", snapshot -> {
               snapshot.skipRender(true);
               snapshot.setRotX(0.0F);
               snapshot.setRotY(0.0F);
               snapshot.setRotZ(0.0F);
               snapshot.setTranslateX(0.0F);
               snapshot.setTranslateY(0.0F);
               snapshot.setTranslateZ(0.0F);
            });
            boneSnapshots.ifPresent("torso", snapshot -> {
               snapshot.skipRender(true);
               snapshot.setRotX(0.0F);
               snapshot.setRotY(0.0F);
               snapshot.setRotZ(0.0F);
               snapshot.setTranslateX(0.0F);
               snapshot.setTranslateY(0.0F);
               snapshot.setTranslateZ(0.0F);
            });
            // Head parts and legs are only hidden; their transforms stay as set above.
            boneSnapshots.ifPresent("head", snapshot -> snapshot.skipRender(true));
            boneSnapshots.ifPresent("ears", snapshot -> snapshot.skipRender(true));
            boneSnapshots.ifPresent("left_ears", snapshot -> snapshot.skipRender(true));
            boneSnapshots.ifPresent("right_ears", snapshot -> snapshot.skipRender(true));
            boneSnapshots.ifPresent("jaw", snapshot -> snapshot.skipRender(true));
            boneSnapshots.ifPresent("snout", snapshot -> snapshot.skipRender(true));
            boneSnapshots.ifPresent("left_leg", snapshot -> snapshot.skipRender(true));
            boneSnapshots.ifPresent("right_leg", snapshot -> snapshot.skipRender(true));
            // Mode 1 shows the right arm and fingers and hides the left; the else branch is mode 2
            // and mirrors it. The shown arm's transforms are zeroed so it renders in its rest pose
            // without walk swing.
            if (firstPersonHandMode == 1) {
               boneSnapshots.ifPresent("left_arm", snapshot -> snapshot.skipRender(true));
               boneSnapshots.ifPresent("left_fingers", snapshot -> snapshot.skipRender(true));
               boneSnapshots.ifPresent("right_arm", snapshot -> {
                  snapshot.skipRender(false);
                  snapshot.setRotX(0.0F);
                  snapshot.setRotY(0.0F);
                  snapshot.setRotZ(0.0F);
                  snapshot.setTranslateX(0.0F);
                  snapshot.setTranslateY(0.0F);
                  snapshot.setTranslateZ(0.0F);
               });
               boneSnapshots.ifPresent("right_fingers", snapshot -> {
                  snapshot.skipRender(false);
                  snapshot.setRotX(0.0F);
                  snapshot.setRotY(0.0F);
                  snapshot.setRotZ(0.0F);
                  snapshot.setTranslateX(0.0F);
                  snapshot.setTranslateY(0.0F);
                  snapshot.setTranslateZ(0.0F);
               });
            } else {
               boneSnapshots.ifPresent("right_arm", snapshot -> snapshot.skipRender(true));
               boneSnapshots.ifPresent("right_fingers", snapshot -> snapshot.skipRender(true));
               boneSnapshots.ifPresent("left_arm", snapshot -> {
                  snapshot.skipRender(false);
                  snapshot.setRotX(0.0F);
                  snapshot.setRotY(0.0F);
                  snapshot.setRotZ(0.0F);
                  snapshot.setTranslateX(0.0F);
                  snapshot.setTranslateY(0.0F);
                  snapshot.setTranslateZ(0.0F);
               });
               boneSnapshots.ifPresent("left_fingers", snapshot -> {
                  snapshot.skipRender(false);
                  snapshot.setRotX(0.0F);
                  snapshot.setRotY(0.0F);
                  snapshot.setRotZ(0.0F);
                  snapshot.setTranslateX(0.0F);
                  snapshot.setTranslateY(0.0F);
                  snapshot.setTranslateZ(0.0F);
               });
            }
         }

      }
   }

   /**
    * Adds a side-to-side wag to bb_main and tail and, only for an upright non-crouching werewolf,
    * pinned-back spread ears; every offset scales linearly with progress.
    */
   private static void applyAngryPose(BoneSnapshots boneSnapshots, float progress, float ageInTicks, boolean quadMode, boolean crouching) {
      float wagSpeed = 8.241758F;
      // The cycle is kept within one turn. Example: ageInTicks 100 gives 100 * 8.241758 * 0.1 =
      // 82.418, and removing 13 turns of 6.283 leaves about 0.736.
      float wagCycle = ageInTicks * wagSpeed * 0.1F % ((float)Math.PI * 2F);
      // The wag is 45 degrees times progress times class_3532.method_15374 of the cycle, and
      // bb_main and tail receive the same added Y rotation.
      float wagAngle = (float)Math.toRadians((double)45.0F) * class_3532.method_15374(wagCycle) * progress;
      boneSnapshots.ifPresent("bb_main", snapshot -> snapshot.setRotY(snapshot.getRotY() + wagAngle));
      boneSnapshots.ifPresent("tail", snapshot -> snapshot.setRotY(snapshot.getRotY() + wagAngle));
      if (!quadMode && !crouching) {
         // Both ears tilt back by 15 degrees times progress and spread in opposite Y directions by
         // 10 degrees times progress; at progress 1 that is 15 and plus or minus 10 degrees.
         float tuckBack = (float)Math.toRadians((double)15.0F) * progress;
         float spreadOut = (float)Math.toRadians((double)10.0F) * progress;
         boneSnapshots.ifPresent("left_ears", snapshot -> {
            snapshot.setRotX(snapshot.getRotX() + tuckBack);
            snapshot.setRotY(snapshot.getRotY() + spreadOut);
         });
         boneSnapshots.ifPresent("right_ears", snapshot -> {
            snapshot.setRotX(snapshot.getRotX() + tuckBack);
            snapshot.setRotY(snapshot.getRotY() - spreadOut);
         });
      }
   }
}
