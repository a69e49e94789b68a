package com.example.mixin;

import com.example.werewolf.BloodMoonManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfMining;
import com.example.werewolf.WerewolfUtil;
import java.util.List;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3989;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {
    @Unique
    private boolean modid$lastWerewolfActive = false;
    @Unique
    private boolean modid$lastWerewolfTransformed = false;
    @Unique
    private boolean modid$lastReviveReverted = false;
    @Unique
    private int modid$prevAirSupply;
    @Unique
    private boolean modid$wasAirborneCrouching;
    @Unique
    private int modid$stompCooldownTicks;

    /**
     * Both getDestroySpeed injectors only multiply the result, so the order they run in does not
     * change the product.
     */
    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void modid$boostMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        if (!this.modid$isWerewolfInfected())
            return;
        class_1657 player = this.modid$self();
        // The bonus applies only when the main hand is empty.
        if (!player.method_6047().method_7960())
            return;

        boolean active = WerewolfUtil.isWerewolfActive(player.method_73183());
        int miningLevel = this.modid$getWerewolfMiningLevel();
        // Integer division floors, so level 1 gives no bonus outside the active period, and level
        // 3 becomes 1.
        if (!active)
            miningLevel /= 2;

        if (miningLevel > 0) {
            // For example, level 3 gives 1 + 1.2 = 2.2 times, and level 1 gives 1.4 times.
            float multiplier = 1.0f + (0.40f * miningLevel);
            cir.setReturnValue(cir.getReturnValue() * multiplier);
        }
    }

    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void modid$vampireStarvationMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        if (!this.modid$isVampireInfected())
            return;
        // Reduce mining speed to 35% when food level is below 4
        if (this.modid$self().method_7344().method_7586() < 4) {
            cir.setReturnValue(cir.getReturnValue() * 0.35f);
        }
    }

    /**
     * This only ever forces true. Otherwise the vanilla tool check decides.
     */
    @Inject(method = "hasCorrectToolForDrops", at = @At("HEAD"), cancellable = true)
    private void modid$allowBareHandDrops(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        if (!this.modid$isWerewolfInfected())
            return;
        class_1657 player = this.modid$self();
        if (!player.method_6047().method_7960())
            return;

        boolean active = WerewolfUtil.isWerewolfActive(player.method_73183());
        int miningLevel = this.modid$getWerewolfMiningLevel();
        if (!active)
            miningLevel /= 2;

        // Outside the active period, level 6 or more is needed to reach 3, since 5 halves to 2.
        if (miningLevel >= 3) {
            cir.setReturnValue(true);
            return;
        }
        if (miningLevel == 2 && WerewolfMining.isLevelTwoAllowed(state)) {
            cir.setReturnValue(true);
        }
    }

    @ModifyVariable(method = "causeFoodExhaustion", at = @At("HEAD"), argsOnly = true)
    private float modid$boostExhaustion(float amount) {
        // An active werewolf takes priority, so the vampire factor is not applied on top of it.
        if (this.modid$isWerewolfInfected() && WerewolfUtil.isWerewolfActive(this.modid$self().method_73183())) {
            return amount * 1.3f;
        }
        if (this.modid$isVampireInfected()) {
            return amount * (this.modid$hasVampireHematurgy() ? 0.20f : 0.70f);
        }
        return amount;
    }

    @Unique
    private static final class_2960 BM_WW_SCALE_ID = class_2960.method_60655("mythic_moon", "bm_ww_scale");
    @Unique
    private static final class_2960 BM_WW_HEALTH_ID = class_2960.method_60655("mythic_moon", "bm_ww_health");
    @Unique
    private static final class_2960 BM_WW_ARMOR_ID = class_2960.method_60655("mythic_moon", "bm_ww_armor");
    @Unique
    private static final class_2960 BM_WW_DAMAGE_ID = class_2960.method_60655("mythic_moon", "bm_ww_damage");
    @Unique
    private static final class_2960 BM_WW_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_ww_speed");
    @Unique
    private static final class_2960 BM_WW_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_ww_attack_speed");
    @Unique
    private static final class_2960 BM_WW_REACH_ID = class_2960.method_60655("mythic_moon", "bm_ww_reach");

    @Unique
    private static final class_2960 BM_VAMP_HEALTH_ID = class_2960.method_60655("mythic_moon", "bm_vamp_health");
    @Unique
    private static final class_2960 BM_VAMP_ARMOR_ID = class_2960.method_60655("mythic_moon", "bm_vamp_armor");
    @Unique
    private static final class_2960 BM_VAMP_DAMAGE_ID = class_2960.method_60655("mythic_moon", "bm_vamp_damage");
    @Unique
    private static final class_2960 BM_VAMP_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_vamp_speed");
    @Unique
    private static final class_2960 BM_VAMP_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon",
            "bm_vamp_attack_speed");
    @Unique
    private static final class_2960 BM_WW_FLY_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_ww_fly_speed");

    @Unique
    private static final class_2960 BM_VAMP_FLY_SPEED_ID = class_2960.method_60655("mythic_moon", "bm_vamp_fly_speed");

    /**
     * Adds the modifier only when its id is absent, so calling this every tick is harmless. A
     * changed amount has no effect while the old modifier with the same id is still present. A
     * player without the attribute is skipped.
     */
    @Unique
    private void modid$setBloodMoonModifier(class_1657 player, class_6880<class_1320> attribute, class_2960 id,
            double amount, class_1322.class_1323 operation) {
        class_1324 instance = player.method_5996(attribute);
        if (instance != null && instance.method_6199(id) == null) {
            instance.method_26835(new class_1322(id, amount, operation));
        }
    }

    @Unique
    private void modid$removeBloodMoonModifier(class_1657 player, class_6880<class_1320> attribute, class_2960 id) {
        class_1324 instance = player.method_5996(attribute);
        if (instance != null && instance.method_6199(id) != null) {
            instance.method_6200(id);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void modid$tickDyingState(CallbackInfo ci) {
        // Air is recorded before the vanilla tick runs, so the TAIL injector can see how much air
        // that tick consumed.
        this.modid$prevAirSupply = this.modid$self().method_5669();
        if (this.modid$stompCooldownTicks > 0) {
            this.modid$stompCooldownTicks--;
        }
        class_1657 selfPlayer = this.modid$self();
        boolean isBloodMoonActive = BloodMoonManager.isBloodMoonActive();
        boolean isWW = this.modid$isWerewolfInfected();
        boolean isVamp = this.modid$isVampireInfected();

        if (isBloodMoonActive && isWW) {
            // Apply scale and reach boosts once, then refresh dimensions
            class_1324 scaleAttr = selfPlayer.method_5996(class_5134.field_47760);
            // The scale modifier marks the whole scale-and-reach group, so dimensions are
            // refreshed only once, when the group is first added. The reach id is reused on two
            // different attributes, which keeps them distinct.
            if (scaleAttr != null && scaleAttr.method_6199(BM_WW_SCALE_ID) == null) {
                this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_47760, BM_WW_SCALE_ID, 0.08,
                        class_1322.class_1323.field_6330);
                this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_47759, BM_WW_REACH_ID, 0.08,
                        class_1322.class_1323.field_6330);
                this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_47758, BM_WW_REACH_ID, 0.08,
                        class_1322.class_1323.field_6330);
                selfPlayer.method_18382();
            }

            // +4 max health
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23716, BM_WW_HEALTH_ID, 4.0,
                    class_1322.class_1323.field_6328);
            // +8 armor, +2 attack damage
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23724, BM_WW_ARMOR_ID, 8.0,
                    class_1322.class_1323.field_6328);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23721, BM_WW_DAMAGE_ID, 2.0,
                    class_1322.class_1323.field_6328);
            // 30% faster ground + fly movement
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23719, BM_WW_SPEED_ID, 0.3,
                    class_1322.class_1323.field_6330);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23720, BM_WW_FLY_SPEED_ID, 0.3,
                    class_1322.class_1323.field_6330);
            // +50% attack speed
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23723, BM_WW_ATTACK_SPEED_ID, 0.5,
                    class_1322.class_1323.field_6330);

            // Ground-Pound: detect airborne crouch, then slam on next landing
            if (!selfPlayer.method_24828() && selfPlayer.method_18276()
                    && selfPlayer.method_18798().method_10214() < -0.1) {
                this.modid$wasAirborneCrouching = true;
            }
            // Trigger shockwave as soon as the player lands after an airborne crouch-dive
            if (selfPlayer.method_24828() && this.modid$wasAirborneCrouching) {
                this.modid$wasAirborneCrouching = false;
                // A landing during cooldown still consumes the flag, so that dive produces no
                // slam.
                if (this.modid$stompCooldownTicks <= 0) {
                    // The cooldown is set on both sides before the server check, so client and
                    // server count it alike.
                    this.modid$stompCooldownTicks = 60; // 3-second cooldown
                    if (!selfPlayer.method_73183().method_8608()
                            && selfPlayer.method_73183() instanceof class_3218 serverLevel) {
                        // The box is the player's bounding box grown by 6 blocks in every
                        // direction. The filter excludes the player and dead entities.
                        class_238 stompBox = selfPlayer.method_5829().method_1014(6.0);
                        List<class_1309> targets = serverLevel.method_8390(class_1309.class, stompBox,
                                e -> e != selfPlayer && e.method_5805());
                        for (class_1309 target : targets) {
                            // Damage scales with the target's own max health. A 20 HP target takes
                            // 2 + 1.0 = 3.0.
                            float dmg = 2.0F + (target.method_6063() * 0.05F);
                            target.method_64419(serverLevel.method_48963().method_48812(selfPlayer), dmg);
                        }
                        serverLevel.method_65096(class_2398.field_11236, selfPlayer.method_23317(),
                                selfPlayer.method_23318(), selfPlayer.method_23321(), 1, 0, 0, 0, 0);
                    }
                }
            }

            // 1-heart regeneration every 2 seconds under blood moon
            if (selfPlayer.field_6012 % 40 == 0 && selfPlayer.method_6032() < selfPlayer.method_6063()) {
                selfPlayer.method_6025(2.0F);
            }

        } else {
            // Remove the werewolf blood moon modifiers
            this.modid$wasAirborneCrouching = false;
            // The scale modifier is checked as the group marker here too. Dimensions are only
            // recalculated if the boost was actually present.
            if (selfPlayer.method_5996(class_5134.field_47760) != null
                    && selfPlayer.method_5996(class_5134.field_47760).method_6199(BM_WW_SCALE_ID) != null) {
                this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_47760, BM_WW_SCALE_ID);
                this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_47759, BM_WW_REACH_ID);
                this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_47758, BM_WW_REACH_ID);
                selfPlayer.method_18382();
            }
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23716, BM_WW_HEALTH_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23724, BM_WW_ARMOR_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23721, BM_WW_DAMAGE_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23719, BM_WW_SPEED_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23720, BM_WW_FLY_SPEED_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23723, BM_WW_ATTACK_SPEED_ID);
        }

        // ——— Vampire Blood Moon Buffs ——— (+8 HP, +10 armor, +20% spd, +2 dmg)
        if (isBloodMoonActive && isVamp) {
            // Uses separate ids from the werewolf set, so an infection with both stacks both
            // bonuses.
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23716, BM_VAMP_HEALTH_ID, 8.0,
                    class_1322.class_1323.field_6328);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23724, BM_VAMP_ARMOR_ID, 10.0,
                    class_1322.class_1323.field_6328);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23721, BM_VAMP_DAMAGE_ID, 2.0,
                    class_1322.class_1323.field_6328);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23719, BM_VAMP_SPEED_ID, 0.2,
                    class_1322.class_1323.field_6330);
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23720, BM_VAMP_FLY_SPEED_ID, 0.2,
                    class_1322.class_1323.field_6330);
            // +30% attack speed
            this.modid$setBloodMoonModifier(selfPlayer, class_5134.field_23723, BM_VAMP_ATTACK_SPEED_ID, 0.3,
                    class_1322.class_1323.field_6330);

            // 1.5 HP regeneration every 26 ticks under blood moon
            if (selfPlayer.field_6012 % 26 == 0 && selfPlayer.method_6032() < selfPlayer.method_6063()) {
                selfPlayer.method_6025(1.5F);
            }
        } else if (!isBloodMoonActive) {
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23716, BM_VAMP_HEALTH_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23724, BM_VAMP_ARMOR_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23721, BM_VAMP_DAMAGE_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23719, BM_VAMP_SPEED_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23720, BM_VAMP_FLY_SPEED_ID);
            this.modid$removeBloodMoonModifier(selfPlayer, class_5134.field_23723, BM_VAMP_ATTACK_SPEED_ID);
        }

        // ——— Vampire Undead state countdown ———
        if (this.modid$getVampireUndeadTicks() > 0) {
            this.modid$setVampireUndeadTicks(this.modid$getVampireUndeadTicks() - 1);

            // Undead particle effect every 5 ticks
            if (this.modid$self().field_6012 % 5 == 0 && this.modid$self().method_73183() instanceof class_3218 sl) {
                sl.method_65096(class_2398.field_11251, this.modid$self().method_23317(),
                        this.modid$self().method_23318() + 1.0, this.modid$self().method_23321(), 3, 0.2, 0.5, 0.2,
                        0.02);
            }
        }

        // A reverted revive makes the werewolf inactive even during its active period.
        boolean activeWerewolf = this.modid$isWerewolfInfected()
                && WerewolfUtil.isWerewolfActive(this.modid$self().method_73183())
                && !this.modid$isReviveReverted();
        boolean shouldTransform = WerewolfUtil.shouldBeTransformed(this, this.modid$self().method_73183());

        // ——— Transformation Sequence Visuals ———
        if (shouldTransform && !this.modid$lastWerewolfTransformed) {
            // The sequence lasts 86 ticks. Particles show only while the remaining count is 46
            // down to 17, so the first 40 and last 16 ticks are empty.
            this.modid$setTransformationSequenceTicks(86);
        }

        int seqTicks = this.modid$getTransformationSequenceTicks();
        if (seqTicks > 0) {
            this.modid$setTransformationSequenceTicks(seqTicks - 1);

            // 30 ticks of particles reaching a growing height
            if (seqTicks <= 46 && seqTicks > 16) {
                class_1657 selfP = this.modid$self();
                // The height climbs as the count falls: at 46 it is 0, at 31 it is 1.5, and at 17
                // it is 2.9.
                double height = 3.0 * (1.0 - (seqTicks - 16) / 30.0);
                if (selfP.method_73183() instanceof class_3218 sl) {
                    for (int i = 0; i < 6; i++) {
                        double px = selfP.method_23317()
                                + (selfP.method_59922().method_43058() - 0.5) * 1.2;
                        double py = selfP.method_23318() + selfP.method_59922().method_43058() * height;
                        double pz = selfP.method_23321()
                                + (selfP.method_59922().method_43058() - 0.5) * 1.2;
                        sl.method_65096(class_2398.field_11237, px, py, pz, 1, 0, 0.02, 0, 0.01);
                        sl.method_65096(class_2398.field_11233, px, py, pz, 1, 0, 0.01, 0, 0.01);
                    }
                }
            }

        }

        // The senses are switched off whenever the werewolf is not active, which includes a
        // reverted revive.
        if (!activeWerewolf) {
            this.modid$setWerewolfPredatorSenseActive(false);
            this.modid$setWerewolfScentDetectionActive(false);
        }

        int maxWerewolfLives = this.modid$hasWerewolfCarrionEater() ? 3 : 1;
        int werewolfReloadTicks = this.modid$hasWerewolfCarrionEater() ? 4800 : 6000; // 4m or 5m
        int lives = this.modid$getReviveLives();
        // Clamps stored lives when the cap drops from 3 to 1, so the reload logic below never sees
        // more lives than the cap.
        if (lives > maxWerewolfLives) {
            this.modid$setReviveLives(maxWerewolfLives);
            lives = maxWerewolfLives;
        }
        // When below the cap with no timer running, a reload starts. When the timer reaches zero,
        // one life is added, and the reload restarts only if still below the cap. For example,
        // with a cap of 3 and 1 life, 4800 ticks later the player has 2 and after 4800 more has 3.
        // At the cap the timer is held at zero.
        if (lives < maxWerewolfLives) {
            int cooldown = this.modid$getReviveCooldownTicks();
            if (cooldown > 0) {
                this.modid$setReviveCooldownTicks(cooldown - 1);
                if (cooldown - 1 == 0) {
                    this.modid$setReviveLives(lives + 1);
                    if (lives + 1 < maxWerewolfLives) {
                        this.modid$setReviveCooldownTicks(werewolfReloadTicks);
                    }
                }
            } else {
                this.modid$setReviveCooldownTicks(werewolfReloadTicks);
            }
        } else {
            this.modid$setReviveCooldownTicks(0);
        }

        // Vampire Revive Tick (6 Lives, 3 Minute Cooldown)
        if (this.modid$isVampireInfected()) {
            int vLives = this.modid$getVampireReviveLives();
            // There is no upper clamp here, unlike the werewolf lives above. At 6 or more, the
            // timer is held at zero. Each missing life takes 3600 ticks.
            if (vLives < 6) {
                int vCooldown = this.modid$getVampireReviveCooldownTicks();
                if (vCooldown > 0) {
                    this.modid$setVampireReviveCooldownTicks(vCooldown - 1);
                    if (vCooldown - 1 == 0) {
                        this.modid$setVampireReviveLives(vLives + 1);
                        if (vLives + 1 < 6) {
                            this.modid$setVampireReviveCooldownTicks(3600); // 3 mins per life
                        }
                    }
                } else {
                    this.modid$setVampireReviveCooldownTicks(3600);
                }
            } else {
                this.modid$setVampireReviveCooldownTicks(0);
            }
            // Tick down vampire invulnerability
            int vInvuln = this.modid$getVampireInvulnerabilityTicks();
            if (vInvuln > 0)
                this.modid$setVampireInvulnerabilityTicks(vInvuln - 1);
        }

        // Health is pinned to 1 every tick while dying, on both sides. Only the server player
        // counts down. At zero, dying ends, lives drop to 0, the reverted flag is set, and health
        // is restored to 80% of max (20 max gives 16).
        if (this.modid$isDying()) {
            this.modid$self().method_6033(1.0F);
            if (this.modid$self() instanceof class_3222 sp) {
                int ticks = this.modid$getDyingTicks();
                if (ticks > 0) {
                    this.modid$setDyingTicks(ticks - 1);
                } else {
                    this.modid$setDying(false);
                    this.modid$setReviveReverted(true);
                    this.modid$setReviveLives(0);
                    float maxHp = sp.method_6063();
                    sp.method_6033(maxHp * 0.8F);
                    sp.method_18382();
                }
            }
        }

        // The drain runs every 30 ticks while either sense is on. It takes food first, then 1
        // saturation (floored at 0). Once both are empty, it deals 1 damage.
        if (activeWerewolf && (this.modid$isWerewolfPredatorSenseActive()
                || this.modid$isWerewolfScentDetectionActive())) {
            if (this.modid$self().field_6012 % 30 == 0) {
                int food = this.modid$self().method_7344().method_7586();
                float sat = this.modid$self().method_7344().method_7589();
                if (food > 0) {
                    this.modid$self().method_7344().method_7580(food - 1);
                } else if (sat > 0.0F) {
                    this.modid$self().method_7344().method_7581(Math.max(0.0F, sat - 1.0F));
                } else {
                    this.modid$self().method_64419(this.modid$self().method_48923().method_48825(),
                            1.0F);
                }
            }
        }

        // Tick down Noradrenaline cooldown
        if (this.modid$getWerewolfNoradrenalineCooldownTicks() > 0) {
            this.modid$setWerewolfNoradrenalineCooldownTicks(this.modid$getWerewolfNoradrenalineCooldownTicks() - 1);
        }

        // Noradrenaline / Fury logic
        if (this.modid$isWerewolfNoradrenalineActive()) {
            if (this.modid$getWerewolfNoradrenalineTicks() > 0) {
                this.modid$setWerewolfNoradrenalineTicks(this.modid$getWerewolfNoradrenalineTicks() - 1);
            }
            // Checked after the decrement, so the effect ends on the tick the count reaches zero.
            // It also ends at once if the werewolf stops being active.
            if (this.modid$getWerewolfNoradrenalineTicks() <= 0 || !activeWerewolf) {
                this.modid$setWerewolfNoradrenalineActive(false);
                this.modid$setWerewolfNoradrenalineTicks(0);
            }
        } else if (activeWerewolf && this.modid$hasWerewolfNoradrenaline()
                && this.modid$getWerewolfNoradrenalineCooldownTicks() <= 0
                // Trigger at 3 hearts (6 HP)
                && this.modid$self().method_6032() <= 6.0F) {
            this.modid$setWerewolfNoradrenalineActive(true);
            this.modid$setWerewolfNoradrenalineTicks(1200); // 60s duration
            // The cooldown starts at activation and runs alongside the 1200-tick duration. After
            // the effect ends, 1200 more ticks pass before it can trigger again.
            this.modid$setWerewolfNoradrenalineCooldownTicks(2400); // 2 min cooldown
        } else if (activeWerewolf && this.modid$hasWerewolfAdrenaline()
                && !this.modid$hasWerewolfNoradrenaline()) {
        }

        // Extreme Fury Logic
        if (this.modid$isWerewolfExtremeFuryActive()) {
            if (this.modid$getWerewolfExtremeFuryTicks() > 0) {
                this.modid$setWerewolfExtremeFuryTicks(this.modid$getWerewolfExtremeFuryTicks() - 1);
            }
            if (this.modid$getWerewolfExtremeFuryTicks() <= 0 || !activeWerewolf) {
                this.modid$setWerewolfExtremeFuryActive(false);
                this.modid$setWerewolfExtremeFuryTicks(0);
            }
        }

        if (this.modid$getAngryTicks() > 0) {
            this.modid$setAngryTicks(this.modid$getAngryTicks() - 1);
        }

        // Dimensions are recalculated only when the active state changes, not every tick.
        if (activeWerewolf != this.modid$lastWerewolfActive) {
            this.modid$lastWerewolfActive = activeWerewolf;
            this.modid$self().method_18382();
        }

        // On the rising edge of transformation, lives refill to the cap and any revert from the
        // previous night is cleared.
        if (shouldTransform && !this.modid$lastWerewolfTransformed) {
            int maxLives = this.modid$hasWerewolfCarrionEater() ? 3 : 1;
            this.modid$setReviveLives(maxLives);
            this.modid$setReviveCooldownTicks(0);
            this.modid$setReviveReverted(false); // Clear it so they can revive again the next night
            this.modid$self().method_18382();
        }
        // This must stay after both rising-edge checks that read lastWerewolfTransformed. Those
        // checks are the transformation sequence start and the lives refill, and both rely on
        // seeing the previous tick's value.
        this.modid$lastWerewolfTransformed = shouldTransform;

        boolean reviveReverted = this.modid$isReviveReverted();
        if (reviveReverted != this.modid$lastReviveReverted) {
            this.modid$lastReviveReverted = reviveReverted;
            this.modid$self().method_18382();
        }

        // When it becomes day, clear the reverted flag
        if (this.modid$isReviveReverted() && !WerewolfUtil.isNight(this.modid$self().method_73183())) {
            this.modid$setReviveReverted(false);
            this.modid$self().method_18382();
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void modid$tickWaterPenalties(CallbackInfo ci) {
        // All water effects below apply only while transformed.
        if (!WerewolfUtil.isTransformed(this, this.modid$self().method_73183())) {
            return;
        }

        // 65% chance per tick to preserve air supply
        int currentAir = this.modid$self().method_5669();
        // Only a drop while air is still non-negative is undone, so about 35% of the ticks that
        // would use air actually do. Once air goes negative, nothing is restored.
        if (currentAir < this.modid$prevAirSupply && currentAir >= 0) {
            if (this.modid$self().method_59922().method_43057() < 0.65F) {
                this.modid$self().method_5855(this.modid$prevAirSupply);
            }
        }

        // Drowning Damage (if air runs out)
        if (this.modid$self().method_5669() <= -13) {
            this.modid$self().method_5855(0);
            this.modid$self().method_64419(this.modid$self().method_48923().method_48824(), 2.0F);
        }
    }

    @Inject(method = "interactOn", at = @At("HEAD"), cancellable = true)
    private void modid$blockVillagerTrade(class_1297 entity, class_1268 hand,
            CallbackInfoReturnable<class_1269> cir) {
        if (!this.modid$isWerewolfInfected())
            return;
        // Only infection is checked, so trading is refused whether or not the player is
        // transformed.
        if (!(entity instanceof class_1646) && !(entity instanceof class_3989))
            return;
        // The message is sent only on the server, but the interaction is cancelled on both sides.
        if (this.modid$self() instanceof class_3222 sp) {
            sp.method_64398(class_2561.method_43470("The villager recoils in fear...")
                    .method_27692(class_124.field_1061));
        }
        cir.setReturnValue(class_1269.field_5814);
    }
}
