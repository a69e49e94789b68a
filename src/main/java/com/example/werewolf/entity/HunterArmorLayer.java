/*
 * Armor layer for WerewolfHunterEntity that maps armor slots onto named bones of the hunter's
 * GeckoLib model. It then draws each equipped piece with the equipment renderer under a fixed
 * mirror-and-scale transform. getRelevantBones supplies the bone-to-slot pairs, and
 * buildRenderTask is called with each pair's bone and stack.
 */
package com.example.werewolf.entity;

import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_10042;
import net.minecraft.class_10192;
import net.minecraft.class_11659;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_630;
import net.minecraft.class_9334;

import software.bernie.geckolib.cache.model.cuboid.CuboidGeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.builtin.ItemArmorGeoLayer;
import software.bernie.geckolib.util.RenderStateUtil;
import software.bernie.geckolib.util.RenderUtil;

/**
 * Armor layer for WerewolfHunterEntity that renders equipped armor on the model's GeckoLib bones.
 */
@Environment(EnvType.CLIENT)
public class HunterArmorLayer extends ItemArmorGeoLayer<WerewolfHunterEntity, Void, class_10042> {

    public HunterArmorLayer(GeoEntityRenderer<WerewolfHunterEntity, class_10042> entityRenderer, class_5617.class_5618 ctx) {
        super(entityRenderer, ctx);
    }

    @Override
    protected List<ItemArmorGeoLayer.RenderData> getRelevantBones(RenderPassInfo<class_10042> renderPassInfo) {
        // Both feet reuse the leg bones, so boots are drawn relative to "Right Leg" and "Left Leg"
        // rather than separate foot bones.
        return List.of(
                ItemArmorGeoLayer.RenderData.head("Head"),
                ItemArmorGeoLayer.RenderData.body("Body"),
                ItemArmorGeoLayer.RenderData.rightArm("Right Arm"),
                ItemArmorGeoLayer.RenderData.leftArm("Left Arm"),
                ItemArmorGeoLayer.RenderData.rightLeg("Right Leg"),
                ItemArmorGeoLayer.RenderData.leftLeg("Left Leg"),
                ItemArmorGeoLayer.RenderData.rightFoot("Right Leg"),
                ItemArmorGeoLayer.RenderData.leftFoot("Left Leg")
        );
    }

    @Override
    protected void buildRenderTask(RenderPassInfo<class_10042> renderPassInfo, class_1304 slot, Function<class_572<?>, class_630> modelPartFactory, class_1799 equipmentStack, CuboidGeoBone bone, class_11659 renderTasks) {
        // Empty slots, and items without an equippable component or without an asset key in it,
        // draw nothing and leave the pose stack untouched.
        if (equipmentStack == null || equipmentStack.method_7960()) return;
        class_10192 equippable = equipmentStack.method_58694(class_9334.field_54196);
        if (equippable == null || equippable.comp_3176().isEmpty()) return;
        
        class_4587 poseStack = renderPassInfo.poseStack();
        // The armor model receives a minimal clone of the render state instead of the full
        // GeckoLib state.
        class_10034 basisRenderState = RenderStateUtil.makeMinimalArmorRenderingClone(new class_10034(), renderPassInfo.renderState());
        class_572<class_10034> model = (class_572<class_10034>)this.getArmorModelForRender(bone, slot, equipmentStack, renderPassInfo.renderState());
        
        poseStack.method_22903();
        try {
            // Mirror and scale the armor to fit the hunter model
            poseStack.method_22905(-1.0f, -1.0f, 1.0f);
            poseStack.method_22905(0.7f, 1.08f, 0.7f);
            poseStack.method_22904(0.0, -3.1, 0.0);
            RenderUtil.translateAndRotateMatrixForBone(poseStack, bone);

            renderPassInfo.renderPosed(() -> this.equipmentRenderer.method_64077(
                    this.getEquipmentLayerType(renderPassInfo, bone, slot, equipmentStack, (class_5321)equippable.comp_3176().get()), 
                    (class_5321)equippable.comp_3176().get(), 
                    model, 
                    basisRenderState, 
                    equipmentStack, 
                    poseStack, 
                    renderTasks, 
                    renderPassInfo.packedLight(), 
                    renderPassInfo.packedOverlay()));
        } finally {
            // Popping in finally keeps pushes and pops balanced even if rendering throws, so later
            // layers get an unshifted stack.
            poseStack.method_22909();
        }
    }
}
