/*
 * Attaches a client-only handler to the head of class_765's updateLightTexture. Its body is empty
 * and it never cancels, so the vanilla update always runs unchanged.
 */
package com.example.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_765.class)
public abstract class LightTextureMixin {

    @Inject(method = "updateLightTexture", at = @At("HEAD"))
    private void mythic_moon$bloodMoonLightmap(float partialTick, CallbackInfo ci) {
    }
}
