/*
 * Runs after the vanilla attribute lookup and, while the blood moon is active, replaces certain
 * environment attribute values with fixed integers. Five attributes matched by equals get one of
 * two constants. Any other attribute whose lower-cased toString contains sky, fog or cloud is
 * replaced only when vanilla already returned an Integer. With no blood moon, every value passes
 * through unchanged.
 */
package com.example.mixin;

import com.example.werewolf.BloodMoonManager;

import net.minecraft.class_12197;
import net.minecraft.class_12202;
import net.minecraft.class_12206;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_12202.class)
public abstract class EnvironmentAttributeProbeMixin {

    @Inject(method = "getValue", at = @At("RETURN"), cancellable = true)
    private <Value> void mythic_moon$overrideBloodMoonColors(class_12197<Value> attribute, float partialTick, CallbackInfoReturnable<Value> cir) {
        if (BloodMoonManager.isBloodMoonActive()) {
            if (attribute.equals(class_12206.field_63746) || attribute.equals(class_12206.field_63742) || attribute.equals(class_12206.field_64126)) {
                cir.setReturnValue((Value) Integer.valueOf(0xFF650205));
            } else if (attribute.equals(class_12206.field_64339)) {
                cir.setReturnValue((Value) Integer.valueOf(0xFF650205));
            } else if (attribute.equals(class_12206.field_64345)) {
                cir.setReturnValue((Value) Integer.valueOf(0xFF550000));
            } else {
                // Lower-casing makes the substring match case-insensitive. The Integer check
                // leaves values of other types untouched for these name-matched attributes.
                String path = attribute.toString().toLowerCase();
                if (path.contains("sky") || path.contains("fog") || path.contains("cloud")) {
                     if (cir.getReturnValue() instanceof Integer) {
                         cir.setReturnValue((Value) Integer.valueOf(0xFF650205));
                     }
                }
            }
        }
    }
}
