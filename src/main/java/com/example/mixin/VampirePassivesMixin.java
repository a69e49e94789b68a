/*
 * Cancels hurtServer at its start for players that are vampire-infected and not locked out
 * according to WerewolfUtil.isVampireLockedOut, when the damage source matches either of two
 * class_8111 keys. Setting the return value to false makes the call report no damage, and the rest
 * of the method is skipped.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class VampirePassivesMixin {

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void modid$vampireImmunities(class_3218 level, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof class_1657 player) {
            if (player instanceof WerewolfAccess access && access.modid$isVampireInfected() && !WerewolfUtil.isVampireLockedOut(access)) {
                if (source.method_49708(class_8111.field_42342) || source.method_49708(class_8111.field_42340)) {
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
