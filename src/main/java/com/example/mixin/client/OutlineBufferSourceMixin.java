/*
 * When WerewolfClientInput.getPredatorSenseGlowAlpha() is non-negative, setColor(int) on
 * class_4618 stores WerewolfClientInput.resolveOutlineColor(color) in field_61740 and the original
 * method is cancelled. A negative value leaves setColor untouched.
 */
package com.example.mixin.client;

import com.example.werewolf.WerewolfClientInput;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4618;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4618.class)
public abstract class OutlineBufferSourceMixin {

    @Shadow
    private int field_61740;

    @Inject(method = "setColor(I)V", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$fadePredatorSenseOutline(int color, CallbackInfo ci) {
        int customAlpha = WerewolfClientInput.getPredatorSenseGlowAlpha();
        // Only a negative value switches the override off; zero still counts as active.
        if (customAlpha >= 0) {
            this.field_61740 = WerewolfClientInput.resolveOutlineColor(color);
            ci.cancel();
        }
    }
}
