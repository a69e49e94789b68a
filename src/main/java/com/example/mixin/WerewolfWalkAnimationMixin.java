/*
 * Rescales the first argument of updateWalkAnimation for werewolf-infected players that
 * WerewolfUtil.isTransformed reports as transformed and whose speed level is positive; every other
 * entity keeps the incoming value.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class WerewolfWalkAnimationMixin {
    
    // Modifies animation playback speed in LivingEntity.updateWalkAnimation
    @ModifyVariable(
            method = "updateWalkAnimation(F)V", 
            at = @At("HEAD"), 
            index = 1, 
            argsOnly = true
    )
    private float mythic_moon$scaleWerewolfWalkAnimSpeed(float speedMultiplier) {
        class_1309 self = (class_1309) (Object) this;
        if (self instanceof class_1657 player) {
            if (self instanceof WerewolfAccess access) {
                if (!access.modid$isWerewolfInfected()) return speedMultiplier;
                if (!WerewolfUtil.isTransformed(access, player.method_73183())) return speedMultiplier;
                
                int speedLevel = access.modid$getWerewolfSpeedLevel();
                if (speedLevel <= 0) return speedMultiplier;

                // Base speed bonus of +20%
                double speedBonus = 0.20 + (0.04 * speedLevel); // Each speed level gives +4% speed
                
                // Dividing by the same 20% base means a level of 0 would give a ratio of exactly
                // 1.0, so only the per-level part changes the result.
                double baseBonus = 0.20;
                // Worked example: level 5 gives 0.20 + 0.20 = 0.40, ratio 1.40 / 1.20 ≈ 1.167,
                // square root ≈ 1.080, so an input of 1.0 becomes about 0.926.
                double speedRatio = (1.0 + speedBonus) / (1.0 + baseBonus);
                
                // Animation speed scales by the square root of the movement speed ratio
                double animScale = Math.sqrt(speedRatio);
                // Dividing rather than multiplying makes the animation speed smaller as the level
                // grows.
                return (float) (speedMultiplier / animScale);
            }
        }
        return speedMultiplier;
    }
}
