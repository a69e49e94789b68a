/*
 * Replaces the death message for the entity this combat tracker belongs to when that entity died
 * from sun exposure as a vampire or from bleeding. Both cases rely on static flags owned by other
 * classes: VampireEvents.isSunDamaging, WerewolfBleedingEffect.isBleedingDamage and
 * WerewolfNetworking.isSuckingDamage. These must be set at the moment the message is built for the
 * override to apply. When neither case matches, the vanilla message is used.
 */
package com.example.mixin;

import com.example.werewolf.VampireEvents;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfBleedingEffect;
import com.example.werewolf.WerewolfEffects;
import com.example.werewolf.WerewolfNetworking;

import net.minecraft.class_1283;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1283.class)
public class CombatTrackerMixin {

    @Shadow @Final private class_1309 field_5877;

    @Inject(method = "getDeathMessage", at = @At("HEAD"), cancellable = true)
    private void customBleedingDeathMessage(CallbackInfoReturnable<class_2561> cir) {
        if (this.field_5877 != null) {

            // Vampire sun death while the sun damage flag is set
            if (VampireEvents.isSunDamaging && this.field_5877 instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
                cir.setReturnValue(class_2561.method_43469("death.attack.mythic_moon.sun", this.field_5877.method_5476()));
                return;
            }

            // Any of the three sources counts, including an active Bleeding effect even when both
            // flags are clear.
            boolean bledOut = WerewolfBleedingEffect.isBleedingDamage
                    || WerewolfNetworking.isSuckingDamage
                    || this.field_5877.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING));

            if (bledOut) {

                // Tries the first attacker getter, then the second. The entity itself is ignored
                // as a killer, so self-inflicted bleeding uses the plain message.
                class_1309 killer = this.field_5877.method_6124();
                if (killer == null) {
                    killer = this.field_5877.method_6065();
                }

                // Killed by another entity
                if (killer != null && killer != this.field_5877) {
                    cir.setReturnValue(class_2561.method_43469("death.attack.mythic_moon.bleeding.player", this.field_5877.method_5476(), killer.method_5476()));
                } else {
                    // Bled out with no other killer
                    cir.setReturnValue(class_2561.method_43469("death.attack.mythic_moon.bleeding", this.field_5877.method_5476()));
                }
            }
        }
    }
}
