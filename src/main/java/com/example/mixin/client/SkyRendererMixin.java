/*
 * Alters sky rendering while BloodMoonClient.isBloodMoon() is true and maintains the shared static
 * flag BloodMoonClient.isRenderingMoon around the drawing of the moon and the celestial bodies.
 * extractRenderState is patched at TAIL, so its overrides replace values the original method
 * already wrote. The flag is set at the start of every renderMoon call. Outside a blood moon,
 * renderMoon's RETURN clears it; during one, it stays set until renderSunMoonAndStars returns.
 * Code reading the flag therefore sees true for the whole celestial pass during a blood moon, but
 * only inside renderMoon otherwise.
 */
package com.example.mixin.client;

import com.example.ExampleMod;
import com.example.werewolf.BloodMoonClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12076;
import net.minecraft.class_12131;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_9975;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_9975.class)
public abstract class SkyRendererMixin {

@Inject(method = "extractRenderState", at = @At("TAIL"))
private void mythic_moon$overrideSkyState(class_638 level, float partialTick, class_4184 camera, class_12076 state, CallbackInfo ci) {
    if (BloodMoonClient.isBloodMoon()) {
        // Enforce dark red skybox across all dimensions/biomes
        state.field_63097 = 0xFF550000;
        // These two fields are overridden together with the color above and only during a blood
        // moon; otherwise the values computed by the original method remain.
        state.field_63095 = 0;
        state.field_63090 = false;
    }
}

@Inject(method = "renderMoon", at = @At("HEAD"))
private void mythic_moon$beforeRenderMoon(class_12131 moonPhase, float alpha, class_4587 poseStack, CallbackInfo ci) {
    // Set on every moon render, blood moon or not; cleared at RETURN unless the blood moon celestial pass still holds it.
    BloodMoonClient.isRenderingMoon = true;
    if (BloodMoonClient.isBloodMoon()) {
        // Logs at info level on every renderMoon call while a blood moon is active.
        ExampleMod.LOGGER.info("[BloodMoon] SkyRendererMixin renderMoon HEAD active!");
    }
}

@Inject(method = "renderMoon", at = @At("RETURN"))
private void mythic_moon$afterRenderMoon(class_12131 moonPhase, float alpha, class_4587 poseStack, CallbackInfo ci) {
    if (!BloodMoonClient.isBloodMoon()) {
        BloodMoonClient.isRenderingMoon = false;
    }
}

    @Inject(method = "renderSunMoonAndStars", at = @At("HEAD"))
    private void mythic_moon$beforeRenderCelestials(class_4587 poseStack, float sunAngle, float moonAngle, float starAngle, class_12131 moonPhase, float rainBrightness, float starBrightness, CallbackInfo ci) {
        // Sets the flag for the whole celestial pass, not only while the moon itself is drawn.
        if (BloodMoonClient.isBloodMoon()) {
            BloodMoonClient.isRenderingMoon = true;
        }
    }

    @Inject(method = "renderSunMoonAndStars", at = @At("RETURN"))
    private void mythic_moon$afterRenderCelestials(class_4587 poseStack, float sunAngle, float moonAngle, float starAngle, class_12131 moonPhase, float rainBrightness, float starBrightness, CallbackInfo ci) {
        if (BloodMoonClient.isBloodMoon()) {
            BloodMoonClient.isRenderingMoon = false;
        }
    }
}
