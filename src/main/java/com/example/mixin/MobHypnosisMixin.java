/*
 * Filters which entity a mob may set as its target. While the mob's fear deadline in FEAR_UNTIL is
 * later than the level's current time value, every setTarget call is cancelled. Otherwise, mobs
 * that pass method_5999 or are class_5418 instances refuse to target a vampire or vampire-infected
 * entity. The exception is when that entity is the one method_6065 returns.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.entity.VampireEntity;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_5418;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobHypnosisMixin {
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$preventUndeadTargetingVampire(class_1309 target, CallbackInfo ci) {
        class_1308 self = (class_1308) (Object) this;
        // Fear: cannot target anything while the duration is active
        if (WerewolfNetworking.FEAR_UNTIL.getOrDefault(self.method_5667(), 0L) > self.method_73183().method_75260()) {
            ci.cancel();
            return;
        }
        // A null target means clearing the target, which is allowed unless fear is active. During
        // fear, even clearing is cancelled.
        if (target == null) return;
        boolean isUndeadOrPiglin = self.method_5999() || self instanceof class_5418;
        if (isUndeadOrPiglin) {
            boolean isVampire = (target instanceof VampireEntity);
            if (!isVampire && target instanceof WerewolfAccess wa && wa.modid$isVampireInfected()) {
                isVampire = true;
            }
            if (isVampire) {
                // This lets such a mob still target a vampire that method_6065 reports, while
                // every other attempt is dropped.
                if (self.method_6065() != target) {
                    ci.cancel();
                }
            }
        }
    }
}
