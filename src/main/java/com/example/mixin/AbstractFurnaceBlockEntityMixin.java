package com.example.mixin;

import com.example.werewolf.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;
import net.minecraft.class_2609;
import net.minecraft.class_5455;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks the static burn step of class_2609 and acts only after it returns.
 */
@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    // Whether the input held an Ocean Water Bucket when the burn step began
    @Unique
    private static boolean oceanWaterInput;

    @Inject(
            method = "burn(Lnet/minecraft/core/RegistryAccess;Lnet/minecraft/world/item/crafting/RecipeHolder;Lnet/minecraft/world/item/crafting/SingleRecipeInput;Lnet/minecraft/core/NonNullList;I)Z",
            at = @At("HEAD")
    )
    private static void recordOceanWaterInput(class_5455 registryAccess, class_8786<?> recipe, class_9696 input, class_2371<class_1799> items, int maxStackSize, CallbackInfoReturnable<Boolean> cir) {
        oceanWaterInput = input.comp_2676().method_31574(ModItems.OCEAN_WATER_BUCKET);
    }

    // Runs after the furnace's static burn step
    @Inject(
            method = "burn(Lnet/minecraft/core/RegistryAccess;Lnet/minecraft/world/item/crafting/RecipeHolder;Lnet/minecraft/world/item/crafting/SingleRecipeInput;Lnet/minecraft/core/NonNullList;I)Z",
            at = @At("RETURN")
    )
    private static void refundBucketOnOceanWaterSmelt(class_5455 registryAccess, class_8786<?> recipe, class_9696 input, class_2371<class_1799> items, int maxStackSize, CallbackInfoReturnable<Boolean> cir) {
        // If a smelt actually occurred and the input was the Ocean Water Bucket...
        if (cir.getReturnValue() && oceanWaterInput) {
            // This is read after burn has returned, so slot 0 already reflects the input that was
            // used up.
            class_1799 inputSlot = items.get(0);

            // If the stack is now empty, it means the final ocean water bucket was just smelted.
            // Give them back an empty bucket instead of letting it disappear.
            if (inputSlot.method_7960()) {
                // A bucket comes back only when the slot is now empty. With 2 or more buckets in
                // the slot, nothing is returned until the last one is smelted.
                items.set(0, new class_1799(class_1802.field_8550));
            }
        }
    }
}
