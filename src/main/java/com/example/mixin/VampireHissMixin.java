/*
 * After a hurtServer call on a class_1309 returns, plays a sound at the entity's position with a
 * one-in-ten chance. It does so only when the damage was applied, the entity implements
 * WerewolfAccess, is vampire-infected and not in bat form, and the damage source yields an
 * attacker.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class VampireHissMixin {
    
    @Inject(method = "hurtServer", at = @At("RETURN"))
    private void mythic_moon$vampireHiss(class_3218 level, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Only when the damage was actually applied
        if (cir.getReturnValue()) {
            class_1309 self = (class_1309) (Object) this;
            if (self instanceof WerewolfAccess access && access.modid$isVampireInfected() && !access.modid$isVampireBatForm()) {
                class_1297 attacker = source.method_5529();
                // Damage whose source gives a null method_5529 result, with no attacker, never
                // triggers the sound.
                if (attacker != null) {
                    // 10% chance to play the hiss sound
                    if (self.method_59922().method_43057() < 0.1f) {
                        // Volume and pitch are fixed at 1.0; injecting at RETURN leaves the hurt
                        // result itself unchanged.
                        level.method_8396(null, self.method_24515(), class_3417.field_14938, class_3419.field_15248, 1.0f, 1.0f);
                    }
                }
            }
        }
    }
}
