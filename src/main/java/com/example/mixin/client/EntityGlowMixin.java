/*
 * Forces isCurrentlyGlowing to return true on the client for entities whose method_5628 id
 * WerewolfClientInput reports as glowing; other entities fall through to the normal check.
 */
package com.example.mixin.client;

import com.example.werewolf.WerewolfClientInput;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public abstract class EntityGlowMixin {

    @Inject(method = "isCurrentlyGlowing", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$predatorSenseGlow(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        // The method_73183 result must be non-null and pass method_8608 before the id is looked
        // up; otherwise nothing is changed.
        if (self.method_73183() != null && self.method_73183().method_8608()) {
            if (WerewolfClientInput.isEntityGlowing(self.method_5628())) {
                cir.setReturnValue(true);
            }
        }
    }
}
