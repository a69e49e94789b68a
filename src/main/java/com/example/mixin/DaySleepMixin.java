/*
 * Lets vampire- or werewolf-infected players sleep before nightfall by rewriting one failure
 * result of the server player's startSleepInBed.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.mojang.datafixers.util.Either;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3902;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class DaySleepMixin {

    @Inject(method = "startSleepInBed", at = @At("RETURN"), cancellable = true)
    private void mythic_moon$allowDaySleep(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
        class_3222 player = (class_3222) (Object) this;

        if (player instanceof WerewolfAccess access) {
            if (access.modid$isVampireInfected() || access.modid$isWerewolfInfected()) {

                // Wraps the world's time into a single day: 30000 gives 6000, which is below 13000
                // and so counts as day.
                long timeOfDay = player.method_51469().method_8532() % 24000L;

                if (timeOfDay < 13000L) {
                    Either<class_1657.class_1658, class_3902> originalResult = cir.getReturnValue();

                    class_1657.class_1658 problem = originalResult.left().orElse(null);
                    // Only this one failure reason is overridden; other reasons, and every
                    // success, pass through unchanged.
                    if (problem == class_1657.class_1658.field_7531) {
                        // Calls method_18403 with the bed position, then replaces the failure with
                        // a success result for the caller.
                        player.method_18403(pos);
                        cir.setReturnValue(Either.right(class_3902.field_17274));
                    }
                }
            }
        }
    }
}
