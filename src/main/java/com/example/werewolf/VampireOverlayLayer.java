/*
 * Client render layer on the player model that draws extra texture passes for vampire eye and claw
 * variants taken from the render state. When the state implements VampireRenderState, an eye
 * variant from 1 to 12 picks texture f<n>.png, and claw variant 1 or 2 picks dark or light claws.
 * Each texture is drawn as its own pass of the parent model.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_591;
import net.minecraft.class_922;

@Environment(EnvType.CLIENT)
public class VampireOverlayLayer extends class_3887<class_10055, class_591> {

    public VampireOverlayLayer(class_3883<class_10055, class_591> parent) {
        super(parent);
    }

    @Override
    public void method_4199(class_4587 poseStack, class_11659 submitNodeCollector, int light, class_10055 renderState, float yRot, float xRot) {
        if (renderState instanceof VampireRenderState vState) {
            int eyeVar = vState.mythic_moon$getEyeVariant();
            int clawVar = vState.mythic_moon$getClawVariant();

            // An eye variant of 0 or outside 1-12 draws no eyes. For example, 5 loads
            // textures/entity/f5.png in the mythic_moon namespace.
            if (eyeVar >= 1 && eyeVar <= 12) {
                class_2960 eyeTex = class_2960.method_60655("mythic_moon", "textures/entity/f" + eyeVar + ".png");
                renderOverlay(this.method_17165(), eyeTex, poseStack, submitNodeCollector, light, renderState, 1);
            }

            // Claw variants other than 1 and 2 draw nothing.
            if (clawVar == 1) {
                class_2960 clawTex = class_2960.method_60655("mythic_moon", "textures/entity/dark_claws.png");
                renderOverlay(this.method_17165(), clawTex, poseStack, submitNodeCollector, light, renderState, 2);
            } else if (clawVar == 2) {
                class_2960 clawTex = class_2960.method_60655("mythic_moon", "textures/entity/light_claws.png");
                renderOverlay(this.method_17165(), clawTex, poseStack, submitNodeCollector, light, renderState, 2);
            }
        }
    }

    /**
     * Submits the parent model again with a render type built from the texture, at the layer's
     * light value. The push and pop keep any pose change local to this pass.
     */
    private static void renderOverlay(class_591 model, class_2960 texture, class_4587 poseStack, class_11659 submitNodeCollector, int light, class_10055 renderState, int order) {
        poseStack.method_22903();
        submitNodeCollector.method_73490(model, renderState, poseStack, class_12249.method_76006(texture), light, class_922.method_23622(renderState, 0.0F), -1, null, renderState.field_61821, null);
        poseStack.method_22909();
    }
}
