/*
 * Takes over the food logic for vampires and for transformed werewolves. onTick stores its player
 * in modid$player on every call, and onEat and the needs-food hook read that field. Those two
 * hooks therefore see the vampire state of the player from the latest tick; before the first tick
 * the field is null and vanilla runs. The tick checks for a transformed werewolf first and a
 * vampire second, and both paths cancel vanilla. Each path takes 4 from field_7752 per tick when
 * it exceeds 4, drawing first from field_7753 and then from field_7756.
 */
package com.example.mixin;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;

import java.lang.reflect.Method;

import net.minecraft.class_1267;
import net.minecraft.class_1702;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Food rules for transformed werewolves and vampires. */
@Mixin(class_1702.class)
public abstract class FoodDataMixin {

    private class_3222 modid$player;

    @Unique
    private float modid$regenAccumulator = 0.0f;

    @Shadow private int field_7756;
    @Shadow private float field_7753;
    @Shadow private float field_7752;
    @Shadow private int field_7755;

    /** Vampires fill a food bar of up to 30, with doubled saturation. */
    @Inject(method = "eat(IF)V", at = @At("HEAD"), cancellable = true)
    private void onEat(int nutrition, float saturationModifier, CallbackInfo ci) {
        if (modid$player instanceof WerewolfAccess wa && wa.modid$isVampireInfected()) {
            // Example: field_7756 at 25 plus nutrition 8 is capped at 30. With field_7753 at 2,
            // modifier 0.6 adds 8 * 0.6 * 2 = 9.6, giving 11.6, which is then capped at the new
            // field_7756.
            this.field_7756 = Math.min(this.field_7756 + nutrition, 30);
            this.field_7753 = Math.min(this.field_7753 + nutrition * saturationModifier * 2.0f, this.field_7756);
            // Cancelling stops the vanilla eat body from also running on the same call.
            ci.cancel();
        }
    }

    /** Vampires need food until the bar reaches 30. */
    @Inject(method = "needsFood()Z", at = @At("HEAD"), cancellable = true)
    private void mythic_moon$vampireNeedsFood(CallbackInfoReturnable<Boolean> cir) {
        if (modid$player instanceof WerewolfAccess wa && wa.modid$isVampireInfected()) {
             cir.setReturnValue(this.field_7756 < 30); // Vampires need food when not maxed out
        }
    }

    /**
     * Replaces vanilla food tick for:
     *  - Transformed werewolves: werewolf health-regen formula.
     *  - Vampires: replaces vanilla food-depletion + natural regen.
     * Also captures the player for the other injections.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void onTick(class_3222 player, CallbackInfo ci) {
        this.modid$player = player;
        // Werewolf-specific hunger/regen while transformed
        if (player instanceof WerewolfAccess wh
                && wh.modid$isWerewolfInfected() && WerewolfUtil.isTransformed(wh, player.method_51469()) ) {
            // When method_8407 returns field_5801, field_7756 never drops; only field_7753 does.
            class_1267 wDiff = player.method_51469().method_8407();
            // decay: saturation first, then food bar
            if (this.field_7752 > 4.0f) {
                this.field_7752 -= 4.0f;
                if (this.field_7753 > 0.0f) {
                    this.field_7753 = Math.max(this.field_7753 - 1.0f, 0.0f);
                } else if (wDiff != class_1267.field_5801) {
                    this.field_7756 = Math.max(this.field_7756 - 1, 0);
                }
            }
            // regen scaled by werewolf regen level
            boolean naturalRegen = true;
            // If any reflective step throws, naturalRegen stays true.
            try {
                Class<?> gameRulesClass = Class.forName("net.minecraft.class_1928");
                Object key = gameRulesClass.getField("field_19395").get(null);
                Object rules = player.method_51469().method_64395();
                Method getBooleanMethod = rules.getClass().getMethod("method_8355", Class.forName("net.minecraft.class_1928$class_4313"));
                naturalRegen = (boolean) getBooleanMethod.invoke(rules, key);
            } catch (Exception e) {}

            if (naturalRegen && player.method_7317()) {
                int modLevel = wh.modid$getWerewolfRegenLevel();
                // Base regen rate: 2.0x.
                // Each level adds 0.5x regen.
                float regenBoost = 2.0f + (modLevel * 0.5f);
                // Level 0 adds 2 to field_7755 each tick and level 2 adds 3, so the thresholds
                // below are reached at least twice as fast as one count per tick.
                this.modid$regenAccumulator += regenBoost;
                int ticksToProcess = (int) this.modid$regenAccumulator;
                this.modid$regenAccumulator -= ticksToProcess;

                this.field_7755 += ticksToProcess;

                // Saturation heals
                if (this.field_7753 > 0.0f && this.field_7756 >= 20) {
                    // Example: with field_7753 at 3, the heal amount is 3, so method_6025 receives
                    // 0.5 and field_7752 gains 0.3, capped at 40.
                    if (this.field_7755 >= 10) {
                        float heal = Math.min(this.field_7753, 6.0f);
                        player.method_6025(heal / 6.0f);
                        this.field_7752 = Math.min(this.field_7752 + heal * 0.1f, 40.0f);
                        this.field_7755 = 0;
                    }
                }
                // Hunger bar heals
                else if (this.field_7756 >= 18) {
                    // At regen level 0, 80 counted ticks take 40 real ticks.
                    if (this.field_7755 >= 80) {
                        player.method_6025(1.0f);
                        this.field_7752 = Math.min(this.field_7752 + 0.6f, 40.0f);
                        this.field_7755 = 0;
                    }
                } else {
                    // Below 18 food the counter is reset, so counts made while hungry never carry
                    // over to a later heal.
                    this.field_7755 = 0;
                }
            } else {
                this.field_7755 = 0;
            }
            ci.cancel(); // suppress all vanilla food logic
            return;
        }
        // Players that are neither transformed werewolves nor vampire-infected fall through to the
        // uncancelled vanilla tick.
        if (!(player instanceof WerewolfAccess wa) || !wa.modid$isVampireInfected()) return;

        // Cap the vampire food bar at 30.
        this.field_7756 = Math.min(this.field_7756, 30);
        // Keeps field_7753 no higher than field_7756, the same bound onEat applies.
        this.field_7753 = Math.min(this.field_7753, this.field_7756);

        class_1267 vDiff = player.method_51469().method_8407();

        // Vanilla-style food decay
        if (this.field_7752 > 4.0f) {
            this.field_7752 -= 4.0f;
            if (this.field_7753 > 0.0f) {
                this.field_7753 = Math.max(this.field_7753 - 1.0f, 0.0f);
            } else if (vDiff != class_1267.field_5801) {
                this.field_7756 = Math.max(this.field_7756 - 1, 0);
            }
        }

        boolean naturalRegen = true;
        try {
            Class<?> gameRulesClass = Class.forName("net.minecraft.class_1928");
            Object key = gameRulesClass.getField("field_19395").get(null);
            Object rules = player.method_51469().method_64395();

            // Look up the natural-regeneration rule reflectively, under the game's runtime names.
            Method getBooleanMethod = rules.getClass().getMethod("method_8355", Class.forName("net.minecraft.class_1928$class_4313"));
            naturalRegen = (boolean) getBooleanMethod.invoke(rules, key);
        } catch (Exception e) {
            // Ignore errors and default to true.
        }

        if (naturalRegen && player.method_7317()) {
            // Here field_7755 advances by one per tick, unlike the werewolf path. A full bar heals
            // 1 every 3 ticks while field_7753 is positive, and every 26 ticks otherwise, each
            // time adding 1.2 to field_7752. Food from 6 to 29 heals 1 every 20 ticks with no
            // field_7752 cost.
            if (this.field_7756 == 30) {
                // Full bar: heals quickly from saturation, slower once saturation is empty
                this.field_7755++;
                if (this.field_7753 > 0.0f) {
                    if (this.field_7755 >= 3) {
                        // heal 1 health point
                        player.method_6025(1.0F);
                        this.field_7752 = Math.min(this.field_7752 + 1.2f, 40.0f);
                        this.field_7755 = 0;
                    }
                } else {
                    if (this.field_7755 >= 26) {
                        player.method_6025(1.0F);
                        this.field_7752 = Math.min(this.field_7752 + 1.2f, 40.0f);
                        this.field_7755 = 0;
                    }
                }
            } else if (this.field_7756 >= 6) {
                // Heal every 20 ticks from food level >= 6.
                this.field_7755++;
                if (this.field_7755 >= 20) {
                    player.method_6025(1.0F);
                    this.field_7755 = 0;
                }
            } else {
                this.field_7755 = 0;
            }
        } else {
            this.field_7755 = 0;
        }

        // Cancel standard game logic
        ci.cancel();
    }
}
