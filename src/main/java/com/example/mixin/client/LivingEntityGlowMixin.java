/*
 * Makes the hasEffect and getEffect queries on class_1309 report the effect class_1294.field_5912
 * for any entity whose method_5628() value WerewolfClientInput.isEntityGlowing accepts, even
 * though the entity holds no such effect. Both HEAD injections use the same three-part test, so
 * the two answers agree, and when the test fails the original method runs unchanged.
 */
package com.example.mixin.client;

import com.example.werewolf.WerewolfClientInput;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class LivingEntityGlowMixin {

    /**
     * Each getEffect call builds a fresh instance with this duration, so callers always see 40 and
     * it never counts down.
     */
    private static final int FAKE_GLOW_DURATION_TICKS = 40;

    @Inject(method = "hasEffect", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$fakeGlowHasEffect(class_6880<class_1291> effect, CallbackInfoReturnable<Boolean> cir) {
        if (effect == class_1294.field_5912) {
            class_1309 self = (class_1309)(Object)this;
            // The null check on method_73183() comes first so that calling method_8608() on it
            // cannot throw.
            if (self.method_73183() != null && self.method_73183().method_8608() && WerewolfClientInput.isEntityGlowing(self.method_5628())) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "getEffect", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$fakeGlowGetEffect(class_6880<class_1291> effect, CallbackInfoReturnable<class_1293> cir) {
        if (effect == class_1294.field_5912) {
            class_1309 self = (class_1309)(Object)this;
            if (self.method_73183() != null && self.method_73183().method_8608() && WerewolfClientInput.isEntityGlowing(self.method_5628())) {
                cir.setReturnValue(new class_1293(class_1294.field_5912, FAKE_GLOW_DURATION_TICKS, 0, false, false, false));
            }
        }
    }
}
