/*
 * Lets the brewing stand menu's ingredient slot accept the mod's brewing ingredients when they are
 * placed through the menu. It only forces true for the five listed items and leaves every other
 * stack to the vanilla check.
 */
package com.example.mixin;

import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.inventory.BrewingStandMenu$IngredientsSlot")
public class BrewingStandIngredientSlotMixin {
    @Inject(method = "mayPlace", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$allowCustomIngredients(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // Same five items as the stand's custom ingredient check; the two lists have to stay in
        // step.
        if (stack.method_31574(ModBlocks.WOLFSBANE.method_8389()) ||
                stack.method_31574(ModBlocks.ACONITE.method_8389()) ||
                stack.method_31574(ModItems.GARLIC) ||
                stack.method_31574(class_1802.field_8725) ||
                stack.method_31574(class_1802.field_8601)) {

            cir.setReturnValue(true);
        }
    }
}
