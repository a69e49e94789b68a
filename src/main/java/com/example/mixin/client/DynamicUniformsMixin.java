/*
 * While BloodMoonClient reports a blood moon and its isRenderingMoon flag is set, replaces the
 * first Vector4fc argument of writeTransform with a fixed colour (2.5, 0.45, 0.55), keeping only
 * the incoming w component; otherwise the argument passes through.
 */
package com.example.mixin.client;

import com.example.werewolf.BloodMoonClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11282;

import org.joml.Vector4f;
import org.joml.Vector4fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_11282.class)
public abstract class DynamicUniformsMixin {

    @ModifyVariable(
            method = "writeTransform", 
            at = @At("HEAD"), 
            argsOnly = true, 
            ordinal = 0
    )
    private Vector4fc mythic_moon$tintMoonUniform(Vector4fc color) {
        if (BloodMoonClient.isBloodMoon() && BloodMoonClient.isRenderingMoon) {
            return new Vector4f(2.5f, 0.45f, 0.55f, color.w()); // Blood red tint
        }
        return color;
    }
}
