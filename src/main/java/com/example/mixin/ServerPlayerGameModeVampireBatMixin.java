/*
 * Restricts block interaction for players who are both vampire-infected and in bat form. Block
 * breaking is stopped and reported as failed. Using an item on a block is stopped unless the held
 * item passes the allow check. Both hooks run at HEAD, and setting a return value skips the
 * original logic.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class ServerPlayerGameModeVampireBatMixin {
    @Shadow protected class_3222 field_14008;

    @Inject(method = "destroyBlock", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$batFormNoBreak(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        if (field_14008 instanceof WerewolfAccess wa && wa.modid$isVampireInfected() && wa.modid$isVampireBatForm()) {
            // Returning false reports that no block was destroyed, and the original breaking code
            // is skipped.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "useItemOn", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$batFormNoUseOn(
            class_3222 p,
            class_1937 level,
            class_1799 stack,
            class_1268 hand,
            class_3965 hitResult,
            CallbackInfoReturnable<class_1269> cir) {
        // The check uses the player passed to this method, not the shadowed field.
        if (p instanceof WerewolfAccess wa && wa.modid$isVampireInfected() && wa.modid$isVampireBatForm()) {
            if (!isAllowedBatFormItem(stack)) {
                // field_5814 is returned in place of the original result, so the item's
                // use-on-block behaviour does not run.
                cir.setReturnValue(class_1269.field_5814);
            }
        }
    }

    /**
     * If the stack is one of the three listed items, it is allowed. Otherwise only HEART or LIVER
     * are allowed. For example, a HEART returns true and any unlisted item returns false.
     */
    private boolean isAllowedBatFormItem(class_1799 stack) {
        return !stack.method_31574(class_1802.field_8574) && !stack.method_31574(class_1802.field_8436) && !stack.method_31574(class_1802.field_8150)
                ? stack.method_31574(ModItems.HEART) || stack.method_31574(ModItems.LIVER)
                : true;
    }
}
