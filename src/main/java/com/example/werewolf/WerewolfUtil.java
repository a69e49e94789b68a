/*
 * Holds the string keys under which werewolf, hunter and vampire state is saved, plus static
 * checks on a world and on a WerewolfAccess. The world checks build on each other:
 * getMoonPhaseIndex feeds isAllowedMoonPhase, which together with isNight and the key comparisons
 * forms isWerewolfActive. shouldBeTransformed combines that result with the accessor's infection
 * state, and isTransformed adds a check on the transformation-sequence counter. The infection
 * counters share one rule: zero or more means still incubating, and a negative value means
 * incubation is over. Two methods convert between wolf variant keys and numeric skin choices.
 */
package com.example.werewolf;

import net.minecraft.class_12131;
import net.minecraft.class_1937;
import net.minecraft.class_5321;
import net.minecraft.class_9346;
import net.minecraft.class_9347;

public final class WerewolfUtil {
    // NBT keys
    public static final String INFECTED_KEY = "modid:werewolf_infected";
    /**
     * Infection counter. The incubation checks below read zero or more as still incubating and a
     * negative value as finished, and only a negative value lets shouldBeTransformed return true.
     */
    public static final String WEREWOLF_INFECTION_TICKS_KEY = "modid:werewolf_infection_ticks";

    /**
     * Each affinity has its own key, one for each biome group named in its string.
     */
    public static final String WEREWOLF_AFFINITY_SNOWY_KEY = "modid:werewolf_affinity_snowy";

    public static final String WEREWOLF_AFFINITY_HOT_KEY = "modid:werewolf_affinity_hot";

    public static final String WEREWOLF_AFFINITY_TAIGA_KEY = "modid:werewolf_affinity_taiga";

    public static final String WEREWOLF_AFFINITY_SAVANNA_KEY = "modid:werewolf_affinity_savanna";

    public static final String WEREWOLF_AFFINITY_FOREST_KEY = "modid:werewolf_affinity_forest";

    // Werewolf Infection / Transformation Tuning
    public static final int WEREWOLF_TRANSFORMATION_DELAY_TICKS = 20 * 60 * 10;

    // Leveling / abilities
    public static final String LEVEL_KEY = "modid:werewolf_level";
    public static final String SKILL_POINTS_KEY = "modid:werewolf_skill_points";
    public static final String KILLS_KEY = "modid:werewolf_kills";

    public static final String DAMAGE_KEY = "modid:werewolf_damage";
    public static final String ARMOR_KEY = "modid:werewolf_armor";
    public static final String TOUGHNESS_KEY = "modid:werewolf_toughness";
    public static final String SPEED_KEY = "modid:werewolf_speed";
    public static final String DAMAGE_REDUCTION_KEY = "modid:werewolf_damage_reduction";
    public static final String MINING_KEY = "modid:werewolf_mining";

    // Special abilities unlocks
    public static final String BITE_DAMAGE_KEY = "modid:werewolf_bite_damage";
    public static final String BITE_STATUS_KEY = "modid:werewolf_bite_status";
    public static final String BLEED_KEY = "modid:werewolf_bleed";
    public static final String HEAL_KEY = "modid:werewolf_heal";
    public static final String LEAP_KEY = "modid:werewolf_leap";
    public static final String HOWL_KEY = "modid:werewolf_howl";
    public static final String GRAB_KEY = "modid:werewolf_grab";
    public static final String POUNCE_KEY = "modid:werewolf_pounce";
    public static final String CLAW_FLURRY_KEY = "modid:werewolf_claw_flurry";
    public static final String CARRION_EATER_KEY = "modid:werewolf_carrion_eater";
    public static final String NECK_SLICER_KEY = "modid:werewolf_neck_slicer";
    /**
     * Its stored string is werewolf_bestial_speed, not a rage name, so saved data must always be
     * read through this constant rather than a hand-typed string.
     */
    public static final String RAGE_KEY = "modid:werewolf_bestial_speed";
    public static final String ADRENALINE_KEY = "modid:werewolf_adrenaline";
    public static final String EXTREME_FURY_KEY = "modid:werewolf_extreme_fury";
    public static final String CRITICAL_CLAW_KEY = "modid:werewolf_critical_claw";
    /**
     * This is kept apart from CRITICAL_CLAW_KEY, so the unlock and its level are stored under
     * different keys.
     */
    public static final String CRITICAL_CLAW_LEVEL_KEY = "modid:werewolf_critical_claw_level";
    public static final String SKULL_CRUSHER_KEY = "modid:werewolf_skull_crusher";
    public static final String RAM_KEY = "modid:werewolf_ram";

    // Perception & Detection
    public static final String PREDATOR_SENSE_KEY = "modid:werewolf_predator_sense";
    /**
     * The _ACTIVE keys sit beside their unlock keys, so whether an ability is unlocked and whether
     * it is currently on are saved separately.
     */
    public static final String PREDATOR_SENSE_ACTIVE_KEY = "modid:werewolf_predator_sense_active";
    public static final String WHISKER_SENSE_KEY = "modid:werewolf_whisker_sense";
    public static final String HEARTBEAT_DETECTION_KEY = "modid:werewolf_heartbeat_detection";
    public static final String SCENT_DETECTION_KEY = "modid:werewolf_scent_detection";
    public static final String SCENT_DETECTION_ACTIVE_KEY = "modid:werewolf_scent_detection_active";

    // Buffs
    public static final String NORADRENALINE_KEY = "modid:werewolf_noradrenaline";
    public static final String NORADRENALINE_ACTIVE_KEY = "modid:werewolf_noradrenaline_active";
    public static final String NORADRENALINE_TICKS_KEY = "modid:werewolf_noradrenaline_ticks";
    public static final String NORADRENALINE_COOLDOWN_TICKS_KEY = "modid:werewolf_noradrenaline_cooldown_ticks";
    public static final String EXTREME_FURY_ACTIVE_KEY = "modid:werewolf_extreme_fury_active";
    public static final String EXTREME_FURY_TICKS_KEY = "modid:werewolf_extreme_fury_ticks";

    // Durability / Survivability
    public static final String TOUGH_HIDE_KEY = "modid:werewolf_tough_hide";
    public static final String HEAVYNESS_KEY = "modid:werewolf_heavyness";

    public static final String COOLDOWN_RESET_USED_KEY = "modid:werewolf_cooldown_reset_used";

    public static final String SKIN_KEY = "modid:werewolf_skin";
    public static final String QUAD_KEY = "modid:werewolf_quad";

    // Revive cooldown (NBT)
    public static final String REVIVE_COOLDOWN_KEY = "modid:werewolf_revive_cooldown";
    public static final String REVIVE_COOLDOWN_TICKS_KEY = "modid:werewolf_revive_cooldown_ticks";

    // -------------------- Hunter --------------------
    // NBT keys for hunter mode
    public static final String HUNTER_KEY = "modid:hunter";

    public static final String HUNTER_LEVEL_KEY = "modid:hunter_level";
    public static final String HUNTER_SKILL_POINTS_KEY = "modid:hunter_skill_points";
    public static final String HUNTER_KILLS_KEY = "modid:hunter_kills";

    public static final String HUNTER_UPGRADES_LOW_KEY = "modid:hunter_upgrades_low";
    public static final String HUNTER_UPGRADES_HIGH_KEY = "modid:hunter_upgrades_high";

    public static final String HUNTER_SPECIALS_KEY = "modid:hunter_specials";

    // Camouflage runtime state
    public static final String HUNTER_CAMOUFLAGE_ACTIVE_KEY = "modid:hunter_camouflage_active";
    public static final String HUNTER_CAMOUFLAGE_TICKS_KEY = "modid:hunter_camouflage_ticks";
    public static final String HUNTER_CAMOUFLAGE_COOLDOWN_TICKS_KEY = "modid:hunter_camouflage_cooldown_ticks";

    // -------------------- Vampire Infection / Transformation --------------------
    public static final String VAMPIRE_INFECTED_KEY = "modid:vampire_infected";
    public static final String VAMPIRE_INFECTION_TICKS_KEY = "modid:vampire_infection_ticks";
    /**
     * 20 * 60 * 8 = 9600 ticks, which is eight minutes at 20 ticks per second and 2400 ticks
     * shorter than the werewolf delay of 12000.
     */
    public static final int VAMPIRE_TRANSFORMATION_DELAY_TICKS = 20 * 60 * 8;

    // -------------------- Vampire Leveling / Attributes --------------------
    public static final String VAMPIRE_LEVEL_KEY = "modid:vampire_level";
    public static final String VAMPIRE_SKILL_POINTS_KEY = "modid:vampire_skill_points";
    public static final String VAMPIRE_KILLS_KEY = "modid:vampire_kills";
    public static final String VAMPIRE_SUN_TICKS_KEY = "modid:vampire_sun_ticks";
    public static final String VAMPIRE_BAT_FORM_KEY = "modid:vampire_bat_form";

    // Attribute unlock flags
    public static final String VAMPIRE_DAMAGE_KEY = "modid:vampire_damage";
    public static final String VAMPIRE_ARMOR_KEY = "modid:vampire_armor";
    public static final String VAMPIRE_SPEED_KEY = "modid:vampire_speed";
    public static final String VAMPIRE_HEALTH_KEY = "modid:vampire_health";
    public static final String VAMPIRE_DR_KEY = "modid:vampire_dr";

    // Core powers
    public static final String VAMPIRE_REGEN_KEY = "modid:vampire_regen";
    public static final String VAMPIRE_NIGHT_VISION_KEY = "modid:vampire_night_vision";
    public static final String VAMPIRE_LIFESTEAL_KEY = "modid:vampire_lifesteal";
    public static final String VAMPIRE_BAT_FORM_UNLOCK_KEY = "modid:vampire_bat_form_unlock";
    public static final String VAMPIRE_SONIC_SCREECH_KEY = "modid:vampire_sonic_screech";
    public static final String VAMPIRE_BLOOD_SIPHON_KEY = "modid:vampire_blood_siphon";
    public static final String VAMPIRE_SHADOW_STEP_KEY = "modid:vampire_shadow_step";
    public static final String VAMPIRE_CRIMSON_SHIELD_KEY = "modid:vampire_crimson_shield";
    public static final String VAMPIRE_HYPNOSIS_KEY = "modid:vampire_hypnosis";
    public static final String VAMPIRE_BLOOD_CURSE_KEY = "modid:vampire_blood_curse";
    public static final String VAMPIRE_UNDYING_PACT_KEY = "modid:vampire_undying_pact";

    // Abilities
    /**
     * Buff duration applied by abilities, in ticks.
     */
    public static final int BUFF_DURATION_TICKS = 20 * 11; // 220
    public static final int MAX_LEVEL = 60;

    // Indexed by moon phase; true where werewolves may be active
    private static final boolean[] ALLOWED_MOON_PHASES = new boolean[] {
            true, true, true,
            false, false, false,
            true, true
    };

    /**
     * The private constructor stops instances from being made, since every member is static.
     */
    private WerewolfUtil() {}

    public static boolean isNight(class_1937 level) {
        // Night is only reported when method_8597().comp_642() is true and comp_5219() is false.
        // In every other case the method returns false whatever the time.
        if (level.method_8597().comp_642() && !level.method_8597().comp_5219()) {
            // Reduces the time to its place in a 24000-tick cycle, so 38000 becomes 14000.
            long time = level.method_8532() % 24000L;
            // Because the remainder is below 24000, every remainder from 14000 to 23999 counts as
            // night. For example, 14000 returns true and 13999 returns false.
            return time >= 14000L && time <= 25000L;
        }
        return false;
    }

    public static int getMoonPhaseIndex(class_1937 level) {
        // Integer division gives the number of whole 24000-tick days, so a time of 50000 gives day
        // 2.
        long day = level.method_8532() / 24000L;
        return (int)(day % class_12131.field_63433);
    }

    public static boolean isAllowedMoonPhase(class_1937 level) {
        int idx = getMoonPhaseIndex(level);
        // The bounds check means an index outside 0 to 7, such as a negative remainder, returns
        // false instead of throwing. Within range, index 4 gives false and index 6 gives true.
        return idx >= 0 && idx < ALLOWED_MOON_PHASES.length && ALLOWED_MOON_PHASES[idx];
    }

    public static boolean isWerewolfActive(class_1937 level) {
        // When both method_8419() and method_8546() are true, werewolves are active regardless of
        // time or moon phase.
        if (level.method_8419() && level.method_8546()) {
            return true;
        }
        // These are the same two keys that isInNetherOrEnd compares against. In them, activity
        // likewise ignores time and moon phase.
        if (level.method_27983() == class_1937.field_25180 || level.method_27983() == class_1937.field_25181) {
            return true;
        }
        return isNight(level) && isAllowedMoonPhase(level);
    }

    public static boolean isInNetherOrEnd(class_1937 level) {
        return level.method_27983() == class_1937.field_25180 || level.method_27983() == class_1937.field_25181;
    }

    public static boolean shouldBeTransformed(WerewolfAccess access, class_1937 level) {
        // Each condition here rules out transformation on its own: not infected, still incubating
        // (ticks of zero or more), an inactive world, or a revive revert.
        if (!access.modid$isWerewolfInfected() ||
                access.modid$getWerewolfInfectionTicks() >= 0 ||
                !isWerewolfActive(level) ||
                access.modid$isReviveReverted()) {
            return false;
        }
        // In the two keys checked by isInNetherOrEnd, only quad mode allows transformation;
        // everywhere else, passing the checks above is enough.
        return !isInNetherOrEnd(level) || access.modid$isWerewolfQuadMode();
    }

    public static boolean isTransformed(WerewolfAccess access, class_1937 level) {
        if (!shouldBeTransformed(access, level)) return false;
        // Even when the accessor should be transformed, it only counts as transformed while the
        // sequence counter is 16 or less. A value of 17 returns false here, although
        // shouldBeTransformed still returns true.
        return access.modid$getTransformationSequenceTicks() <= 16;
    }

    public static boolean isWerewolfIncubating(WerewolfAccess access) {
        // This is the complement of the infection-ticks condition in shouldBeTransformed: an
        // infected accessor is incubating exactly while that condition blocks transformation.
        return access.modid$isWerewolfInfected() && access.modid$getWerewolfInfectionTicks() >= 0;
    }

    public static boolean isVampireIncubating(WerewolfAccess access) {
        // Uses the same rule for vampires: the accessor must be infected and the counter must be
        // zero or more.
        return access.modid$isVampireInfected() && access.modid$getVampireInfectionTicks() >= 0;
    }

    /**
     * Both null and unknown keys fall back to 0. The choices 5 and 8 are never returned, because
     * their variants map back to 4 and 6.
     */
    public static int getSkinChoiceForWolfVariant(class_5321<class_9346> key) {
        if (key == null) return 0;
        if (key.equals(class_9347.field_49728)) return 0;
        if (key.equals(class_9347.field_49725)) return 1;
        if (key.equals(class_9347.field_49727)) return 2;
        if (key.equals(class_9347.field_49731)) return 3;
        if (key.equals(class_9347.field_49729)) return 4;
        if (key.equals(class_9347.field_49730)) return 6;
        if (key.equals(class_9347.field_49732)) return 7;
        if (key.equals(class_9347.field_49733)) return 9;
        if (key.equals(class_9347.field_49726)) return 10;
        return 0;
    }

    /**
     * The mapping is not a full round trip. Choice 5 gives field_49729, which maps back to 4;
     * choice 8 gives field_49730, which maps back to 6. Any choice outside 0 to 10, such as -1 or
     * 11, gives field_49725, which maps back to 1, not 0.
     */
    public static class_5321<class_9346> getWolfVariantForSkinChoice(int choice) {
        return switch (choice) {
            case 0 -> class_9347.field_49728;
            case 1 -> class_9347.field_49725;
            case 2 -> class_9347.field_49727;
            case 3 -> class_9347.field_49731;
            case 4 -> class_9347.field_49729;
            case 5 -> class_9347.field_49729;
            case 6 -> class_9347.field_49730;
            case 7 -> class_9347.field_49732;
            case 8 -> class_9347.field_49730;
            case 9 -> class_9347.field_49733;
            case 10 -> class_9347.field_49726;
            default -> class_9347.field_49725;
        };
    }

    // --------- Vampire helpers ---------
    public static boolean isVampireLockedOut(WerewolfAccess access) {
        // This is a narrower form of isVampireIncubating: the accessor must be infected and the
        // counter must be between 0 and 3599. A counter of 3600 or more still counts as incubating
        // but not as locked out.
        return access.modid$isVampireInfected()
                && access.modid$getVampireInfectionTicks() >= 0
                && access.modid$getVampireInfectionTicks() < 3600;
    }
}
