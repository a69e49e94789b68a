/*
 * Calls WerewolfClientInput.triggerItemUseHit with the stack in the used hand after either
 * item-use method of class_636 returns a qualifying result. The injections run at RETURN, so the
 * stack is read as it stands after the use has finished.
 */
package com.example.mixin.client;

import com.example.werewolf.WerewolfClientInput;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class MultiPlayerGameModeItemUseMixin {

    @Inject(method = "useItemOn", at = @At("RETURN"))
    private void onUseItemOn(class_746 player, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        // useItemOn triggers only when method_23665() is true on the result, while useItem below
        // also accepts class_1269.field_5812.
        if (cir.getReturnValue().method_23665()) {
            class_1799 stack = player.method_5998(hand);
            WerewolfClientInput.triggerItemUseHit(stack);
        }
    }

    @Inject(method = "useItem", at = @At("RETURN"))
    private void onUseItem(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        class_1269 result = cir.getReturnValue();
        // The identity comparison lets field_5812 trigger on its own, whatever method_23665()
        // reports for it.
        if (result.method_23665() || result == class_1269.field_5812) {
            class_1799 stack = player.method_5998(hand);
            WerewolfClientInput.triggerItemUseHit(stack);
        }
    }
}
