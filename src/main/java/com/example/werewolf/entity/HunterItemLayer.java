/*
 * Held-item layer for WerewolfHunterEntity bound to the "RightHandItem" and "LeftHandItem" bones.
 * It logs each bone lookup and forces right-handedness into the render state. Before drawing, it
 * shifts the item toward the palm. Bows and crossbows go through a separate path that builds the
 * item render state itself from the entity stored under HunterDataTickets.ENTITY. Other items are
 * tilted when they are melee weapons and then drawn by the parent layer.
 */
package com.example.werewolf.entity;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_811;

import software.bernie.geckolib.cache.model.BakedGeoModel;
import software.bernie.geckolib.cache.model.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.builtin.BlockAndItemGeoLayer;
import software.bernie.geckolib.renderer.layer.builtin.ItemInHandGeoLayer;

@Environment(EnvType.CLIENT)
public class HunterItemLayer extends ItemInHandGeoLayer<WerewolfHunterEntity, Void, class_10042> {

    public HunterItemLayer(GeoEntityRenderer<WerewolfHunterEntity, class_10042> renderer) {
        super(renderer, "RightHandItem", "LeftHandItem");
    }

    @Override
    protected List<BlockAndItemGeoLayer.RenderData<class_10042>> getRelevantBones(class_10042 renderState, BakedGeoModel model) {
        // The parent list is returned unchanged; the method only logs its size and whether each
        // named bone exists in the model.
        List<BlockAndItemGeoLayer.RenderData<class_10042>> bones = super.getRelevantBones(renderState, model);
        com.example.ExampleMod.LOGGER.info("HunterItemLayer getRelevantBones count: " + (bones != null ? bones.size() : 0));
        if (bones != null) {
            for (BlockAndItemGeoLayer.RenderData<class_10042> data : bones) {
                com.example.ExampleMod.LOGGER.info("HunterItemLayer bone: " + data.boneName() + ", present in model: " + model.getBone(data.boneName()).isPresent());
            }
        }
        return bones;
    }

    @Override
    public void addRenderData(WerewolfHunterEntity animatable, Void relatedObject, class_10042 renderState, float partialTick) {
        super.addRenderData(animatable, relatedObject, renderState, partialTick);
        // Written after the parent call so the value set by super is overwritten: the hunter is
        // always treated as right-handed.
        renderState.addGeckolibData(software.bernie.geckolib.constant.DataTickets.IS_LEFT_HANDED, false);
        com.example.ExampleMod.LOGGER.info("HunterItemLayer addRenderData mainhand item: " + String.valueOf(animatable.method_6047()));
    }

    @Override
    protected void submitItemStackRender(class_4587 poseStack, software.bernie.geckolib.cache.model.GeoBone bone, class_1799 stack, class_811 displayContext, class_10042 renderState, class_11659 renderTasks, class_12075 cameraState, int packedLight, int packedOverlay, int renderColor) {
        com.example.ExampleMod.LOGGER.info("submitItemStackRender called for bone: " + bone.name() + ", stack: " + stack);
        poseStack.method_22903();
        try {
            if ("Right Arm".equals(bone.name()) || "Left Arm".equals(bone.name()) || "RightHandItem".equals(bone.name()) || "LeftHandItem".equals(bone.name())) {
                // No-op; specific adjustments below
            }
            
            // Adjust X offset slightly to center on the palm instead of the inner edge
            double xOffset = "LeftHandItem".equals(bone.name()) ? -0.35 : 0.35;
            // Adjust Y offset so the weapon is centered in the palm instead of at the wrist
            double yOffset = 0.74; 
            // Add a small Z offset to ensure it's in front of the hand
            double zOffset = 0.05;

            boolean isMeleeWeapon = stack.method_31574(net.minecraft.class_1802.field_8371) || stack.method_31574(net.minecraft.class_1802.field_8475) || stack.method_31574(net.minecraft.class_1802.field_8528) || stack.method_31574(net.minecraft.class_1802.field_8062) || stack.method_31574(com.example.werewolf.item.ModItems.SILVER_SWORD) || stack.method_31574(com.example.werewolf.item.ModItems.SILVER_AXE);

            // Bows and crossbows need the hunter entity and the client world; if either is
            // missing, this branch falls through to the parent render with no offset or rotation
            // applied.
            if (stack.method_31574(net.minecraft.class_1802.field_8102) || stack.method_31574(net.minecraft.class_1802.field_8399)) {
                WerewolfHunterEntity entity = renderState.getOrDefaultGeckolibData(HunterDataTickets.ENTITY, (WerewolfHunterEntity) null);
                net.minecraft.class_310 client = net.minecraft.class_310.method_1551();
                if (entity != null && client.field_1687 != null) {
                    // Use the hand-specific ItemDisplayContext
                    class_811 actualContext = "LeftHandItem".equals(bone.name()) ? class_811.field_4323 : class_811.field_4320;
                    class_10444 state = new class_10444();
                    long instanceId = renderState.getOrDefaultGeckolibData(software.bernie.geckolib.constant.DataTickets.ANIMATABLE_INSTANCE_ID, 0L);
                    // The seed is the render state's instance id, cast to int, plus the context's
                    // ordinal, so the two hands of one hunter get different seeds.
                    client.method_65386().method_65598(state, stack, actualContext, client.field_1687, entity, (int)instanceId + actualContext.ordinal());
                    
                    if (stack.method_31574(net.minecraft.class_1802.field_8399)) {
                        // For crossbow, shift Y slightly and tilt less
                        yOffset += 0.05;
                        poseStack.method_22904(xOffset, yOffset, zOffset);
                        poseStack.method_22907(net.minecraft.class_7833.field_40714.rotationDegrees(-45.0f));
                    } else {
                        // For bow
                        poseStack.method_22904(xOffset, yOffset, zOffset);
                        poseStack.method_22907(net.minecraft.class_7833.field_40714.rotationDegrees(-78.0f));
                    }
                    
                    // Rendering happens here from the locally built state, and the return skips
                    // the parent render; the finally block still pops the stack.
                    state.method_65604(poseStack, renderTasks, packedLight, class_4608.field_21444, 0);
                    return;
                }
            } else if (isMeleeWeapon) {
                poseStack.method_22904(xOffset, yOffset, zOffset);
                poseStack.method_22907(net.minecraft.class_7833.field_40714.rotationDegrees(-5.0f));
            } else {
                poseStack.method_22904(xOffset, yOffset, zOffset);
            }
            
            super.submitItemStackRender(poseStack, bone, stack, displayContext, renderState, renderTasks, cameraState, packedLight, packedOverlay, renderColor);
        } finally {
            // The push before the try and this pop bracket every path, including the early return,
            // so the caller's pose stack comes back unchanged.
            poseStack.method_22909();
        }
    }
}
