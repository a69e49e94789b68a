/*
 * Overrides the targeting test at its head, before the vanilla checks run, to decide whether an
 * attacker may target a given entity. A target in mist form, as reported by WerewolfNetworking for
 * the level's current method_75260 value, is always refused. Otherwise each side is classed as
 * vampire, werewolf or hunter, by entity type or by its WerewolfAccess flags. With a blood moon
 * active, a vampire or werewolf target and a class_1588 or class_1569 attacker, only cross-faction
 * pairs keep the vanilla result. Outside that case, some attackers are barred from vampire or
 * werewolf targets. Setting a return value cancels the test, and returning without one lets it
 * run.
 */
package com.example.mixin;

import com.example.werewolf.BloodMoonManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.entity.WerewolfHunterEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1628;
import net.minecraft.class_3218;
import net.minecraft.class_4051;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4051.class)
public class TargetingConditionsMixin {
    @Inject(method = "test", at = @At("HEAD"), cancellable = true)
    private void modid$testWerewolfHostility(class_3218 level, class_1309 attacker, class_1309 target, CallbackInfoReturnable<Boolean> cir) {
        // A null on either side leaves the vanilla test untouched.
        if (attacker == null || target == null) return;

        if (WerewolfNetworking.isMistFormActivePublic(target, level.method_75260())) {
            cir.setReturnValue(false);
            return;
        }

        // One entity can carry several flags at once, and the pairs below are tried in order, so a
        // vampire that is also a hunter attacking a werewolf matches the first branch.
        boolean targetIsVampire = target instanceof VampireEntity || (target instanceof WerewolfAccess access && access.modid$isVampireInfected());
        boolean targetIsWerewolf = target instanceof WerewolfEntity || (target instanceof WerewolfAccess access && access.modid$isWerewolfInfected());
        boolean targetIsHunter = target instanceof WerewolfHunterEntity || (target instanceof WerewolfAccess access && access.modid$isHunter());

        boolean attackerIsVampire = attacker instanceof VampireEntity || (attacker instanceof WerewolfAccess access && access.modid$isVampireInfected());
        boolean attackerIsWerewolf = attacker instanceof WerewolfEntity || (attacker instanceof WerewolfAccess access && access.modid$isWerewolfInfected());
        boolean attackerIsHunter = attacker instanceof WerewolfHunterEntity || (attacker instanceof WerewolfAccess access && access.modid$isHunter());

        if (BloodMoonManager.isBloodMoonActive() && (targetIsVampire || targetIsWerewolf)
                && (attacker instanceof class_1588 || attacker instanceof class_1569)) {
            // The empty branches set no value, so these cross-faction pairs fall through to the
            // vanilla result; every other attacker, such as a mob with no faction flags, is
            // refused.
            if (attackerIsVampire && targetIsWerewolf) {
                // Vampires attack werewolves
            } else if (attackerIsWerewolf && targetIsVampire) {
                // Werewolves attack vampires
            } else if (attackerIsWerewolf && targetIsHunter) {
                // Werewolves attack hunters
            } else if (attackerIsHunter && targetIsWerewolf) {
                // Hunters attack werewolves
            } else if (attackerIsVampire && targetIsHunter) {
                // Vampires attack hunters
            } else if (attackerIsHunter && targetIsVampire) {
                // Hunters attack vampires
            } else {
                cir.setReturnValue(false);
                return;
            }
        } else {
            // Normal hostilities
            if (targetIsVampire) {
                // When method_5999 is true for the attacker, a vampire target is refused unless
                // the attacker's method_6065 result is that same target; when it is false, this
                // check has no effect.
                if (attacker.method_5999() && attacker.method_6065() != target) {
                    cir.setReturnValue(false);
                    return;
                }
            }

            if (targetIsWerewolf) {
                // Attackers of these three types can never target a werewolf; no return follows,
                // but nothing else runs after this.
                if (attacker instanceof class_1548
                 || attacker instanceof class_1628
                 || attacker instanceof class_1547) {
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
