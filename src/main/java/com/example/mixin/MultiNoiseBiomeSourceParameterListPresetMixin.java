/*
 * Adds Crimson Grove and Feral Wilderness to the biome keys that one preset reports as used. They
 * are appended after the stream the original method returned, and other presets are left
 * unchanged.
 */
package com.example.mixin;

import com.example.werewolf.ModWorldGen;

import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_8197;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_8197.class_5305.class)
public class MultiNoiseBiomeSourceParameterListPresetMixin {
    @Inject(method = "usedBiomes", at = @At("RETURN"), cancellable = true)
    private void injectCustomBiomes(CallbackInfoReturnable<Stream<class_5321<class_1959>>> cir) {
        // This is an identity comparison, so only the single preset instance field_34499 is
        // extended.
        if ((Object) this == class_8197.class_5305.field_34499) {
            // The original stream is reused inside the concat and is consumed only when the
            // combined stream is read.
            cir.setReturnValue(Stream.concat(cir.getReturnValue(),
                    java.util.stream.Stream.of(ModWorldGen.CRIMSON_GROVE, ModWorldGen.FERAL_WILDERNESS)));
        }
    }
}
