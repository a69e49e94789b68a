package com.example.mixin;

import com.example.werewolf.WerewolfAccess;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class BatFormDamageMixin {

    // Uniques prevent collisions with other mixins in the environment
    @Unique
    private boolean mythic_moon$isBatFormAttacker = false;

    /**
     * Holds the target's velocity from the start of knockback to its end. It starts as
     * class_243.field_1353.
     */
    @Unique
    private class_243 mythic_moon$preKnockbackVelocity = class_243.field_1353;

    // Cap outgoing damage to 0.5 HP for Vampire Feral (bat) form.
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float mythic_moon$capBatFormDamage(float amount, class_3218 level, class_1282 source) {
        // method_5529 may return null. The instanceof check then fails and the flag is cleared.
        class_1297 attacker = source.method_5529();

        if (attacker instanceof WerewolfAccess access) {
            if (access.modid$isVampireInfected() && access.modid$isVampireBatForm()) {
                // Set here in hurtServer and read by the knockback TAIL hook, so this relies on
                // knockback running after this hook during the same hit.
                mythic_moon$isBatFormAttacker = true;
                // Replaces the incoming amount whatever its value, even when it is already below
                // 0.5.
                return 0.5F;
            }
            mythic_moon$isBatFormAttacker = false;
        } else {
            mythic_moon$isBatFormAttacker = false;
        }
        return amount;
    }

    // Capture velocity before knockback.
    @Inject(method = "knockback", at = @At("HEAD"))
    private void mythic_moon$captureKnockbackForBatForm(double strength, double x, double z, CallbackInfo ci) {
        mythic_moon$preKnockbackVelocity = ((class_1309) (Object) this).method_18798();
    }

    // Strip 90% of the knockback AFTER it was applied:
    // nudge the velocity vector back toward pre-knockback values by 90%, and
    // set hurtMarked so the updated velocity is sent to the client.
    @Inject(method = "knockback", at = @At("TAIL"))
    private void mythic_moon$reduceBatFormKnockback(double strength, double x, double z, CallbackInfo ci) {
        if (mythic_moon$isBatFormAttacker) {
            class_1309 self = (class_1309) (Object) this;
            class_243 post = self.method_18798();
            // Keeps 10% of the knockback change. Example: pre (0,0,0) and post (1,0.4,0) give
            // (0.1,0.04,0).
            self.method_18799(mythic_moon$preKnockbackVelocity.method_1019(
                    post.method_1020(mythic_moon$preKnockbackVelocity).method_1021(0.10)));
            self.field_6037 = true;
            // Cleared so that a later knockback not caused by bat form is left unreduced.
            mythic_moon$isBatFormAttacker = false;
        }
    }
}
