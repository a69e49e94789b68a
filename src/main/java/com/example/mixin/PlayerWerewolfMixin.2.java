package com.example.mixin;
import com.example.werewolf.WerewolfAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1657.class)
public abstract class PlayerWerewolfMixin implements WerewolfAccess {

    /**
     * All four keys are registered on the player class when this class initialises, and each holds
     * an integer. Keys are numbered in registration order, so reordering these fields or inserting
     * new ones between them changes the ids that client and server must agree on.
     */
    @Unique
    private static final net.minecraft.class_2940<Integer> MODID_HUNTER_UPGRADES_LOW =
            net.minecraft.class_2945.method_12791(net.minecraft.class_1657.class,
                    net.minecraft.class_2943.field_13327);
    @Unique
    private static final net.minecraft.class_2940<Integer> MODID_HUNTER_UPGRADES_HIGH =
            net.minecraft.class_2945.method_12791(net.minecraft.class_1657.class,
                    net.minecraft.class_2943.field_13327);
    @Unique
    private static final net.minecraft.class_2940<Integer> MODID_HUNTER_SPECIALS =
            net.minecraft.class_2945.method_12791(net.minecraft.class_1657.class,
                    net.minecraft.class_2943.field_13327);
    @Unique
    private static final net.minecraft.class_2940<Integer> MODID_VAMPIRE_SPECIALS =
            net.minecraft.class_2945.method_12791(net.minecraft.class_1657.class,
                    net.minecraft.class_2943.field_13327);

    /**
     * This queue is kept per player and is never written to the save directly. It is rebuilt from
     * the loaded snowy tick count each time data is read.
     */
    @Unique
    private final java.util.Queue<Boolean> modid$snowyBiomeHistory = new java.util.LinkedList<>();

    /**
     * This runs at the end of the vanilla read, so every value below overwrites whatever the
     * player held before. Any key absent from an older save falls back to the default passed
     * alongside it.
     */
    @Inject(method = "readAdditionalSaveData",
            at = @At("TAIL"))
    private void modid$readWerewolfData(net.minecraft.class_11368 input, CallbackInfo ci) {
        modid$setWerewolfInfected(input.method_71433("modid:werewolf_infected", false));
        modid$setWerewolfInfectionTicks(input.method_71424("modid:werewolf_infection_ticks", 0));
        // The level starts at 1 rather than 0 when the key is missing, which matches the hunter
        // and vampire levels further down.
        modid$setWerewolfLevel(input.method_71424("modid:werewolf_level", 1));
        modid$setWerewolfSkillPoints(input.method_71424("modid:werewolf_skill_points", 0));
        modid$setWerewolfKills(input.method_71424("modid:werewolf_kills", 0));
        modid$setWerewolfDamageLevel(input.method_71424("modid:werewolf_damage", 0));
        modid$setWerewolfArmorLevel(input.method_71424("modid:werewolf_armor", 0));
        modid$setWerewolfToughnessLevel(input.method_71424("modid:werewolf_toughness", 0));
        modid$setWerewolfSpeedLevel(input.method_71424("modid:werewolf_speed", 0));
        modid$setWerewolfDamageReductionLevel(input.method_71424("modid:werewolf_damage_reduction", 0));
        modid$setWerewolfMiningLevel(input.method_71424("modid:werewolf_mining", 0));
        modid$setWerewolfBiteDamageLevel(input.method_71424("modid:werewolf_bite_damage", 0));
        modid$setWerewolfBiteStatusLevel(input.method_71424("modid:werewolf_bite_status", 0));
        modid$setWerewolfBleed(input.method_71433("modid:werewolf_bleed", false));
        modid$setWerewolfRegenLevel(input.method_71424("modid:werewolf_heal", 0));
        modid$setWerewolfLeap(input.method_71433("modid:werewolf_leap", false));
        modid$setWerewolfHowl(input.method_71433("modid:werewolf_howl", false));
        modid$setWerewolfGrab(input.method_71433("modid:werewolf_grab", false));
        modid$setWerewolfPounce(input.method_71433("modid:werewolf_pounce", false));
        modid$setWerewolfClawFlurry(input.method_71433("modid:werewolf_claw_flurry", false));
        modid$setWerewolfLeapUpgrade(input.method_71433("modid:werewolf_leap_upgrade", false));
        modid$setWerewolfClawFlurryUpgrade(input.method_71433("modid:werewolf_claw_flurry_upgrade", false));
        modid$setWerewolfPounceUpgrade(input.method_71433("modid:werewolf_pounce_upgrade", false));
        modid$setWerewolfGrabUpgrade(input.method_71433("modid:werewolf_grab_upgrade", false));
        modid$setWerewolfCarrionEater(input.method_71433("modid:werewolf_carrion_eater", false));
        modid$setWerewolfNeckSlicer(input.method_71433("modid:werewolf_neck_slicer", false));
        modid$setWerewolfThroatSlicerActive(input.method_71433("modid:werewolf_neck_slicer_active", false));
        modid$setWerewolfRage(input.method_71433("modid:werewolf_bestial_speed", false));
        modid$setWerewolfAdrenaline(input.method_71433("modid:werewolf_adrenaline", false));
        modid$setWerewolfExtremeFury(input.method_71433("modid:werewolf_extreme_fury", false));
        // A missing level key (-1) falls back to the older boolean flag
        int criticalClawLevel = input.method_71424("modid:werewolf_critical_claw_level", -1);
        // Only a stored value of zero or more counts as a level. A saved -1 or any other negative
        // number is treated the same as a missing key.
        if (criticalClawLevel >= 0) {
            modid$setWerewolfCriticalClawLevel(criticalClawLevel);
        } else {
            modid$setWerewolfCriticalClaw(input.method_71433("modid:werewolf_critical_claw", false));
        }
        modid$setWerewolfSkullCrusher(input.method_71433("modid:werewolf_skull_crusher", false));
        modid$setWerewolfRam(input.method_71433("modid:werewolf_ram", false));
        modid$setWerewolfPredatorSense(input.method_71433("modid:werewolf_predator_sense", false));
        modid$setWerewolfPredatorSenseActive(input.method_71433("modid:werewolf_predator_sense_active", false));
        modid$setWerewolfWhiskerSense(input.method_71433("modid:werewolf_whisker_sense", false));
        modid$setWerewolfHeartbeatDetection(input.method_71433("modid:werewolf_heartbeat_detection", false));
        modid$setWerewolfScentDetection(input.method_71433("modid:werewolf_scent_detection", false));
        modid$setWerewolfScentDetectionActive(input.method_71433("modid:werewolf_scent_detection_active", false));
        modid$setWerewolfNoradrenaline(input.method_71433("modid:werewolf_noradrenaline", false));
        modid$setWerewolfNoradrenalineActive(input.method_71433("modid:werewolf_noradrenaline_active", false));
        modid$setWerewolfNoradrenalineTicks(input.method_71424("modid:werewolf_noradrenaline_ticks", 0));
        modid$setWerewolfNoradrenalineCooldownTicks(input.method_71424("modid:werewolf_noradrenaline_cooldown_ticks", 0));
        modid$setWerewolfLeapUpgrade(input.method_71433("modid:werewolf_leap_upgrade", false));
        modid$setWerewolfClawFlurryUpgrade(input.method_71433("modid:werewolf_claw_flurry_upgrade", false));
        modid$setWerewolfPounceUpgrade(input.method_71433("modid:werewolf_pounce_upgrade", false));
        modid$setWerewolfGrabUpgrade(input.method_71433("modid:werewolf_grab_upgrade", false));
        modid$setWerewolfUpperclaw(input.method_71433("modid:werewolf_upperclaw", false));
        modid$setWerewolfUpperclawActive(input.method_71433("modid:werewolf_upperclaw_active", false));
        modid$setWerewolfUpperclawDensityLevel(input.method_71424("modid:werewolf_upperclaw_density", 0));
        modid$setWerewolfUpperclawCooldownTicks(input.method_71424("modid:werewolf_upperclaw_cooldown", 0));
        modid$setWerewolfUpperclawAttackLockTicks(input.method_71424("modid:werewolf_upperclaw_attack_lock", 0));
        modid$setWerewolfUpperclawDamageReductionTicks(input.method_71424("modid:werewolf_upperclaw_damage_reduction", 0));
        modid$setWerewolfPounceUpgradeActive(input.method_71433("modid:werewolf_pounce_upgrade_active", false));
        modid$setWerewolfPounceUpgradeCooldownTicks(input.method_71424("modid:werewolf_pounce_upgrade_cooldown", 0));
        modid$setWerewolfDensityLevel(input.method_71424("modid:werewolf_density_level", 0));
        modid$setWerewolfExtremeFuryActive(input.method_71433("modid:werewolf_extreme_fury_active", false));
        modid$setWerewolfExtremeFuryTicks(input.method_71424("modid:werewolf_extreme_fury_ticks", 0));
        modid$setWerewolfToughHideLevel(input.method_71424("modid:werewolf_tough_hide", 0));
        modid$setWerewolfHeavynessLevel(input.method_71424("modid:werewolf_heavyness", 0));
        modid$setWerewolfQuadMode(input.method_71433("modid:werewolf_quad", false));
        modid$setWerewolfSkinChoice(input.method_71424("modid:werewolf_skin", 0));
        // The value is kept in a local because it feeds both the setter and the history rebuild
        // below.
        int loadedSnowy = input.method_71424("modid:werewolf_affinity_snowy", 0);
        modid$setWerewolfSnowyAffinityTicks(loadedSnowy);
        // Rebuild the rolling snowy-biome history so it matches the loaded tick count
        modid$snowyBiomeHistory.clear();
        // The history always holds exactly 720 entries, with the first loadedSnowy of them true.
        // For example, 100 loaded ticks gives 100 true then 620 false. A value above 720 makes
        // every entry true while the stored tick count keeps the larger number, and a negative
        // value makes every entry false.
        for (int i = 0; i < 720; i++) {
            modid$snowyBiomeHistory.add(i < loadedSnowy);
        }
        modid$setWerewolfHotAffinityTicks(input.method_71424("modid:werewolf_affinity_hot", 0));
        modid$setWerewolfTaigaAffinityTicks(input.method_71424("modid:werewolf_affinity_taiga", 0));
        modid$setWerewolfSavannaAffinityTicks(input.method_71424("modid:werewolf_affinity_savanna", 0));
        modid$setWerewolfForestAffinityTicks(input.method_71424("modid:werewolf_affinity_forest", 0));
        // This uses the same fallback as the critical claw level. A missing or negative tick count
        // means the older boolean cooldown flag is read instead.
        int reviveCooldownTicks = input.method_71424("modid:werewolf_revive_cooldown_ticks", -1);
        if (reviveCooldownTicks >= 0) {
            modid$setReviveCooldownTicks(reviveCooldownTicks);
        } else {
            modid$setReviveCooldown(input.method_71433("modid:werewolf_revive_cooldown", false));
        }
        modid$setWerewolfCooldownResetUsed(input.method_71433("modid:werewolf_cooldown_reset_used", false));
        // Dying state and its tick count are restored together, so a player who saved mid-revive
        // resumes where they left off.
        modid$setDying(input.method_71433("modid:dying", false));
        modid$setDyingTicks(input.method_71424("modid:dying_ticks", 0));
        modid$setReviveReverted(input.method_71433("modid:revive_reverted", false));
        // A save without this key gives the werewolf 2 revive lives rather than none.
        modid$setReviveLives(input.method_71424("modid:werewolf_revive_lives", 2));

        modid$setHunter(input.method_71433("modid:hunter", false));
        modid$setHunterLevel(input.method_71424("modid:hunter_level", 1));
        modid$setHunterSkillPoints(input.method_71424("modid:hunter_skill_points", 0));
        modid$setHunterKills(input.method_71424("modid:hunter_kills", 0));
        // The hunter upgrade values go straight into the synced integer entries instead of through
        // a setter. The low and high halves are stored as two separate integer keys, each
        // defaulting to 0.
        modid$self().method_5841().method_12778(MODID_HUNTER_UPGRADES_LOW,
                input.method_71424("modid:hunter_upgrades_low", 0));
        modid$self().method_5841().method_12778(MODID_HUNTER_UPGRADES_HIGH,
                input.method_71424("modid:hunter_upgrades_high", 0));
        modid$self().method_5841().method_12778(MODID_HUNTER_SPECIALS,
                input.method_71424("modid:hunter_specials", 0));
        modid$setHunterCamouflageActive(input.method_71433("modid:hunter_camouflage_active", false));
        modid$setHunterCamouflageTicks(input.method_71424("modid:hunter_camouflage_ticks", 0));
        modid$setHunterCamouflageCooldownTicks(input.method_71424("modid:hunter_camouflage_cooldown_ticks", 0));

        modid$setVampireInfected(input.method_71433("modid:vampire_infected", false));
        modid$setVampireEyeVariant(input.method_71424("modid:vampire_eye_variant", 0));
        modid$setVampireClawVariant(input.method_71424("modid:vampire_claw_variant", 0));
        modid$setVampireInfectionTicks(input.method_71424("modid:vampire_infection_ticks", 0));
        modid$setVampireLevel(input.method_71424("modid:vampire_level", 1));
        modid$setVampireSkillPoints(input.method_71424("modid:vampire_skill_points", 0));
        modid$setVampireKills(input.method_71424("modid:vampire_kills", 0));
        modid$setVampireSunTicks(input.method_71424("modid:vampire_sun_ticks", 0));
        modid$setVampireBatForm(input.method_71433("modid:vampire_bat_form", false));
        modid$setVampireDamageLevel(input.method_71424("modid:vampire_damage", 0));
        modid$setVampireArmorLevel(input.method_71424("modid:vampire_armor", 0));
        modid$setVampireSpeedLevel(input.method_71424("modid:vampire_speed", 0));
        modid$setVampireHealthLevel(input.method_71424("modid:vampire_health", 0));
        modid$setVampireDRLevel(input.method_71424("modid:vampire_dr", 0));
        modid$setVampireRegenLevel(input.method_71424("modid:vampire_regen", 0));
        // Vampires default to 6 revive lives, not the werewolf's 2.
        modid$setVampireReviveLives(input.method_71424("modid:vampire_revive_lives", 6));
        modid$setVampireReviveCooldownTicks(input.method_71424("modid:vampire_revive_cooldown", 0));
        modid$setVampireInvulnerabilityTicks(input.method_71424("modid:vampire_invuln_ticks", 0));
        modid$setVampireNightVisionLevel(input.method_71424("modid:vampire_night_vision", 0));
        modid$setVampireLifestealLevel(input.method_71424("modid:vampire_lifesteal", 0));
        modid$setVampireKnockbackResistLevel(input.method_71424("modid:vampire_knockback_resist", 0));
        modid$setVampireAttackSpeedLevel(input.method_71424("modid:vampire_attack_speed", 0));
        modid$setVampireJumpBoostLevel(input.method_71424("modid:vampire_jump_boost", 0));
        modid$setVampireMagicResistLevel(input.method_71424("modid:vampire_magic_resist", 0));
        // Vampire specials are written into their synced entry the same way as the hunter values,
        // defaulting to 0.
        modid$self().method_5841().method_12778(MODID_VAMPIRE_SPECIALS,
                input.method_71424("modid:vampire_specials", 0));
        modid$setReceivedCursedBook(input.method_71433("modid:has_received_cursed_book", false));
        modid$setVampireBloodDebuffTicks(input.method_71424("modid:vampire_blood_debuff_ticks", 0));
        modid$setVampireSonicScreechCooldownTicks(input.method_71424("modid:vampire_sonic_screech_cooldown", 0));
        modid$setVampireShadowStepCooldownTicks(input.method_71424("modid:vampire_shadow_step_cooldown", 0));
        modid$setVampireCrimsonShieldCooldownTicks(input.method_71424("modid:vampire_crimson_shield_cooldown", 0));
        modid$setVampireHypnosisCooldownTicks(input.method_71424("modid:vampire_hypnosis_cooldown", 0));
        modid$setWerewolfStomp(input.method_71433("modid:werewolf_stomp", false));
        modid$setWerewolfGroundSlam(input.method_71433("modid:werewolf_ground_slam", false));
        modid$setGroundSlamStunMode(input.method_71433("modid:werewolf_ground_slam_stun_mode", false));
        modid$setGroundSlamTicks(input.method_71424("modid:werewolf_ground_slam_ticks", 0));
        modid$setStompTicks(input.method_71424("modid:werewolf_stomp_ticks", 0));
        modid$setWerewolfStompUpgrade(input.method_71433("modid:werewolf_stomp_upgrade", false));
        // Selected move indices default to 0, the first move, for each of the three roles.
        modid$setSelectedMoveIndex(input.method_71424("modid:selected_move_index", 0));
        modid$setSelectedVampireMoveIndex(input.method_71424("modid:selected_vampire_move_index", 0));
        modid$setSelectedHunterMoveIndex(input.method_71424("modid:selected_hunter_move_index", 0));
    }

}
