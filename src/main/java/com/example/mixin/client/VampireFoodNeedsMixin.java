/*
 * For the local player's food data only, makes needsFood() return whether field_7756 is below 30
 * instead of running the original method. This applies when that player implements WerewolfAccess
 * and is vampire-infected.
 */
package com.example.mixin.client;

import com.example.werewolf.WerewolfAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1702;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1702.class)
public class VampireFoodNeedsMixin {

    private static final int VAMPIRE_MAX_FOOD = 30;

    @Shadow
    private int field_7756;

    @Inject(method = "needsFood()Z", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$clientVampireNeedsFood(CallbackInfoReturnable<Boolean> cir) {
        class_310 mc = class_310.method_1551();
        // With no client or no player there is nothing to compare against, so the original method
        // runs.
        if (mc == null || mc.field_1724 == null) {
            return;
        }
        // Only the local player's food data is affected
        if (((Object)this) != mc.field_1724.method_7344()) {
            return;
        }
        if (mc.field_1724 instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
            // Example: a field_7756 of 25 returns true, and 30 or more returns false.
            cir.setReturnValue(this.field_7756 < VAMPIRE_MAX_FOOD);
        }
    }
}
