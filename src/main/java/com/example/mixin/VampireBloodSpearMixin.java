/*
 * Adds behaviour to projectiles whose method_5752 string set contains a blood spear or blood
 * dagger tag; a dagger can also carry a bloody kunai tag. On the server each tick, a spear emits
 * blood particles and is discarded once field_6012 reaches 40. On an entity hit, the dagger zeroes
 * three target fields before vanilla hit handling. Afterwards a kunai applies bleeding,
 * suppression deadlines, a rate-limited push and a delayed explosion. A spear deals extra damage
 * scaled by the target's method_6063 value and then removes itself. Deadlines go into
 * WerewolfNetworking's shared maps as absolute method_75260 values.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfEffects;
import com.example.werewolf.WerewolfNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class VampireBloodSpearMixin {
    private static final String VAMPIRE_BLOOD_SPEAR_TAG = "mythic_moon_vampire_blood_spear";

    private static final String VAMPIRE_BLOODY_KUNAI_TAG = "mythic_moon_bloody_kunai";

    private static final class_2390 BLOOD_DUST =
            new class_2390(0xCC1015, 1.15f);

    /**
     * Static, so one map of last push values per target UUID is shared by every projectile.
     */
    private static final Map<UUID, Long> LAST_KUNAI_PUSH_TICK = new HashMap<>();

    @Inject(method = "tick", at = @At("TAIL"))
    private void mythic_moon$tickBloodSpear(CallbackInfo ci) {
        class_1665 self = (class_1665) (Object) this;
        if (!self.method_5752().contains(VAMPIRE_BLOOD_SPEAR_TAG)) return;
        if (!(self.method_73183() instanceof class_3218 level)) return;

        // The age check comes before the particles, so on the final tick the spear emits none.
        if (self.field_6012 >= 40) {
            self.method_31472();
            return;
        }

        double x = self.method_23317();
        // Particles spawn 0.05 above the projectile's y position.
        double y = self.method_23318() + 0.05;
        double z = self.method_23321();

        level.method_65096(BLOOD_DUST, x, y, z, 12, 0.45, 0.45, 0.45, 0.01);
        level.method_65096(class_2398.field_11205, x, y, z, 10, 0.45, 0.45, 0.45, 0.03);
    }

    @Inject(method = "onHitEntity", at = @At("HEAD"))
    private void mythic_moon$preHitEntity(class_3966 hitResult, CallbackInfo ci) {
        class_1665 self = (class_1665) (Object) this;
        // Only blood-dagger projectiles have these three target fields zeroed, and it happens at
        // the head so the values are in place before vanilla hit handling runs.
        if (!self.method_5752().contains("mythic_moon_blood_dagger")) return;
        if (hitResult.method_17782() instanceof class_1309 target) {
            target.field_6008 = 0;
            target.field_6235 = 0;
            target.field_6254 = 0;
        }
    }

    @Inject(method = "onHitEntity", at = @At("TAIL"))
    private void mythic_moon$applyBloodSpearEffects(class_3966 hitResult, CallbackInfo ci) {
        class_1665 self = (class_1665) (Object) this;
        
        // Blood dagger logic
        if (self.method_5752().contains("mythic_moon_blood_dagger")) {
            if (!(self.method_73183() instanceof class_3218 level)) return;
            if (hitResult.method_17782() instanceof class_1309 target && target.method_5805()) {
                
                boolean isKunai = self.method_5752().contains(VAMPIRE_BLOODY_KUNAI_TAG);
                
                if (isKunai) {
                    // A kunai hit applies BLEEDING with duration 70 and amplifier 4, and sets
                    // three suppression deadlines to the current value plus 30, so a hit at 2000
                    // records 2030 in each map.
                    target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 70, 4, false, true, true));
                    WerewolfNetworking.REGEN_STOPPED_UNTIL.put(target.method_5667(), level.method_75260() + 30L);
                    WerewolfNetworking.ACTION_SUPPRESSED_UNTIL.put(target.method_5667(), level.method_75260() + 30L);
                    WerewolfNetworking.JUMP_SUPPRESSED_UNTIL.put(target.method_5667(), level.method_75260() + 30L);

                    class_243 pushVec = self.method_18798().method_1029();
                    // The push is skipped when method_1027 of the direction from method_1029 is
                    // 0.001 or less.
                    if (pushVec.method_1027() > 0.001) {
                        long now = level.method_75260();
                        long lastPush = LAST_KUNAI_PUSH_TICK.getOrDefault(target.method_5667(), 0L);
                        // Rate limit of 5: a push at 100 blocks further pushes of that target
                        // until 105. A target never pushed reads 0, so its first hit pushes
                        // whenever the current value is at least 5.
                        if (now - lastPush >= 5L) {
                            LAST_KUNAI_PUSH_TICK.put(target.method_5667(), now);
                            // Push target along the dagger's direction of travel
                            target.method_5762(pushVec.field_1352 * 0.8, 0.2, pushVec.field_1350 * 0.8);
                            target.field_6037 = true;
                        }
                    }

                    // Schedule delayed explosion triggered 5 seconds after kunai hit
                    WerewolfNetworking.DELAYED_EXPLOSIONS.add(new WerewolfNetworking.DelayedExplosion(target.method_5667(), level.method_75260() + 100L));
                }

                // Every dagger hit on a live target, kunai or not, gets this smaller burst 0.8
                // above the target's y.
                level.method_65096(BLOOD_DUST, 
                    target.method_23317(), target.method_23318() + 0.8, target.method_23321(),
                    10, 0.25, 0.35, 0.25, 0.02);
            }
            return;
        }

        if (!self.method_5752().contains(VAMPIRE_BLOOD_SPEAR_TAG)) return;
        if (!(self.method_73183() instanceof class_3218 level)) return;

        if (hitResult.method_17782() instanceof class_1309 target && target.method_5805()) {
            class_1297 owner = self.method_24921();

            // field_6008 is reset just before the extra damage is applied.
            target.field_6008 = 0;
            // Bonus damage is 4 plus 20 percent of method_6063, so a value of 20 gives 4 + 4 = 8.
            float damage = 4.0f + (target.method_6063() * 0.20f);
            target.method_64419(level.method_48963().method_48831(), damage);

            level.method_65096(BLOOD_DUST, 
                target.method_23317(), target.method_23318() + 0.8, target.method_23321(),
                20, 0.5, 0.6, 0.5, 0.02);
            level.method_65096(class_2398.field_11205, 
                target.method_23317(), target.method_23318() + 0.8, target.method_23321(),
                20, 0.5, 0.6, 0.5, 0.05);

            if (owner instanceof class_1309 livingOwner) {
                // method_6114 is called with the target only when the owner is a class_1309.
                livingOwner.method_6114(target);
            }

            // The spear is discarded only after hitting a live class_1309; a dead target or
            // another entity leaves it for the 40 limit in the tick handler.
            self.method_31472();
        }
    }
}
