/*
 * Adds custom splash-potion recipes to the brewing stand by intercepting its checks and its brew
 * step. isBrewable and doBrew both call the same matcher, so the stand counts as brewable through
 * this path exactly when doBrew will run the custom brew. In that case vanilla brewing is skipped
 * for the whole stand. canPlaceItem admits the custom ingredients into slot 3 and the custom
 * potions into slots 0 to 2, and any other stack falls through to vanilla rules.
 */
package com.example.mixin;

import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.item.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1845;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2589;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2589.class)
public class BrewingStandBlockEntityMixin {

    /**
     * Only ever forces true; when no custom recipe matches, the vanilla check decides.
     */
    @Inject(method = "isBrewable", at = @At("HEAD"), cancellable = true)
    private static void mythic_moon$isBrewableCustom(class_1845 potionBrewing, class_2371<class_1799> slots, CallbackInfoReturnable<Boolean> cir) {
        if (mythic_moon$checkCustomBrewable(slots)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Cancelling here means bottles without a custom result are left untouched, even if vanilla
     * could have brewed them in the same step.
     */
    @Inject(method = "doBrew", at = @At("HEAD"), cancellable = true)
    private static void mythic_moon$doBrewCustom(class_1937 level, class_2338 pos, class_2371<class_1799> slots, CallbackInfo ci) {
        if (mythic_moon$checkCustomBrewable(slots)) {
            mythic_moon$performCustomBrew(level, pos, slots);
            ci.cancel();
        }
    }

    /**
     * Slot 3 holds the ingredient and slots 0 to 2 the bottles; one matching bottle is enough.
     */
    @Unique
    private static boolean mythic_moon$checkCustomBrewable(class_2371<class_1799> slots) {
        class_1799 ingredient = slots.get(3);
        // An empty ingredient slot can never match, so the loop is skipped.
        if (ingredient.method_7960()) return false;

        for (int i = 0; i < 3; i++) {
            class_1799 input = slots.get(i);
            if (!input.method_7960()) {
                class_1799 result = mythic_moon$getCustomBrewResult(input, ingredient);
                if (!result.method_7960()) return true;
            }
        }
        return false;
    }

    @Unique
    private static void mythic_moon$performCustomBrew(class_1937 level, class_2338 pos, class_2371<class_1799> slots) {
        // Each bottle is converted independently. Three mundane splash potions plus one Wolfsbane
        // yield three Wolfsbane splash potions for a single ingredient.
        class_1799 ingredient = slots.get(3);
        for (int i = 0; i < 3; i++) {
            class_1799 input = slots.get(i);
            if (!input.method_7960()) {
                class_1799 result = mythic_moon$getCustomBrewResult(input, ingredient);
                if (!result.method_7960()) {
                    slots.set(i, result);
                }
            }
        }
        // The ingredient is consumed once per brew, however many bottles changed.
        ingredient.method_7934(1);
        level.method_20290(1035, pos, 0); // Play brewing complete sound
    }

    /**
     * The first matching rule wins, and the empty stack means no recipe. Base potions come only
     * from a mundane splash potion plus Wolfsbane, Aconite or Garlic. Either of two vanilla items
     * then turns a base Wolfsbane or Aconite potion into its REDSTONE or GLOWSTONE variant.
     * Upgraded variants and the Garlic potion have no further step, because every upgrade rule
     * requires the base item as input.
     */
    @Unique
    private static class_1799 mythic_moon$getCustomBrewResult(class_1799 input, class_1799 ingredient) {
        // Wolfsbane
        if (ingredient.method_31574(ModBlocks.WOLFSBANE.method_8389()) && input.method_31574(class_1802.field_8436) && mythic_moon$isMundaneSplashPotion(input)) {
            return new class_1799(ModItems.WOLFSBANE_SPLASH_POTION);
        }
        if (ingredient.method_31574(class_1802.field_8725) && input.method_31574(ModItems.WOLFSBANE_SPLASH_POTION)) {
            return new class_1799(ModItems.WOLFSBANE_SPLASH_POTION_REDSTONE);
        }
        if (ingredient.method_31574(class_1802.field_8601) && input.method_31574(ModItems.WOLFSBANE_SPLASH_POTION)) {
            return new class_1799(ModItems.WOLFSBANE_SPLASH_POTION_GLOWSTONE);
        }

        // Aconite
        if (ingredient.method_31574(ModBlocks.ACONITE.method_8389()) && input.method_31574(class_1802.field_8436) && mythic_moon$isMundaneSplashPotion(input)) {
            return new class_1799(ModItems.ACONITE_SPLASH_POTION);
        }
        if (ingredient.method_31574(class_1802.field_8725) && input.method_31574(ModItems.ACONITE_SPLASH_POTION)) {
            return new class_1799(ModItems.ACONITE_SPLASH_POTION_REDSTONE);
        }
        if (ingredient.method_31574(class_1802.field_8601) && input.method_31574(ModItems.ACONITE_SPLASH_POTION)) {
            return new class_1799(ModItems.ACONITE_SPLASH_POTION_GLOWSTONE);
        }

        // Garlic
        if (ingredient.method_31574(ModItems.GARLIC) && input.method_31574(class_1802.field_8436) && mythic_moon$isMundaneSplashPotion(input)) {
            return new class_1799(ModItems.GARLIC_SPLASH_POTION);
        }

        return class_1799.field_8037;
    }

    @Unique
    private static boolean mythic_moon$isMundaneSplashPotion(class_1799 stack) {
        var comp = stack.method_57353();
        // Reads the potion contents component; a stack without it gives null and is rejected.
        var contents = comp.method_58694(class_9334.field_49651);
        // Only a potion with the mundane base qualifies
        if (contents != null && !contents.comp_2378().isEmpty()) {
            return contents.method_57401(class_1847.field_8967);
        }
        // Reached when the component is missing or carries no base potion.
        return false;
    }

    // Allow custom ingredients and custom potions into the brewing stand
    @Inject(method = "canPlaceItem", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$canPlaceItem(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // The two checks cover separate slot ranges, so at most one can fire, and neither ever
        // forces false.
        if (slot == 3 && mythic_moon$isCustomIngredient(stack)) {
            cir.setReturnValue(true);
        }
        // Custom potions are allowed in the bottle slots
        if (slot >= 0 && slot <= 2 && mythic_moon$isCustomPotion(stack)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Lists the same five items as BrewingStandIngredientSlotMixin and the ingredient checks in
     * the brew result method. If they drift apart, an ingredient could be brewable but not
     * insertable, or the reverse.
     */
    @Unique
    private static boolean mythic_moon$isCustomIngredient(class_1799 stack) {
        return stack.method_31574(ModBlocks.WOLFSBANE.method_8389()) || stack.method_31574(ModBlocks.ACONITE.method_8389()) ||
                stack.method_31574(ModItems.GARLIC) || stack.method_31574(class_1802.field_8725) || stack.method_31574(class_1802.field_8601);
    }

    /**
     * The seven custom potion items, base and upgraded, that may sit in a bottle slot.
     */
    @Unique
    private static boolean mythic_moon$isCustomPotion(class_1799 stack) {
        return stack.method_31574(ModItems.WOLFSBANE_SPLASH_POTION) || stack.method_31574(ModItems.WOLFSBANE_SPLASH_POTION_REDSTONE) || stack.method_31574(ModItems.WOLFSBANE_SPLASH_POTION_GLOWSTONE) ||
                stack.method_31574(ModItems.ACONITE_SPLASH_POTION) || stack.method_31574(ModItems.ACONITE_SPLASH_POTION_REDSTONE) || stack.method_31574(ModItems.ACONITE_SPLASH_POTION_GLOWSTONE) ||
                stack.method_31574(ModItems.GARLIC_SPLASH_POTION);
    }
}
