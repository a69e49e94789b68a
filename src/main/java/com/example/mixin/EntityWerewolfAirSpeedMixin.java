/*
 * Changes how entities move through the air and whether they show as freezing, using two hooks on
 * the entity class. The freezing hook returns true while the fear deadline stored for the entity's
 * UUID in WerewolfNetworking.FEAR_UNTIL is greater than the value read from its level. The air
 * hook scales the speed argument that moveRelative passes to getInputVector. It chooses the
 * multiplier by testing, in order: incubation, vampire infection, werewolf infection, the active
 * window, ground or gliding, water, lava, rage and the blood moon. The first test that returns
 * stops the rest.
 */
package com.example.mixin;

import com.example.werewolf.BloodMoonManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfUtil;
import com.example.werewolf.entity.WerewolfEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityWerewolfAirSpeedMixin {

    /** When fear is active the living entity is always shown as
     *  freezing regardless of other state, so it shakes. */
    @Inject(method = "isFreezing()Z", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$fearShaking(CallbackInfoReturnable<Boolean> cir) {
        class_1297 self = (class_1297) (Object) this;
        if (self instanceof class_1309 living) {
            // An entity with no entry reads as 0L. When the comparison fails, the callback is left
            // alone and the vanilla result stands.
            if (WerewolfNetworking.FEAR_UNTIL.getOrDefault(living.method_5667(), 0L)
                    > self.method_73183().method_75260()) cir.setReturnValue(true);
        }
    }

    @ModifyArg(
            method = "moveRelative(FLnet/minecraft/world/phys/Vec3;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/Entity;getInputVector(Lnet/minecraft/world/phys/Vec3;FF)Lnet/minecraft/world/phys/Vec3;"),
            index = 1)
    private float modid$boostWerewolfAirControl(float speed) {
        class_1297 self = (class_1297) (Object) this;
        boolean mobWerewolf = self instanceof WerewolfEntity;
        // From here on the entity is either a WerewolfEntity or a WerewolfAccess. The later casts
        // to WerewolfAccess are guarded by !mobWerewolf for this reason.
        if (!mobWerewolf && !(self instanceof WerewolfAccess))
            return speed;
        // During incubation air control is reduced
        if (self instanceof WerewolfAccess incH
                && WerewolfUtil.isWerewolfIncubating(incH)
                && !self.method_24828()
                && !(self instanceof class_1309 living
                        && living.method_6128()))
            return speed * 0.8f;

        // This is read once and shared by the vampire branch and the werewolf branch.
        boolean isBloodMoon = BloodMoonManager.isBloodMoonActive();

        // Vampire air control
        if (self instanceof WerewolfAccess vH && vH.modid$isVampireInfected()) {
            // Vampire infection is checked before any werewolf state, so a vampire never reaches
            // the werewolf formula. The vampire boost applies only when the entity is neither on
            // the ground nor gliding.
            if (self.method_24828()
                    || (self instanceof class_1309 living && living.method_6128()))
                return speed;
            int vSpdLvl = vH.modid$getVampireSpeedLevel();
            // Example: speed level 5 gives 1.35 + 5 * 0.04 = 1.55. In lava this becomes 1.55 *
            // 1.15 = 1.7825, and during a blood moon 1.7825 * 1.20 = 2.139, before the
            // getAirSpeedScale factor is applied.
            float vSpd = 1.35f + vSpdLvl * 0.04f;
            if (self.method_5771()) vSpd *= 1.15f;
            if (isBloodMoon) vSpd *= 1.20f;
            return speed * vSpd * WerewolfNetworking.getAirSpeedScale(self);
        }

        // Not infected at all
        if (self instanceof WerewolfAccess iH
                && !iH.modid$isWerewolfInfected()) return speed;

        // Active window expired
        if (self instanceof WerewolfAccess aH
                && !WerewolfUtil.isWerewolfActive(self.method_73183()))
            return speed;
        // On ground or gliding - vanilla
        if (self.method_24828()
                || (self instanceof class_1309 living && living.method_6128()))
            return speed;

        // Check if this entity is a transformed player werewolf
        boolean isPlayerTransformed = false;
        // Only players can count as transformed here. A mob werewolf keeps isPlayerTransformed
        // false, so in lava it takes the 2.6 boost in the last branch.
        if (!mobWerewolf && self instanceof class_1657) {
            if (self instanceof WerewolfAccess pH
                    && pH.modid$isWerewolfInfected()
                    && WerewolfUtil.isTransformed(pH, self.method_73183())) {
                isPlayerTransformed = true;
            }
        }

        // Water - no extra speed
        boolean inWater = self.method_5799();
        boolean inLava = self.method_5771();

        // Mob werewolves use level 8. For other entities a level of 0 or below is raised to 1, so
        // an airborne player's base category is at least 1.075.
        int rawWSpeedLevel = mobWerewolf ? 8 : ((WerewolfAccess) self).modid$getWerewolfSpeedLevel();
        int wSpdLvl = rawWSpeedLevel > 0 ? rawWSpeedLevel :
                (mobWerewolf ? 8 : 1);

        float category;
        // Water removes every category boost, and lava does the same for a transformed player.
        // Rage and the blood moon still multiply the result afterwards.
        if (inWater) {
            category = 1.0f;
        } else if (isPlayerTransformed && inLava) {
            // Mob werewolves get lava boost via the main formula below
            category = 1.0f;
        } else {
            // Example: a player at level 4 gets 1.0 + 4 * 0.075 = 1.3, or 1.3 * 1.6 = 2.08 in
            // lava. A mob werewolf gets 1.45, or 3.77 in lava.
            category = mobWerewolf ? 1.45f : (1.0f + wSpdLvl * 0.075f);
            if (inLava) {
                category *= mobWerewolf ? 2.6f : 1.6f;
            }
        }

        // Rage boost for player werewolves at low health
        if (!mobWerewolf && ((WerewolfAccess) self).modid$hasWerewolfRage()
                && self instanceof class_1309 living) {
            // Rage applies when method_6032 is below 30% of method_6063. For example, when
            // method_6063 returns 20, the threshold is 6.0.
            double rageThreshold = living.method_6063() * 0.30;
            if (living.method_6032() < rageThreshold) {
                category *= 1.30f;
            }
        }
        // The blood moon multiplier stacks with rage, so both together give 1.3 * 1.3 = 1.69 on
        // top of the category.
        if (isBloodMoon) category *= 1.30f;
        return speed * category * WerewolfNetworking.getAirSpeedScale(self);
    }
}
