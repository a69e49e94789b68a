/*
 * During a blood moon, replaces the fog color with a fixed dark red. Both computeFogColor and
 * setupFog return a Vector4f. Each hook lets the vanilla method finish, then overwrites its result
 * when BloodMoonClient.isBloodMoon() is true; otherwise the vanilla value is kept.
 */
package com.example.mixin.client;

import com.example.werewolf.BloodMoonClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;
import net.minecraft.class_9779;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_758.class)
public abstract class FogRendererMixin {
    @Inject(method = "computeFogColor", at = @At("RETURN"), cancellable = true)
    private void mythic_moon$bloodMoonFogColor(class_4184 camera, float partialTick, class_638 level, int renderDistance, float darkenFactor, CallbackInfoReturnable<Vector4f> cir) {
        if (BloodMoonClient.isBloodMoon()) {
            // Components are red, green, blue and alpha; red dominates, and alpha 1.0 makes the
            // color fully opaque.
            cir.setReturnValue(new Vector4f(0.35F, 0.02F, 0.04F, 1.0F));
        }
    }

    @Inject(method = "setupFog", at = @At("RETURN"), cancellable = true)
    private void mythic_moon$bloodMoonSetupFog(class_4184 camera, int renderDistance, class_9779 delta, float darkenFactor, class_638 level, CallbackInfoReturnable<Vector4f> cir) {
        if (BloodMoonClient.isBloodMoon()) {
            // Uses the same color as computeFogColor, so both paths agree during a blood moon.
            cir.setReturnValue(new Vector4f(0.35F, 0.02F, 0.04F, 1.0F));
        }
    }
}
