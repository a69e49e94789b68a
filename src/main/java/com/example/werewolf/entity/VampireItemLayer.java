/*
 * Renders items held by the vampire on the bones named RightHandItem and LeftHandItem, passing
 * those names to GeckoLib's ItemInHandGeoLayer base. Each frame addRenderData marks the render
 * state as not left-handed. submitItemStackRender later reads the snapshot that was filled,
 * including the VampireEntity stored by VampireRenderer, and picks one of three placements. Two
 * class_1802 items get their own item state, built and submitted here. A fixed set of melee items
 * is shifted and tilted. Any other item goes to the base render unchanged.
 */
package com.example.werewolf.entity;

import com.example.werewolf.item.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10042;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import software.bernie.geckolib.cache.model.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.builtin.ItemInHandGeoLayer;

@Environment(EnvType.CLIENT)
public class VampireItemLayer extends ItemInHandGeoLayer<VampireEntity, Void, class_10042> {

    /**
     * The two strings are the bone names the base layer looks for. The same names are tested in
     * submitItemStackRender to choose the hand context, so renaming a bone means changing both
     * places.
     */
    public VampireItemLayer(final GeoEntityRenderer<VampireEntity, class_10042> entityRenderer) {
        super(entityRenderer, "RightHandItem", "LeftHandItem");
    }

    @Override
    public void addRenderData(final VampireEntity animatable, final Void relatedObject, final class_10042 renderState, final float partialTick) {
        super.addRenderData(animatable, relatedObject, renderState, partialTick);
        // IS_LEFT_HANDED is always set to false, whatever the entity, after the base layer has
        // added its data.
        renderState.addGeckolibData(
                DataTickets.IS_LEFT_HANDED,
                false
        );
    }

    @Override
    protected void submitItemStackRender(final class_4587 poseStack, final GeoBone bone, final class_1799 stack, final class_811 displayContext, final class_10042 renderDataSnapshot, final class_11659 renderTasks, final class_12075 camera, final int packedLight, final int packedOverlay, final int renderColor) {
        // This call is matched by the one in the finally block, so the adjustments below stay
        // between the two calls on every exit path, including the early return and any exception.
        poseStack.method_22903();
        try {
            if ("Right Arm".equals(bone.name()) || "Left Arm".equals(bone.name()) || "RightHandItem".equals(bone.name()) || "LeftHandItem".equals(bone.name())) {
            }

            // meleeWeapon is true for four class_1802 items and the two ModItems silver weapons.
            // It is computed before the special-item branch but only used if that branch does not
            // return.
            boolean meleeWeapon = stack.method_31574(class_1802.field_8371) || stack.method_31574(class_1802.field_8475) || stack.method_31574(class_1802.field_8528) || stack.method_31574(class_1802.field_8062) || stack.method_31574(ModItems.SILVER_SWORD) || stack.method_31574(ModItems.SILVER_AXE);
            // Items field_8102 and field_8399 skip the base render and build their own item state
            // from the entity and the current level. If either of those is null, control falls
            // through to the normal path below, where meleeWeapon is false for them.
            if (stack.method_31574(class_1802.field_8102) || stack.method_31574(class_1802.field_8399)) {
                // The entity comes from the data VampireRenderer.addRenderData stored. The null
                // default sends the item through the base render instead.
                VampireEntity vampire = renderDataSnapshot.getOrDefaultGeckolibData(VampireDataTickets.ENTITY, (VampireEntity) null);
                class_310 minecraft = class_310.method_1551();
                if (vampire != null && minecraft.field_1687 != null) {
                    // Only the LeftHandItem bone gets field_4323. RightHandItem and any other bone
                    // get field_4320, whatever displayContext was passed in.
                    class_811 handContext = "LeftHandItem".equals(bone.name()) ? class_811.field_4323 : class_811.field_4320;
                    class_10444 itemState = new class_10444();
                    // The last argument below is the instance id cast to int plus the hand
                    // context's ordinal, so the two hands of one entity pass different values.
                    // With no id stored it is just the ordinal.
                    long instanceId = renderDataSnapshot.getOrDefaultGeckolibData(DataTickets.ANIMATABLE_INSTANCE_ID, 0L);
                    minecraft.method_65386().method_65598(itemState, stack, handContext, minecraft.field_1687, vampire, (int)instanceId + handContext.ordinal());
                    // field_8399 is shifted by -0.07 on the second axis and turned -45 degrees
                    // about class_7833.field_40714. field_8102 gets -0.18 and -78 degrees instead.
                    if (stack.method_31574(class_1802.field_8399)) {
                        poseStack.method_22904(0.0, -0.07, 0.0);
                        poseStack.method_22907(class_7833.field_40714.rotationDegrees(-45.0F));
                    } else {
                        poseStack.method_22904(0.0, -0.18, 0.0);
                        poseStack.method_22907(class_7833.field_40714.rotationDegrees(-78.0F));
                    }

                    // This submission uses class_4608.field_21444 and 0 in place of the
                    // packedOverlay and renderColor arguments. Returning right after it skips the
                    // base render, so the item is not submitted twice.
                    itemState.method_65604(poseStack, renderTasks, packedLight, class_4608.field_21444, 0);
                    return;
                }
            }

            // Melee items get a fixed offset of (0, -0.06, 0.18) and a -5 degree turn before the
            // base render. Other items reach it with the pose as it was.
            if (meleeWeapon) {
                poseStack.method_22904(0.0, -0.06, 0.18);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(-5.0F));
            }

            super.submitItemStackRender(poseStack, bone, stack, displayContext, renderDataSnapshot, renderTasks, camera, packedLight, packedOverlay, renderColor);
        } finally {
            poseStack.method_22909();
        }

    }
}
