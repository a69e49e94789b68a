/*
 * After each game renderer render call, draws predator-sense outlines when WerewolfClientInput
 * asks for them. It reaches field_1769 through the shadowed client field and calls its
 * method_3254, skipping the call when field_1769 is null.
 */
package com.example.mixin.client;

import com.example.werewolf.WerewolfClientInput;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererPredatorSenseMixin {
    @Shadow @Final private class_310 field_4015;

    /**
     * Hooked at the tail, so the call happens after the rest of render has run for the frame.
     */
    @Inject(method = "render(Lnet/minecraft/client/DeltaTracker;Z)V", at = @At("TAIL"))
    private void mythic_moon$renderPredatorSenseOutline(class_9779 deltaTracker, boolean renderLevel, CallbackInfo ci) {
        if (WerewolfClientInput.shouldRenderPredatorSenseOutlines() && this.field_4015.field_1769 != null) {
            this.field_4015.field_1769.method_3254();
        }
    }
}
