/*
 * Hooks the ground jump of every living entity. At the start of the method, the jump is cancelled
 * for entities in the no-jump map, entities flagged by the networking code, and players in a
 * pounce lock or claw flurry. After a jump completes, certain entities near salt wire lose all
 * upward velocity. Otherwise, entities flagged as jump-reduced keep a tenth of it.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfEvents;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.VampireEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3763;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityJumpMixin {
    /**
     * Cancels jumps while an entity is jump-locked, or while a player is in a pounce lock
     * or claw flurry.
     */
    @Inject(method = "jumpFromGround", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$cancelSuppressedJumps(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;

        // Each map is keyed by the entity's method_5667 value. Presence of the key alone cancels
        // the jump, and the stored tick count is not read here.
        if (WerewolfEvents.NO_JUMP_TICKS.containsKey(self.method_5667())) {
            ci.cancel();
            return;
        }
        if (WerewolfNetworking.isJumpSuppressed(self)) {
            ci.cancel();
            return;
        }

        if (self instanceof class_1657 player && player instanceof WerewolfAccess wa) {
            if (WerewolfEvents.POUNCE_LOCK_TICKS.containsKey(player.method_5667())
                    || WerewolfEvents.CLAW_FLURRY_TICKS.containsKey(player.method_5667())) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "jumpFromGround", at = @At("RETURN"))
    private void mythic_moon$reduceJumpPower(CallbackInfo ci) {
        class_1309 self = (class_1309)(Object)this;

        boolean isAffected = false;
        // Only entities that pass method_5999, vampires, class_3763 instances and vampire-infected
        // entities are checked for salt. All others skip the block scan.
        if (self.method_5999()) {
            isAffected = true;
        } else if (self instanceof VampireEntity) {
            isAffected = true;
        } else if (self instanceof class_3763) {
            isAffected = true;
        } else if (self instanceof WerewolfAccess wa && wa.modid$isVampireInfected()) {
            isAffected = true;
        }

        boolean onSalt = false;
        if (isAffected) {
            // The bounding box is grown by 1.5 horizontally and 0.25 vertically on each side.
            // Every block position between its corners is tested, stopping at the first salt wire.
            class_238 box = self.method_5829().method_1009(1.5, 0.25, 1.5);
            class_2338 min = class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321);
            class_2338 max = class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324);
            for (class_2338 pos : class_2338.method_10097(min, max)) {
                if (self.method_73183().method_8320(pos).method_27852(ModBlocks.SALT_WIRE)) {
                    onSalt = true;
                    break;
                }
            }
        }

        // Salt takes precedence over the reduced-jump flag. Vertical velocity is set to zero while
        // horizontal motion is kept. The reduced branch keeps 10%, so a vertical speed of 0.42
        // becomes 0.042.
        if (onSalt) {
            class_243 vel = self.method_18798();
            self.method_18800(vel.field_1352, 0.0, vel.field_1350);
        } else if (WerewolfNetworking.isJumpReduced(self)) {
            class_243 vel = self.method_18798();
            self.method_18800(vel.field_1352, vel.field_1351 * 0.1, vel.field_1350);
        }
    }
}
