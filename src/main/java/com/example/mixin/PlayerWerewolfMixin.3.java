package com.example.mixin;

import com.example.werewolf.BloodMoonManager;
import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfEvents;
import com.example.werewolf.WerewolfNetworking;
import com.example.werewolf.WerewolfPayloads;
import com.example.werewolf.WerewolfSkills;
import com.example.werewolf.WerewolfUtil;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.WerewolfHunterEntity;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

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
    private static final class_2940<Integer> MODID_HUNTER_UPGRADES_LOW = class_2945.method_12791(class_1657.class, class_2943.field_13327);
    
    @Unique
    private static final class_2940<Integer> MODID_HUNTER_UPGRADES_HIGH = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_HUNTER_SPECIALS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Unique
    private static final class_2940<Integer> MODID_VAMPIRE_SPECIALS = class_2945.method_12791(class_1657.class, class_2943.field_13327);

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void modid$writeWerewolfData(class_11372 output, CallbackInfo ci) {
        // Each key is the stored name of its value. Renaming one leaves values saved under the old
        // key unread by that name.
        output.method_71472("modid:werewolf_infected", modid$isWerewolfInfected());
        output.method_71465("modid:werewolf_infection_ticks", modid$getWerewolfInfectionTicks());
        output.method_71465("modid:werewolf_level", modid$getWerewolfLevel());
        output.method_71465("modid:werewolf_skill_points", modid$getWerewolfSkillPoints());
        output.method_71465("modid:werewolf_kills", modid$getWerewolfKills());
        output.method_71465("modid:werewolf_damage", modid$getWerewolfDamageLevel());
        output.method_71465("modid:werewolf_armor", modid$getWerewolfArmorLevel());
        output.method_71465("modid:werewolf_toughness", modid$getWerewolfToughnessLevel());
        output.method_71465("modid:werewolf_speed", modid$getWerewolfSpeedLevel());
        output.method_71465("modid:werewolf_damage_reduction", modid$getWerewolfDamageReductionLevel());
        output.method_71465("modid:werewolf_mining", modid$getWerewolfMiningLevel());
        output.method_71465("modid:werewolf_bite_damage", modid$getWerewolfBiteDamageLevel());
        output.method_71465("modid:werewolf_bite_status", modid$getWerewolfBiteStatusLevel());
        output.method_71472("modid:werewolf_bleed", modid$hasWerewolfBleed());
        output.method_71465("modid:werewolf_heal", modid$getWerewolfRegenLevel());
        output.method_71472("modid:werewolf_leap", modid$hasWerewolfLeap());
        output.method_71472("modid:werewolf_howl", modid$hasWerewolfHowl());
        output.method_71472("modid:werewolf_grab", modid$hasWerewolfGrab());
        output.method_71472("modid:werewolf_pounce", modid$hasWerewolfPounce());
        output.method_71472("modid:werewolf_claw_flurry", modid$hasWerewolfClawFlurry());
        output.method_71472("modid:werewolf_carrion_eater", modid$hasWerewolfCarrionEater());
        output.method_71472("modid:werewolf_upperclaw", modid$hasWerewolfUpperclaw());
        output.method_71472("modid:werewolf_upperclaw_active", modid$isWerewolfUpperclawActive());
        output.method_71465("modid:werewolf_upperclaw_density", modid$getWerewolfUpperclawDensityLevel());
        output.method_71465("modid:werewolf_upperclaw_cooldown", modid$getWerewolfUpperclawCooldownTicks());
        output.method_71465("modid:werewolf_upperclaw_attack_lock", modid$getWerewolfUpperclawAttackLockTicks());
        output.method_71465("modid:werewolf_upperclaw_damage_reduction", modid$getWerewolfUpperclawDamageReductionTicks());
        output.method_71472("modid:werewolf_pounce_upgrade_active", modid$isWerewolfPounceUpgradeActive());
        output.method_71465("modid:werewolf_pounce_upgrade_cooldown", modid$getWerewolfPounceUpgradeCooldownTicks());
        output.method_71465("modid:werewolf_density_level", modid$getWerewolfDensityLevel());
        output.method_71472("modid:werewolf_neck_slicer", modid$hasWerewolfNeckSlicer());
        output.method_71472("modid:werewolf_neck_slicer_active", modid$isWerewolfThroatSlicerActive());
        // The key names here differ from the getter names. This one stores the rage flag, line 92
        // stores the throat-slicer state, and line 75 stores the regen level. Keep the keys as
        // written for existing saves.
        output.method_71472("modid:werewolf_bestial_speed", modid$hasWerewolfRage());
        output.method_71472("modid:werewolf_adrenaline", modid$hasWerewolfAdrenaline());
        output.method_71472("modid:werewolf_extreme_fury", modid$hasWerewolfExtremeFury());
        output.method_71472("modid:werewolf_critical_claw", modid$hasWerewolfCriticalClaw());
        output.method_71465("modid:werewolf_critical_claw_level", modid$getWerewolfCriticalClawLevel());
        output.method_71472("modid:werewolf_skull_crusher", modid$hasWerewolfSkullCrusher());
        output.method_71472("modid:werewolf_ram", modid$hasWerewolfRam());
        output.method_71472("modid:werewolf_predator_sense", modid$hasWerewolfPredatorSense());
        output.method_71472("modid:werewolf_predator_sense_active", modid$isWerewolfPredatorSenseActive());
        output.method_71472("modid:werewolf_whisker_sense", modid$hasWerewolfWhiskerSense());
        output.method_71472("modid:werewolf_heartbeat_detection", modid$hasWerewolfHeartbeatDetection());
        output.method_71472("modid:werewolf_scent_detection", modid$hasWerewolfScentDetection());
        output.method_71472("modid:werewolf_scent_detection_active", modid$isWerewolfScentDetectionActive());
        output.method_71472("modid:werewolf_noradrenaline", modid$hasWerewolfNoradrenaline());
        output.method_71472("modid:werewolf_noradrenaline_active", modid$isWerewolfNoradrenalineActive());
        output.method_71465("modid:werewolf_noradrenaline_ticks", modid$getWerewolfNoradrenalineTicks());
        output.method_71465("modid:werewolf_noradrenaline_cooldown_ticks", modid$getWerewolfNoradrenalineCooldownTicks());
        output.method_71472("modid:werewolf_leap_upgrade", modid$hasWerewolfLeapUpgrade());
        output.method_71472("modid:werewolf_claw_flurry_upgrade", modid$hasWerewolfClawFlurryUpgrade());
        output.method_71472("modid:werewolf_pounce_upgrade", modid$hasWerewolfPounceUpgrade());
        output.method_71472("modid:werewolf_grab_upgrade", modid$hasWerewolfGrabUpgrade());
        output.method_71472("modid:werewolf_extreme_fury_active", modid$isWerewolfExtremeFuryActive());
        output.method_71465("modid:werewolf_extreme_fury_ticks", modid$getWerewolfExtremeFuryTicks());
        output.method_71465("modid:werewolf_tough_hide", modid$getWerewolfToughHideLevel());
        output.method_71465("modid:werewolf_heavyness", modid$getWerewolfHeavynessLevel());
        output.method_71472("modid:werewolf_quad", modid$isWerewolfQuadMode());
        output.method_71465("modid:werewolf_skin", modid$getWerewolfSkinChoice());
        output.method_71465("modid:werewolf_affinity_snowy", modid$getWerewolfSnowyAffinityTicks());
        output.method_71465("modid:werewolf_affinity_hot", modid$getWerewolfHotAffinityTicks());
        output.method_71465("modid:werewolf_affinity_taiga", modid$getWerewolfTaigaAffinityTicks());
        output.method_71465("modid:werewolf_affinity_savanna", modid$getWerewolfSavannaAffinityTicks());
        output.method_71465("modid:werewolf_affinity_forest", modid$getWerewolfForestAffinityTicks());
        // The revive cooldown is stored twice: as a flag here and as a tick count on the next
        // line.
        output.method_71472("modid:werewolf_revive_cooldown", modid$isReviveCooldown());
        output.method_71465("modid:werewolf_revive_cooldown_ticks", modid$getReviveCooldownTicks());
        output.method_71472("modid:werewolf_cooldown_reset_used", modid$isWerewolfCooldownResetUsed());
        output.method_71472("modid:dying", modid$isDying());
        output.method_71465("modid:dying_ticks", modid$getDyingTicks());
        output.method_71472("modid:revive_reverted", modid$isReviveReverted());
        output.method_71465("modid:werewolf_revive_lives", modid$getReviveLives());
        output.method_71472("modid:hunter", modid$isHunter());
        output.method_71465("modid:hunter_level", modid$getHunterLevel());
        output.method_71465("modid:hunter_skill_points", modid$getHunterSkillPoints());
        output.method_71465("modid:hunter_kills", modid$getHunterKills());
        // These values are read straight from the tracked entries declared above, not through
        // accessors.
        output.method_71465("modid:hunter_upgrades_low", modid$self().method_5841().method_12789(MODID_HUNTER_UPGRADES_LOW));
        output.method_71465("modid:hunter_upgrades_high", modid$self().method_5841().method_12789(MODID_HUNTER_UPGRADES_HIGH));
        output.method_71465("modid:hunter_specials", modid$self().method_5841().method_12789(MODID_HUNTER_SPECIALS));
        output.method_71472("modid:hunter_camouflage_active", modid$isHunterCamouflageActive());
        output.method_71465("modid:hunter_camouflage_ticks", modid$getHunterCamouflageTicks());
        output.method_71465("modid:hunter_camouflage_cooldown_ticks", modid$getHunterCamouflageCooldownTicks());
        // Vampire fields
        output.method_71472("modid:vampire_infected", modid$isVampireInfected());
        output.method_71465("modid:vampire_eye_variant", modid$getVampireEyeVariant());
        output.method_71465("modid:vampire_claw_variant", modid$getVampireClawVariant());
        output.method_71465("modid:vampire_infection_ticks", modid$getVampireInfectionTicks());
        output.method_71465("modid:vampire_level", modid$getVampireLevel());
        output.method_71465("modid:vampire_skill_points", modid$getVampireSkillPoints());
        output.method_71465("modid:vampire_kills", modid$getVampireKills());
        output.method_71465("modid:vampire_sun_ticks", modid$getVampireSunTicks());
        output.method_71472("modid:vampire_bat_form", modid$isVampireBatForm());
        output.method_71465("modid:vampire_damage", modid$getVampireDamageLevel());
        output.method_71465("modid:vampire_armor", modid$getVampireArmorLevel());
        output.method_71465("modid:vampire_speed", modid$getVampireSpeedLevel());
        output.method_71465("modid:vampire_health", modid$getVampireHealthLevel());
        output.method_71465("modid:vampire_dr", modid$getVampireDRLevel());
        output.method_71465("modid:vampire_regen", modid$getVampireRegenLevel());
        output.method_71465("modid:vampire_revive_lives", modid$getVampireReviveLives());
        output.method_71465("modid:vampire_revive_cooldown", modid$getVampireReviveCooldownTicks());
        output.method_71465("modid:vampire_invuln_ticks", modid$getVampireInvulnerabilityTicks());
        output.method_71465("modid:vampire_night_vision", modid$getVampireNightVisionLevel());
        output.method_71465("modid:vampire_lifesteal", modid$getVampireLifestealLevel());
        output.method_71465("modid:vampire_knockback_resist", modid$getVampireKnockbackResistLevel());
        output.method_71465("modid:vampire_attack_speed", modid$getVampireAttackSpeedLevel());
        output.method_71465("modid:vampire_jump_boost", modid$getVampireJumpBoostLevel());
        output.method_71465("modid:vampire_magic_resist", modid$getVampireMagicResistLevel());
        output.method_71465("modid:vampire_specials", modid$self().method_5841().method_12789(MODID_VAMPIRE_SPECIALS));
        output.method_71472("modid:has_received_cursed_book", modid$hasReceivedCursedBook());
        output.method_71465("modid:vampire_blood_debuff_ticks", modid$getVampireBloodDebuffTicks());
        output.method_71465("modid:vampire_sonic_screech_cooldown", modid$getVampireSonicScreechCooldownTicks());
        output.method_71465("modid:vampire_shadow_step_cooldown", modid$getVampireShadowStepCooldownTicks());
        output.method_71465("modid:vampire_crimson_shield_cooldown", modid$getVampireCrimsonShieldCooldownTicks());
        output.method_71465("modid:vampire_hypnosis_cooldown", modid$getVampireHypnosisCooldownTicks());
        output.method_71472("modid:werewolf_stomp", modid$hasWerewolfStomp());
        output.method_71472("modid:werewolf_ground_slam", modid$hasWerewolfGroundSlam());
        output.method_71472("modid:werewolf_ground_slam_stun_mode", modid$isGroundSlamStunMode());
        output.method_71465("modid:werewolf_ground_slam_ticks", modid$getGroundSlamTicks());
        output.method_71465("modid:werewolf_stomp_ticks", modid$getStompTicks());
        output.method_71472("modid:werewolf_stomp_upgrade", modid$hasWerewolfStompUpgrade());
        output.method_71465("modid:selected_move_index", modid$getSelectedMoveIndex());
        output.method_71465("modid:selected_vampire_move_index", modid$getSelectedVampireMoveIndex());
        output.method_71465("modid:selected_hunter_move_index", modid$getSelectedHunterMoveIndex());
    }

    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float modid$scaleHunterDamageToEasy(float amount, class_3218 level, class_1282 source) {
        // Both multipliers stack. During a blood moon an infected player takes 60% of incoming
        // damage, so 10 becomes 6 before the hunter check below.
        if (BloodMoonManager.isBloodMoonActive()&&modid$isWerewolfInfected()) {
            amount *= 0.6F;
        }
        // Damage from hunters (directly or via their arrows) is scaled down to easy difficulty levels
        if (source.method_5529() instanceof WerewolfHunterEntity || 
            source.method_5526() instanceof WerewolfHunterEntity || 
            (source.method_5526() instanceof class_1665 arrow && arrow.method_5752().contains("mythic_moon_hunter_arrow"))) {
            class_1267 diff = level.method_8407();
            // Hits of 1 or less are kept as they are. Larger hits are halved plus one, so 10
            // becomes 6 and 3 becomes 2.5.
            float easyDamage = amount<=1.0F? amount : amount/2.0F+1.0F;
            // Only two difficulty values are rescaled. On the first, the easy value is used as is.
            // On the second, it is further divided by 1.5, so 10 becomes 6 and then 4. Any other
            // difficulty keeps the full amount.
            if (diff == class_1267.field_5802) return easyDamage;
            if (diff == class_1267.field_5807) return easyDamage / 1.5F;
        }
        return amount;
    }

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void modid$handleDyingAndInfection(class_3218 level, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {

        // Hunter dodge
        if (modid$isHunter() && !this.modid$isWerewolfInfected() && modid$hasHunterSpecial(2) && !source.method_49708(class_8111.field_44869) && !source.method_49708(class_8111.field_42347) && this.modid$self().method_59922().method_43057() < 0.20F) {
            cir.setReturnValue(false);
            return;
        }

        // Silver execution cure
        if ((modid$isWerewolfInfected() || modid$getWerewolfInfectionTicks() > 0) && amount >= this.modid$self().method_6032() && source.method_49708(class_8111.field_42349)) {
            class_2338 center = this.modid$self().method_24515();
            // All four neighbours of the player's block must be silver blocks, and the player's
            // own block must be wolfsbane or aconite. Otherwise the lethal hit falls through to
            // the checks below.
            boolean isSilverAltar = level.method_8320(center.method_10078()).method_27852(ModBlocks.SILVER_BLOCK) && level.method_8320(center.method_10067()).method_27852(ModBlocks.SILVER_BLOCK) && level.method_8320(center.method_10095()).method_27852(ModBlocks.SILVER_BLOCK) && level.method_8320(center.method_10072()).method_27852(ModBlocks.SILVER_BLOCK);
            boolean onFlower = level.method_8320(center).method_27852(ModBlocks.WOLFSBANE) || level.method_8320(center).method_27852(ModBlocks.ACONITE);
            if (isSilverAltar && onFlower) {
                this.modid$self().method_6033(20.0F);
                // This cast requires the player to be the server player type.
                WerewolfEvents.cureWerewolf(level, (class_3222) this.modid$self(), center);
                cir.setReturnValue(false);
                return;
            }
        }

        // Vampire revive
        if (modid$isVampireInfected()) {
            // While the invulnerability counter is positive, every source except the excluded type
            // is cancelled.
            if (modid$getVampireInvulnerabilityTicks() > 0 && !source.method_49708(class_8111.field_44869)) {
                cir.setReturnValue(false);
                return;
            }
            if (amount >= modid$self().method_6032() && !source.method_49708(class_8111.field_44869)) {
                int lives = modid$getVampireReviveLives();
                // With no lives left, the lethal hit is not cancelled here and continues to the
                // werewolf and dying checks.
                if (lives > 0) {
                    modid$setVampireReviveLives(lives - 1);
                    // 20 * 60 * 3 = 3600 ticks.
                    modid$setVampireReviveCooldownTicks(20 * 60 * 3);
                    modid$self().method_6033(2.0F);
                    // The 80 invulnerability ticks cover the revive window. The effect runs a
                    // little longer, for 92 ticks at amplifier 2.
                    modid$setVampireInvulnerabilityTicks(80);
                    modid$self().method_6092(new class_1293(class_1294.field_5924, 92, 2, false, false, true));
                    level.method_43128(null, modid$self().method_23317(), modid$self().method_23318(), modid$self().method_23321(), class_3417.field_14545,
                            class_3419.field_15248, 1.0F, 1.0F);
                    if (modid$self() instanceof class_3222 sp) {
                        ServerPlayNetworking.send(sp, new WerewolfPayloads.VampireReviveOverlayPayload(30));
                    }
                    cir.setReturnValue(false);
                    return;
                }
            }
        }



        // Transformation Intro Reduction
        if (modid$getTransformationSequenceTicks() > 0) {
            // This scales only this method's parameter. It changes the lethal and growl
            // comparisons below, not the amount handed to the rest of the hurt call.
            amount *= 0.05F;
        }

        if (modid$isDying()) {
            // While dying, every hit except the excluded source type pins health at 1 and is
            // cancelled. That source type ends the dying state and is then applied normally.
            if (!source.method_49708(class_8111.field_44869)) {
                modid$self().method_6033(1.0F);
                cir.setReturnValue(false);
                return;
            }
            modid$setDying(false);
            modid$setDyingTicks(0);
        } else if (modid$isWerewolfInfected() && WerewolfUtil.isTransformed(this, this.modid$self().method_73183())) {
            // After one revert, further lethal hits on a transformed werewolf are no longer
            // intercepted.
            if (!modid$isReviveReverted()) {
                if (!modid$isReviveCooldown()) {
                    // A lethal hit puts the werewolf into the dying state instead
                    if (amount >= this.modid$self().method_6032()) {
                        modid$setDying(true);
                        // A lethal hit without cooldown starts a 700-tick dying state at 1 health
                        // instead of killing.
                        modid$setDyingTicks(700);
                        modid$self().method_6033(1.0F);
                        cir.setReturnValue(false);
                        return;
                    }
                } else if (amount >= this.modid$self().method_6032()) {
                    // While the revive is on cooldown, a lethal hit reverts once to 80% health
                    modid$setReviveReverted(true);
                    // Example: with 40 max health the player is restored to 32.
                    float maxHp = modid$self().method_6063();
                    modid$self().method_6033(maxHp * 0.80F);
                    modid$self().method_18382();
                    cir.setReturnValue(false);
                    return;
                }
            }
            // Set angry ticks when hit by an attacker
            class_1297 attacker = source.method_5529();
            // This is reached only when the hit was not cancelled above.
            if (attacker != null) {
                modid$setAngryTicks(200);
            }
        }

        // The else branch runs for uninfected players, and also for infected players taking 11 or
        // less.
        if (this.modid$isWerewolfInfected() && amount > 11.0F) {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 && this.modid$self() instanceof class_3222 sp) {
                WerewolfNetworking.tryPlayGrowl(sp, 0.15F);
            }
        } else {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1493 && this.modid$self().method_18276()) {
                float health = this.modid$self().method_6032();
                float maxHealth = this.modid$self().method_6063();

                // Health is read before this hit is applied. With 20 max health both tests trip at
                // 8. With 40 max health the percentage test trips first, at 16.
                boolean lowByAbsolute = health <= 8.0F;
                boolean lowByPercent = health <= maxHealth * 0.4F;

                if (lowByAbsolute || lowByPercent) {
                    this.modid$setWerewolfInfected(true);
                    // The skin index is drawn from 0 to 10.
                    this.modid$setWerewolfSkinChoice(this.modid$self().method_59922().method_43048(11));

                    if (this.modid$self() instanceof class_3222 sp) {
                        sp.method_64398(class_2561.method_43470("You feel weird...").method_27692(class_124.field_1061));
                    }
                }
            }
        }
    }

    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float modid$reduceDamage(float amount, class_3218 level, class_1282 source) {
        // Adjustments apply in this order: howl, vampire, hunter, then werewolf. Each works on the
        // result of the one before, so they multiply together.
        if (this.modid$self() instanceof class_3222 serverPlayer && WerewolfNetworking.hasActiveHowlBuff(serverPlayer)) {
            amount *= 0.90F;
        }
        if (modid$isVampireInfected()) {
            amount = WerewolfNetworking.modifyVampireIncomingDamage(this.modid$self(), source, amount);
        }
        if (modid$isHunter()) {
            amount = WerewolfNetworking.modifyHunterIncomingDamage(this.modid$self(), amount);
        }
        // The werewolf reductions are skipped for the one excluded source type.
        if (this.modid$isWerewolfInfected() && !source.method_49708(class_8111.field_42345)) {
            int infectionTicks = modid$getWerewolfInfectionTicks();
            // 24000 * 0.1F = 2400. With infection ticks from 0 up to but not including 2400,
            // damage is raised by 20% before any reduction.
            if (infectionTicks >= 0 && infectionTicks < 24000 * 0.1F) {
                amount *= 1.2F;
            }

            boolean active = WerewolfUtil.isWerewolfActive(this.modid$self().method_73183());
            int reductionLevel = modid$getWerewolfDamageReductionLevel();
            int toughHideLevel = modid$getWerewolfToughHideLevel();
            // When not active, the reduction level is halved with integer division, so 3 becomes
            // 1. The hide level is zeroed.
            if (!active) {
                reductionLevel = reductionLevel / 2;
                toughHideLevel = 0;
            }
            // With neither level above zero, rage, adrenaline and noradrenaline never apply,
            // because their bonuses are computed only after this return.
            if (reductionLevel <= 0 && toughHideLevel <= 0) return amount;
            float reduction = 0.05F * reductionLevel;
            float flatReduction = 0.5F * toughHideLevel;
            // The flat part is taken first and cannot push damage below zero.
            float afterFlat = Math.max(0.0F, amount - flatReduction);
            float toughHidePercent = 0.0125F * toughHideLevel;
            float rageDR = 0.0F;
            if (active && modid$hasWerewolfRage()) {
                long now = this.modid$self().method_73183().method_75260();
                // With no recorded activation, the -99999 default leaves the difference far above
                // 800, so there is no rage bonus. The bonus lasts 800 ticks after activation.
                long lastRage = WerewolfNetworking.LAST_RAGE_ACTIVATE_TICK.getOrDefault(this.modid$self().method_5667(), -99999L);
                if (now - lastRage < 800L) {
                    rageDR = 0.15F;
                }
            }

            float adrenalineDR = 0.0F;
            if (active && modid$hasWerewolfAdrenaline() && WerewolfSkills.isAdrenalineThresholdMet(this.modid$self())) {
                float missingPct = Math.max(0.0F, 1.0F - (this.modid$self().method_6032() / this.modid$self().method_6063()));
                // The bonus is the missing-health fraction divided by 2.8. At half health this is
                // 0.5 / 2.8 ≈ 0.179. At near zero health it approaches about 0.357.
                adrenalineDR = (missingPct * 100.0F) / 2.8F / 100.0F;
            }

            // Percent reductions add up. If they reach 1 or more, the scale clamps to 0 and the
            // hit deals nothing. Example: 10 damage with reduction level 4 and hide level 2, while
            // active: the flat 1.0 leaves 9. The scale is 1 - 0.2 - 0.025 = 0.775, giving 6.975.
            float scale = Math.max(0.0F, 1.0F - reduction - toughHidePercent - rageDR - adrenalineDR);
            if (active && modid$hasWerewolfNoradrenaline() && this.modid$self().method_6032() <= 6.0F) {
                float reduced = 1.0F - scale;
                // At 6 health or less, only 60% of the combined percent reduction is kept. In the
                // example above, 0.225 becomes 0.135 and the scale becomes 0.865.
                scale = Math.max(0.0F, 1.0F - reduced * 0.6F);
            }
            return afterFlat * scale;
        }
        return amount;
    }
}
