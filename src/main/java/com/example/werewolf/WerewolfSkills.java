/*
 * Turns a werewolf-infected player's skill points into stored skill levels and flags, then turns
 * those levels and active states into attribute modifiers. tryUpgrade checks infection and the
 * point balance, then sends each skill id to one cost helper, which writes the new level or flag
 * through a setter and deducts points on the same WerewolfAccess. applyWerewolfAttributes reads
 * that same state back and either strips the form modifiers and returns (active false) or sets
 * them, each under a fixed mythic_moon identifier so later calls can find it again to update or
 * remove it. All attribute changes go through setModifier, removeModifier, setBase and resetBase,
 * and each skips attributes the entity has no instance for.
 */
package com.example.werewolf;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Static-only holder: skill ids, level caps and modifier identifiers shared by the purchase logic
 * and the attribute logic.
 */
public final class WerewolfSkills {

    /**
     * Highest level each tiered skill can reach; tryUpgrade passes these as max, so once a stored
     * level equals its cap that skill takes no more points. A stored level above its cap is
     * clamped back to the cap without charging.
     */
    public static final int MAX_DAMAGE = 8;
    public static final int MAX_ARMOR = 8;
    public static final int MAX_TOUGHNESS = 8;
    public static final int MAX_SPEED = 8;
    public static final int MAX_DAMAGE_REDUCTION = 8;
    public static final int MAX_TOUGH_HIDE = 8;
    public static final int MAX_HEAVYNESS = 8;
    public static final int MAX_MINING = 8;
    public static final int MAX_BITE_DAMAGE = 8;
    /**
     * Bite status only goes from 0 to 1, which matches the single step that unlockSpecialTierCost
     * performs.
     */
    public static final int MAX_BITE_STATUS = 1;
    public static final int MAX_REGEN = 8;
    public static final int MAX_CRITICAL_CLAW = 6;

    /**
     * Skill ids are the case labels of tryUpgrade's switch and run without gaps from 0 to 33; any
     * other id falls to the default case and buys nothing.
     */
    public static final int SKILL_DAMAGE = 0;
    public static final int SKILL_ARMOR = 1;
    public static final int SKILL_TOUGHNESS = 2;
    public static final int SKILL_SPEED = 3;
    public static final int SKILL_DAMAGE_REDUCTION = 4;
    public static final int SKILL_TOUGH_HIDE = 5;
    public static final int SKILL_HEAVYNESS = 6;
    public static final int SKILL_MINING = 7;
    public static final int SKILL_BLEED = 8;
    public static final int SKILL_REGEN = 9;
    public static final int SKILL_LEAP = 10;
    public static final int SKILL_BITE_DAMAGE = 11;
    public static final int SKILL_BITE_STATUS = 12;
    public static final int SKILL_GRAB = 13;
    public static final int SKILL_POUNCE = 14;
    public static final int SKILL_CLAW_FLURRY = 15;
    public static final int SKILL_CARRION_EATER = 16;
    public static final int SKILL_THROAT_SLICER = 17;
    public static final int SKILL_RAGE = 18;
    public static final int SKILL_CRITICAL_CLAW = 19;
    public static final int SKILL_SKULL_CRUSHER = 20;
    public static final int SKILL_RAM = 21;
    public static final int SKILL_ADRENALINE = 22;
    public static final int SKILL_PREDATOR_SENSE = 23;
    public static final int SKILL_WHISKER_SENSE = 24;
    public static final int SKILL_HEARTBEAT_DETECTION = 25;
    public static final int SKILL_SCENT_DETECTION = 26;
    public static final int SKILL_NORADRENALINE = 27;
    public static final int SKILL_EXTREME_FURY = 28;
    public static final int SKILL_HOWL = 29;
    public static final int SKILL_UPPERCLAW = 30;
    public static final int SKILL_DENSITY = 31;
    public static final int SKILL_STOMP = 32;
    public static final int SKILL_GROUND_SLAM = 33;

    /**
     * Fixed identifiers let a later setModifier or removeModifier call reach the same modifier
     * again. MOD_SPEED is used on two attributes (field_51578 and field_23719), so removing it
     * from one leaves the other in place.
     */
    private static final class_2960 MOD_HEALTH = class_2960.method_60655("mythic_moon", "werewolf_health");
    private static final class_2960 MOD_SPEED = class_2960.method_60655("mythic_moon", "werewolf_speed");
    private static final class_2960 MOD_DAMAGE = class_2960.method_60655("mythic_moon", "werewolf_damage");
    private static final class_2960 MOD_ARMOR = class_2960.method_60655("mythic_moon", "werewolf_armor");
    private static final class_2960 MOD_TOUGHNESS = class_2960.method_60655("mythic_moon", "werewolf_toughness");
    private static final class_2960 MOD_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "werewolf_attack_speed");
    private static final class_2960 MOD_WEAPON_NULL = class_2960.method_60655("mythic_moon", "werewolf_weapon_null");
    private static final class_2960 MOD_BESTIAL_AIR_SPEED = class_2960.method_60655("mythic_moon", "bestial_air_speed");
    private static final class_2960 MOD_MINING = class_2960.method_60655("mythic_moon", "werewolf_mining");

    /**
     * Predator and scent identifiers are separate from MOD_SPEED, so the sense penalties can be
     * added or dropped without touching the base speed bonus.
     */
    private static final class_2960 MOD_PREDATOR_SPEED = class_2960.method_60655("mythic_moon", "predator_sense_speed");
    private static final class_2960 MOD_PREDATOR_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "predator_sense_attack_speed");
    private static final class_2960 MOD_SCENT_SPEED = class_2960.method_60655("mythic_moon", "scent_sense_speed");
    private static final class_2960 MOD_SCENT_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "scent_sense_attack_speed");
    private static final class_2960 MOD_SCENT_ATTACK_DAMAGE = class_2960.method_60655("mythic_moon", "scent_sense_damage");
    private static final class_2960 MOD_SCENT_ARMOR = class_2960.method_60655("mythic_moon", "scent_sense_armor");
    private static final class_2960 MOD_SCENT_TOUGHNESS = class_2960.method_60655("mythic_moon", "scent_sense_toughness");
    private static final class_2960 MOD_SCENT_FLYING_SPEED = class_2960.method_60655("mythic_moon", "scent_sense_flying_speed");

    /**
     * Noradrenaline identifiers are set together while its active flag is on and removed together
     * by removeNoradrenalineModifiers.
     */
    private static final class_2960 MOD_NORADRENALINE_SPEED = class_2960.method_60655("mythic_moon", "noradrenaline_speed");
    private static final class_2960 MOD_NORADRENALINE_DAMAGE = class_2960.method_60655("mythic_moon", "noradrenaline_damage");
    private static final class_2960 MOD_NORADRENALINE_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "noradrenaline_attack_speed");
    private static final class_2960 MOD_NORADRENALINE_BREAK_SPEED = class_2960.method_60655("mythic_moon", "noradrenaline_mining");
    private static final class_2960 MOD_NORADRENALINE_ARMOR = class_2960.method_60655("mythic_moon", "noradrenaline_armor");
    private static final class_2960 MOD_NORADRENALINE_TOUGHNESS = class_2960.method_60655("mythic_moon", "noradrenaline_toughness");

    /**
     * Extreme fury identifiers are the stronger counterpart of the rage_speed, rage_damage and
     * rage_armor modifiers; one rage evaluation keeps only one of the two sets.
     */
    private static final class_2960 MOD_EXTREME_FURY_SPEED = class_2960.method_60655("mythic_moon", "extreme_fury_speed");
    private static final class_2960 MOD_EXTREME_FURY_DAMAGE = class_2960.method_60655("mythic_moon", "extreme_fury_damage");
    private static final class_2960 MOD_EXTREME_FURY_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "extreme_fury_attack_speed");
    private static final class_2960 MOD_EXTREME_FURY_BREAK_SPEED = class_2960.method_60655("mythic_moon", "extreme_fury_mining");

    private static final class_2960 MOD_GLOBAL_PENALTY = 
        class_2960.method_60655("mythic_moon", "werewolf_global_speed_penalty");

    /**
     * Base values written straight onto field_23728 and field_47761 with setBase rather than as
     * modifiers; resetBase later restores each attribute's own default.
     */
    private static final double WEREWOLF_JUMP_STRENGTH_BASE = 0.625;
    private static final double WEREWOLF_STEP_HEIGHT_BASE = 1.2;

    /**
     * No instances; everything is reached through the static methods.
     */
    private WerewolfSkills() {}

    /**
     * Returns true only when a level or flag actually changed and points were deducted. Players
     * that are not WerewolfAccess, are not infected, or have no points are rejected before any
     * skill is looked at.
     */
    public static boolean tryUpgrade(class_3222 player, int skillId) {
        if (!(player instanceof WerewolfAccess access)) return false;
        if (!access.modid$isWerewolfInfected()) return false;
        int points = access.modid$getWerewolfSkillPoints();
        // A zero or negative balance ends the call here; each helper then checks its own cost
        // against the same snapshot of points.
        if (points <= 0) return false;

        switch (skillId) {
            case SKILL_DAMAGE:
                // Tiered skills go through upgradeTierVariableCost, which raises the level by one
                // for one point up to the MAX_ constant passed in.
                return upgradeTierVariableCost(access, points, MAX_DAMAGE, access.modid$getWerewolfDamageLevel(), access::modid$setWerewolfDamageLevel);
            case SKILL_ARMOR:
                // Buying armor writes the same new level to both armor and toughness, so toughness
                // always follows armor. applyWerewolfAttributes also derives both its armor and
                // toughness modifiers from armorLevel.
                return upgradeTierVariableCost(access, points, MAX_ARMOR, access.modid$getWerewolfArmorLevel(), level -> {
                    access.modid$setWerewolfArmorLevel(level);
                    access.modid$setWerewolfToughnessLevel(level);
                });
            case SKILL_TOUGHNESS:
                // Toughness cannot be bought on its own; its level is written only by the armor
                // case above.
                return false;
            case SKILL_SPEED:
                return upgradeTierVariableCost(access, points, MAX_SPEED, access.modid$getWerewolfSpeedLevel(), access::modid$setWerewolfSpeedLevel);
            case SKILL_DAMAGE_REDUCTION:
                return upgradeTierVariableCost(access, points, MAX_DAMAGE_REDUCTION, access.modid$getWerewolfDamageReductionLevel(), access::modid$setWerewolfDamageReductionLevel);
            case SKILL_TOUGH_HIDE:
                return upgradeTierVariableCost(access, points, MAX_TOUGH_HIDE, access.modid$getWerewolfToughHideLevel(), access::modid$setWerewolfToughHideLevel);
            case SKILL_HEAVYNESS:
                return upgradeTierVariableCost(access, points, MAX_HEAVYNESS, access.modid$getWerewolfHeavynessLevel(), access::modid$setWerewolfHeavynessLevel);
            case SKILL_MINING:
                return upgradeTierVariableCost(access, points, MAX_MINING, access.modid$getWerewolfMiningLevel(), access::modid$setWerewolfMiningLevel);
            case SKILL_BLEED:
                return false;
            case SKILL_REGEN:
                return upgradeTierVariableCost(access, points, MAX_REGEN, access.modid$getWerewolfRegenLevel(), access::modid$setWerewolfRegenLevel);
            case SKILL_LEAP:
                // Two-stage skill: the first purchase costs 10 and sets the base flag, and once
                // that flag is owned the same id buys the upgrade for 5. With both owned,
                // unlockSpecialCost sees already true and returns false. Example: 12 points buys
                // leap and leaves 2, which is too few for the upgrade until 5 are saved.
                if (access.modid$hasWerewolfLeap()) {
                    return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfLeapUpgrade(), access::modid$setWerewolfLeapUpgrade);
                }
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfLeap(), access::modid$setWerewolfLeap);
            case SKILL_BITE_DAMAGE:
                return upgradeTierVariableCost(access, points, MAX_BITE_DAMAGE, access.modid$getWerewolfBiteDamageLevel(), access::modid$setWerewolfBiteDamageLevel);
            case SKILL_BITE_STATUS:
                // One-time unlock for 5 points that moves the level from 0 to 1; any stored level
                // above 0 rejects further purchases.
                return unlockSpecialTierCost(access, points, 5, access.modid$getWerewolfBiteStatusLevel(), access::modid$setWerewolfBiteStatusLevel);
            case SKILL_GRAB:
                if (access.modid$hasWerewolfGrab()) {
                    return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfGrabUpgrade(), access::modid$setWerewolfGrabUpgrade);
                }
                // Grab, pounce, claw flurry and stomp follow the same 10-then-5 pattern as leap.
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfGrab(), access::modid$setWerewolfGrab);
            case SKILL_POUNCE:
                if (access.modid$hasWerewolfPounce()) {
                    return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfPounceUpgrade(), access::modid$setWerewolfPounceUpgrade);
                }
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfPounce(), access::modid$setWerewolfPounce);
            case SKILL_CLAW_FLURRY:
                if (access.modid$hasWerewolfClawFlurry()) {
                    return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfClawFlurryUpgrade(), access::modid$setWerewolfClawFlurryUpgrade);
                }
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfClawFlurry(), access::modid$setWerewolfClawFlurry);
            case SKILL_CARRION_EATER:
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfCarrionEater(), access::modid$setWerewolfCarrionEater);
            case SKILL_THROAT_SLICER:
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfNeckSlicer(), access::modid$setWerewolfNeckSlicer);
            // Rage and adrenaline exclude each other: owning adrenaline blocks rage here, and
            // owning rage blocks adrenaline below. Once rage is owned, this id buys extreme fury
            // for 5.
            case SKILL_RAGE:
                if (access.modid$hasWerewolfAdrenaline()) return false;
                if (access.modid$hasWerewolfRage()) {
                    return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfExtremeFury(), access::modid$setWerewolfExtremeFury);
                }
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfRage(), access::modid$setWerewolfRage);
            case SKILL_CRITICAL_CLAW:
                return upgradeTierVariableCost(access, points, MAX_CRITICAL_CLAW, access.modid$getWerewolfCriticalClawLevel(), access::modid$setWerewolfCriticalClawLevel);
            case SKILL_SKULL_CRUSHER:
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfSkullCrusher(), access::modid$setWerewolfSkullCrusher);
            case SKILL_RAM:
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfRam(), access::modid$setWerewolfRam);
            // Mirror of the rage case: the second purchase on this id buys noradrenaline for 5
            // points.
            case SKILL_ADRENALINE:
                if (access.modid$hasWerewolfRage()) return false;
                if (access.modid$hasWerewolfAdrenaline()) {
                    return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfNoradrenaline(), access::modid$setWerewolfNoradrenaline);
                }
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfAdrenaline(), access::modid$setWerewolfAdrenaline);
            // Predator sense, whisker sense and scent detection exclude one another; owning any
            // one of them blocks the other two.
            case SKILL_PREDATOR_SENSE:
                if (access.modid$hasWerewolfWhiskerSense() || access.modid$hasWerewolfScentDetection()) return false;
                return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfPredatorSense(), access::modid$setWerewolfPredatorSense);
            case SKILL_WHISKER_SENSE:
                if (access.modid$hasWerewolfPredatorSense() || access.modid$hasWerewolfScentDetection()) return false;
                return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfWhiskerSense(), access::modid$setWerewolfWhiskerSense);
            case SKILL_HEARTBEAT_DETECTION:
                return false;
            case SKILL_SCENT_DETECTION:
                if (access.modid$hasWerewolfPredatorSense() || access.modid$hasWerewolfWhiskerSense()) return false;
                return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfScentDetection(), access::modid$setWerewolfScentDetection);
            case SKILL_NORADRENALINE:
                // Direct route to noradrenaline; it also needs adrenaline and uses the same flag
                // and cost, so the branch under SKILL_ADRENALINE and this id can succeed only once
                // between them.
                if (!access.modid$hasWerewolfAdrenaline()) return false;
                return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfNoradrenaline(), access::modid$setWerewolfNoradrenaline);
            case SKILL_EXTREME_FURY:
                // Direct route to extreme fury, gated on rage in the same way as the noradrenaline
                // route above.
                if (!access.modid$hasWerewolfRage()) return false;
                return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfExtremeFury(), access::modid$setWerewolfExtremeFury);
            case SKILL_HOWL:
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfHowl(), access::modid$setWerewolfHowl);
            case SKILL_UPPERCLAW:
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfUpperclaw(), access::modid$setWerewolfUpperclaw);
            case SKILL_DENSITY:
                // Density uses the fixed-cost upgradeTier with a literal cap of 8 rather than one
                // of the MAX_ constants.
                return upgradeTier(access, points, 8, access.modid$getWerewolfDensityLevel(), access::modid$setWerewolfDensityLevel);
            case SKILL_STOMP:
                if (access.modid$hasWerewolfStomp()) {
                    return unlockSpecialCost(access, points, 5, access.modid$hasWerewolfStompUpgrade(), access::modid$setWerewolfStompUpgrade);
                }
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfStomp(), access::modid$setWerewolfStomp);
            case SKILL_GROUND_SLAM:
                return unlockSpecialCost(access, points, 10, access.modid$hasWerewolfGroundSlam(), access::modid$setWerewolfGroundSlam);
            default:
                return false;
        }
    }

    /**
     * True when health is at or below half of max health, or at or below a flat 15. Example: maxHp
     * 40 and hp 18 gives halfHp 20, so true. With maxHp 20 and hp 14, halfHp is 10 but 14 <= 15,
     * so still true. Below a max of 30 the flat 15 is the looser test.
     */
    public static boolean isAdrenalineThresholdMet(class_1657 player) {
        float hp = player.method_6032();
        float maxHp = player.method_6063();
        float halfHp = maxHp * 0.5f;
        return hp <= halfHp || hp <= 15.0f;
    }

    /**
     * Raises a level by one for exactly one point. A current level above max is clamped to max
     * without charging and returns false. Example: current 3, max 8, points 4 writes level 4 and
     * leaves 3 points.
     */
    private static boolean upgradeTier(WerewolfAccess access, int points, int max, int current, IntConsumer setter) {
        if (current > max) {
            setter.accept(max);
            return false;
        }
        if (current < max && points >= 1) {
            int targetLevel = current + 1;
            setter.accept(targetLevel);
            access.modid$setWerewolfSkillPoints(points - 1);
            return true;
        }
        return false;
    }

    /**
     * Same rules as upgradeTier, but the price is the cost argument; the level still rises by only
     * one per call.
     */
    private static boolean upgradeTierCost(WerewolfAccess access, int points, int cost, int max, int current, IntConsumer setter) {
        if (current > max) {
            setter.accept(max);
            return false;
        }
        if (current < max && points >= cost) {
            int targetLevel = current + 1;
            setter.accept(targetLevel);
            access.modid$setWerewolfSkillPoints(points - cost);
            return true;
        }
        return false;
    }

    /**
     * Same clamp and cap rules as upgradeTier, but the cap check comes first, so a maxed skill is
     * refused even when the player has points.
     */
    private static boolean upgradeTierVariableCost(WerewolfAccess access, int points, int max, int current, IntConsumer setter) {
        if (current > max) {
            setter.accept(max);
            return false;
        }
        if (current >= max) return false;
        int targetLevel = current + 1;
        // The price is 1 whatever targetLevel is, so taking a skill from 0 to 8 costs 8 points in
        // total.
        int cost = 1;
        if (points < cost) return false;
        setter.accept(targetLevel);
        access.modid$setWerewolfSkillPoints(points - cost);
        return true;
    }

    /**
     * Sets a boolean skill to true for a flat 10 points; an already-owned flag or fewer than 10
     * points changes nothing.
     */
    private static boolean unlockSpecial(WerewolfAccess access, int points, boolean already, Consumer<Boolean> setter) {
        if (!already && points >= 10) {
            setter.accept(true);
            access.modid$setWerewolfSkillPoints(points - 10);
            return true;
        }
        return false;
    }

    /**
     * Boolean unlock at a caller-chosen cost; tryUpgrade uses 10 for base skills and 5 for
     * upgrades and senses.
     */
    private static boolean unlockSpecialCost(WerewolfAccess access, int points, int cost, boolean already, Consumer<Boolean> setter) {
        if (!already && points >= cost) {
            setter.accept(true);
            access.modid$setWerewolfSkillPoints(points - cost);
            return true;
        }
        return false;
    }

    /**
     * Moves a tiered skill from 0 (or a negative level) to exactly 1 for 10 points; any positive
     * level is refused.
     */
    private static boolean unlockSpecialTier(WerewolfAccess access, int points, int current, IntConsumer setter) {
        if (current <= 0 && points >= 10) {
            setter.accept(1);
            access.modid$setWerewolfSkillPoints(points - 10);
            return true;
        }
        return false;
    }

    /**
     * Cost-parameterised form of unlockSpecialTier; its only caller in tryUpgrade is bite status,
     * at 5 points.
     */
    private static boolean unlockSpecialTierCost(WerewolfAccess access, int points, int cost, int current, IntConsumer setter) {
        if (current <= 0 && points >= cost) {
            setter.accept(1);
            access.modid$setWerewolfSkillPoints(points - cost);
            return true;
        }
        return false;
    }

    /**
     * Rebuilds every form-related modifier from the stored state each time it runs. When active is
     * false it strips werewolf modifiers, applies human-form damage if infected, and returns
     * early. Otherwise it stacks health, speed, senses, rage, adrenaline, noradrenaline, jump and
     * step, damage, armor, density and attack-speed settings in that order.
     */
    public static void applyWerewolfAttributes(class_3222 player, boolean active) {
        if (!(player instanceof WerewolfAccess access)) return;
        // Snapshot of flags and levels read once up front; the later steps use these values even
        // if other code changes the access state during this call.
        boolean infected = access.modid$isWerewolfInfected();
        int speedLevel = access.modid$getWerewolfSpeedLevel();
        int damageLevel = access.modid$getWerewolfDamageLevel();
        int armorLevel = access.modid$getWerewolfArmorLevel();
        boolean quadMode = access.modid$isWerewolfQuadMode();
        boolean predatorSenseActive = access.modid$isWerewolfPredatorSenseActive();
        boolean scentSenseActive = access.modid$isWerewolfScentDetectionActive();
        boolean noradrenalineActive = access.modid$isWerewolfNoradrenalineActive();
        boolean extremeFuryActive = access.modid$isWerewolfExtremeFuryActive();

        // Inactive path: removes each werewolf modifier and restores the base values of
        // field_23720, field_23728 and field_47761 to their defaults.
        if (!active) {
            removeModifier(player, class_5134.field_23716, MOD_HEALTH);
            removeModifier(player, class_5134.field_23719, MOD_SPEED);
            removeModifier(player, class_5134.field_51578, MOD_SPEED);
            removeModifier(player, class_5134.field_23721, MOD_DAMAGE);
            removeModifier(player, class_5134.field_23724, MOD_ARMOR);
            removeModifier(player, class_5134.field_23725, MOD_TOUGHNESS);
            removeModifier(player, class_5134.field_23723, MOD_ATTACK_SPEED);
            removeRageModifiers(player);
            removeAdrenalineModifiers(player);
            removeNoradrenalineModifiers(player);
            removeModifier(player, class_5134.field_23723, MOD_NORADRENALINE_BREAK_SPEED);
            removeModifier(player, class_5134.field_49076, MOD_MINING);
            removeDensityModifiers(player);
            removeModifier(player, class_5134.field_23719, MOD_PREDATOR_SPEED);
            removeModifier(player, class_5134.field_23720, MOD_PREDATOR_SPEED);
            removeModifier(player, class_5134.field_23723, MOD_PREDATOR_ATTACK_SPEED);
            removeModifier(player, class_5134.field_23719, MOD_SCENT_SPEED);
            removeModifier(player, class_5134.field_23723, MOD_SCENT_ATTACK_SPEED);
            removeModifier(player, class_5134.field_23721, MOD_WEAPON_NULL);
            resetBase(player, class_5134.field_23720);
            resetBase(player, class_5134.field_23728);
            resetBase(player, class_5134.field_47761);
            // Caps the method_6032 value at method_6063, both read right after the field_23716
            // modifiers are removed.
            player.method_6033(Math.min(player.method_6032(), player.method_6063()));

            if (infected) {
                // Infected players in human form keep a 0.2 field_6330 multiplier plus a flat 0.5
                // per damage level under MOD_DAMAGE; damage level 4 gives 2.0, and level 0 gives
                // 0, which setModifier turns into a removal.
                setModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "human_damage_mult"), 0.2, class_1322.class_1323.field_6330);
                setModifier(player, class_5134.field_23721, MOD_DAMAGE, 0.5 * damageLevel, class_1322.class_1323.field_6328);
            } else {
                removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "human_damage_mult"));
                removeModifier(player, class_5134.field_23721, MOD_DAMAGE);
            }
            // quad_damage_nerf is cleared in both cases, and the return keeps the active-form
            // logic below from running.
            removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "quad_damage_nerf"));
            return;
        }

        // Drops the human-form modifiers first so they never combine with the werewolf damage set
        // below.
        removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "human_damage_mult"));
        removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "quad_damage_nerf"));
        // Flat +10 on field_23716 under MOD_HEALTH.
        setModifier(player, class_5134.field_23716, MOD_HEALTH, 10.0, class_1322.class_1323.field_6328);

        // Speed bonus grows by 0.04 per level from 0.2: level 0 gives 0.2 and level 8 gives 0.52.
        // field_51578 receives this value before any quad scaling.
        double speedBonus = 0.2 + 0.04 * speedLevel;
        setModifier(player, class_5134.field_51578, MOD_SPEED, speedBonus, class_1322.class_1323.field_6331);
        boolean isInNetherOrEnd = WerewolfUtil.isInNetherOrEnd(player.method_51469());

        if (quadMode) {
            // Quad form multiplies the bonus by 1.30 for field_23719 only (level 8: 0.52 to 0.676)
            // and ignores the dimension and both senses here.
            speedBonus *= 1.30;
            setModifier(player, class_5134.field_23719, MOD_SPEED, speedBonus, class_1322.class_1323.field_6331);
            resetBase(player, class_5134.field_23720);
        } else {
            if (isInNetherOrEnd) {
                // Biped form in the Nether or End gets no MOD_SPEED on field_23719, though
                // field_51578 keeps it.
                removeModifier(player, class_5134.field_23719, MOD_SPEED);
                resetBase(player, class_5134.field_23720);
            } else {
                // Active senses shrink the bonus on top of their own negative modifiers: predator
                // sense scales it by 0.75 and scent by 0.25, so both together scale it by 0.1875.
                // Example at level 0: 0.2 becomes 0.15, 0.05, or 0.0375 with both.
                double moveScale = speedBonus;
                if (predatorSenseActive) moveScale *= 0.75;
                if (scentSenseActive) moveScale *= 0.25;
                setModifier(player, class_5134.field_23719, MOD_SPEED, moveScale, class_1322.class_1323.field_6331);
                resetBase(player, class_5134.field_23720);
                
                // Predator sense penalties: -0.25 on field_23719 and field_23720 and -0.20 on
                // field_23723, all as field_6331. Each is removed again as soon as the flag is
                // off.
                if (predatorSenseActive) {
                    setModifier(player, class_5134.field_23719, MOD_PREDATOR_SPEED, -0.25, class_1322.class_1323.field_6331);
                    setModifier(player, class_5134.field_23720, MOD_PREDATOR_SPEED, -0.25, class_1322.class_1323.field_6331);
                    setModifier(player, class_5134.field_23723, MOD_PREDATOR_ATTACK_SPEED, -0.20, class_1322.class_1323.field_6331);
                } else {
                    removeModifier(player, class_5134.field_23719, MOD_PREDATOR_SPEED);
                    removeModifier(player, class_5134.field_23720, MOD_PREDATOR_SPEED);
                    removeModifier(player, class_5134.field_23723, MOD_PREDATOR_ATTACK_SPEED);
                }
                // Scent sense adds -0.75 movement and -0.30 attack speed, clears the scent damage,
                // armor, toughness and flying-speed identifiers, and pins the base of field_23720
                // at 0.
                if (scentSenseActive) {
                    setModifier(player, class_5134.field_23719, MOD_SCENT_SPEED, -0.75, class_1322.class_1323.field_6331);
                    setModifier(player, class_5134.field_23723, MOD_SCENT_ATTACK_SPEED, -0.30, class_1322.class_1323.field_6331);
                    removeModifier(player, class_5134.field_23721, MOD_SCENT_ATTACK_DAMAGE);
                    removeModifier(player, class_5134.field_23724, MOD_SCENT_ARMOR);
                    removeModifier(player, class_5134.field_23725, MOD_SCENT_TOUGHNESS);
                    removeModifier(player, class_5134.field_23720, MOD_SCENT_FLYING_SPEED);
                    setBase(player, class_5134.field_23720, 0.0);
                } else {
                    removeModifier(player, class_5134.field_23719, MOD_SCENT_SPEED);
                    removeModifier(player, class_5134.field_23723, MOD_SCENT_ATTACK_SPEED);
                    removeModifier(player, class_5134.field_23721, MOD_SCENT_ATTACK_DAMAGE);
                    removeModifier(player, class_5134.field_23724, MOD_SCENT_ARMOR);
                    removeModifier(player, class_5134.field_23725, MOD_SCENT_TOUGHNESS);
                    removeModifier(player, class_5134.field_23720, MOD_SCENT_FLYING_SPEED);
                    resetBase(player, class_5134.field_23720);
                }
            }
        }
        // Repeats the sense handling for quad form or Nether/End biped, which the branch above
        // skipped. Unlike that branch, the scent-off case here has no resetBase, because both
        // earlier paths already reset field_23720 just before.
        if (quadMode || isInNetherOrEnd) {
            if (predatorSenseActive) {
                setModifier(player, class_5134.field_23719, MOD_PREDATOR_SPEED, -0.25, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23720, MOD_PREDATOR_SPEED, -0.25, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23723, MOD_PREDATOR_ATTACK_SPEED, -0.20, class_1322.class_1323.field_6331);
            } else {
                removeModifier(player, class_5134.field_23719, MOD_PREDATOR_SPEED);
                removeModifier(player, class_5134.field_23720, MOD_PREDATOR_SPEED);
                removeModifier(player, class_5134.field_23723, MOD_PREDATOR_ATTACK_SPEED);
            }
            if (scentSenseActive) {
                setModifier(player, class_5134.field_23719, MOD_SCENT_SPEED, -0.75, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23723, MOD_SCENT_ATTACK_SPEED, -0.30, class_1322.class_1323.field_6331);
                removeModifier(player, class_5134.field_23721, MOD_SCENT_ATTACK_DAMAGE);
                removeModifier(player, class_5134.field_23724, MOD_SCENT_ARMOR);
                removeModifier(player, class_5134.field_23725, MOD_SCENT_TOUGHNESS);
                removeModifier(player, class_5134.field_23720, MOD_SCENT_FLYING_SPEED);
                setBase(player, class_5134.field_23720, 0.0);
            } else {
                removeModifier(player, class_5134.field_23719, MOD_SCENT_SPEED);
                removeModifier(player, class_5134.field_23723, MOD_SCENT_ATTACK_SPEED);
                removeModifier(player, class_5134.field_23721, MOD_SCENT_ATTACK_DAMAGE);
                removeModifier(player, class_5134.field_23724, MOD_SCENT_ARMOR);
                removeModifier(player, class_5134.field_23725, MOD_SCENT_TOUGHNESS);
                removeModifier(player, class_5134.field_23720, MOD_SCENT_FLYING_SPEED);
            }
        }

        // Rage & Extreme Fury
        long now = player.method_51469().method_75260();
        // A player with no entry in LAST_RAGE_ACTIVATE_TICK gets -99999, which puts the last
        // activation far enough back that rage reads as inactive.
        long lastRage = WerewolfNetworking.LAST_RAGE_ACTIVATE_TICK.getOrDefault(player.method_5667(), -99999L);
        // Owning extreme fury shortens the rage window from 800 to 600, measured in the same units
        // as now. Example: lastRage 1000 and now 1700 gives 700, which is active without fury and
        // inactive with it.
        long rageDuration = access.modid$hasWerewolfExtremeFury() ? 600 : 800;
        boolean rageActive = (now - lastRage) < rageDuration;

        // Scent sense suppresses all rage and fury modifiers even inside the rage window.
        if (!active || !rageActive || scentSenseActive) {
            removeRageModifiers(player);
        } else {
            // Fury needs both the owned flag and its active flag; otherwise plain rage applies.
            // Each branch removes the other set, so the two never stack.
            if (access.modid$hasWerewolfExtremeFury() && extremeFuryActive) {
                setModifier(player, class_5134.field_23719, MOD_EXTREME_FURY_SPEED, 0.75, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23721, MOD_EXTREME_FURY_DAMAGE, 0.50, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23723, MOD_EXTREME_FURY_ATTACK_SPEED, 1.00, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_49076, MOD_EXTREME_FURY_BREAK_SPEED, 2.00, class_1322.class_1323.field_6331);
                
                removeModifier(player, class_5134.field_23719, class_2960.method_60655("mythic_moon", "rage_speed"));
                removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "rage_damage"));
                removeModifier(player, class_5134.field_23724, class_2960.method_60655("mythic_moon", "rage_armor"));
                removeModifier(player, class_5134.field_23720, MOD_BESTIAL_AIR_SPEED);
            } else {
                // Plain rage adds multipliers to field_23719, field_23721 and field_23720 plus a
                // flat +4 on field_23724.
                setModifier(player, class_5134.field_23719, class_2960.method_60655("mythic_moon", "rage_speed"), 0.45, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "rage_damage"), 0.30, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23724, class_2960.method_60655("mythic_moon", "rage_armor"), 4.0, class_1322.class_1323.field_6328);
                setModifier(player, class_5134.field_23720, MOD_BESTIAL_AIR_SPEED, 0.45, class_1322.class_1323.field_6331);

                removeModifier(player, class_5134.field_23719, MOD_EXTREME_FURY_SPEED);
                removeModifier(player, class_5134.field_23721, MOD_EXTREME_FURY_DAMAGE);
                removeModifier(player, class_5134.field_23723, MOD_EXTREME_FURY_ATTACK_SPEED);
                removeModifier(player, class_5134.field_49076, MOD_EXTREME_FURY_BREAK_SPEED);
            }
        }

        // Adrenaline
        if (!active || !access.modid$hasWerewolfAdrenaline() || !isAdrenalineThresholdMet(player) || scentSenseActive) {
            removeAdrenalineModifiers(player);
        } else {
            // Buffs scale with missing health, and Math.max keeps the percentage at or above 0.
            // Example: maxHp 40 and hp 10 is 75% missing, giving a damage buff of 75/2.4/100 =
            // 0.3125 and a speed buff of 75/1.8/100 ≈ 0.417.
            double missingHpPct = Math.max(0, 1.0 - (player.method_6032() / player.method_6063())) * 100.0;
            double dmgBuff = (missingHpPct / 2.4) / 100.0;
            double spdBuff = (missingHpPct / 1.8) / 100.0;
            // A buff of 0 removes its modifier instead of storing a zero one.
            if (dmgBuff > 0) setModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "adrenaline_damage"), dmgBuff, class_1322.class_1323.field_6331);
            else removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "adrenaline_damage"));
            if (spdBuff > 0) {
                setModifier(player, class_5134.field_23719, class_2960.method_60655("mythic_moon", "adrenaline_speed"), spdBuff, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23720, class_2960.method_60655("mythic_moon", "adrenaline_air_speed"), spdBuff, class_1322.class_1323.field_6331);
            } else {
                removeModifier(player, class_5134.field_23719, class_2960.method_60655("mythic_moon", "adrenaline_speed"));
                removeModifier(player, class_5134.field_23720, class_2960.method_60655("mythic_moon", "adrenaline_air_speed"));
            }
        }

        // Noradrenaline
        if (noradrenalineActive) {
            setModifier(player, class_5134.field_23719, MOD_NORADRENALINE_SPEED, 0.8, class_1322.class_1323.field_6331);
            setModifier(player, class_5134.field_23721, MOD_NORADRENALINE_DAMAGE, 0.6, class_1322.class_1323.field_6331);
            setModifier(player, class_5134.field_23723, MOD_NORADRENALINE_ATTACK_SPEED, 0.4, class_1322.class_1323.field_6331);
            setModifier(player, class_5134.field_23724, MOD_NORADRENALINE_ARMOR, -6.0, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_23725, MOD_NORADRENALINE_TOUGHNESS, -6.0, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_49076, MOD_NORADRENALINE_BREAK_SPEED, 2.0, class_1322.class_1323.field_6331);
        } else {
            removeNoradrenalineModifiers(player);
        }

        // Quad form always gets the werewolf jump and step bases; biped form gets them outside the
        // Nether and End and default bases inside.
        if (quadMode) {
            setBase(player, class_5134.field_23728, WEREWOLF_JUMP_STRENGTH_BASE);
            setBase(player, class_5134.field_47761, WEREWOLF_STEP_HEIGHT_BASE);
        } else {
            if (isInNetherOrEnd) {
                resetBase(player, class_5134.field_23728);
                resetBase(player, class_5134.field_47761);
            } else {
                setBase(player, class_5134.field_23728, WEREWOLF_JUMP_STRENGTH_BASE);
                setBase(player, class_5134.field_47761, WEREWOLF_STEP_HEIGHT_BASE);
            }
        }

        // The MOD_DAMAGE bonus applies only while the method_6047 stack is empty, and holding
        // anything removes it. Values: 0 with scent sense (so setModifier removes it), 0.5 + 0.375
        // per level in the Nether or End, and 3.0 + 0.5 per level elsewhere. At level 8 these give
        // 3.5 and 7.0.
        if (player.method_6047().method_7960()) {
            double damageBonus;
            if (scentSenseActive) damageBonus = 0.0;
            else if (isInNetherOrEnd) damageBonus = 0.5 + 0.375 * damageLevel;
            else damageBonus = 3.0 + 0.5 * damageLevel;
            setModifier(player, class_5134.field_23721, MOD_DAMAGE, damageBonus, class_1322.class_1323.field_6328);
        } else {
            removeModifier(player, class_5134.field_23721, MOD_DAMAGE);
        }

        // Quad form takes a -0.25 field_6331 modifier on field_23721.
        if (quadMode) setModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "quad_damage_nerf"), -0.25, class_1322.class_1323.field_6331);
        else removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "quad_damage_nerf"));

        // Armor and toughness each get 2 per armor level (level 8: +16 each). Scent sense drops
        // both, and level 0 ends in removal through setModifier's zero check.
        if (scentSenseActive) {
            removeModifier(player, class_5134.field_23724, MOD_ARMOR);
            removeModifier(player, class_5134.field_23725, MOD_TOUGHNESS);
        } else {
            setModifier(player, class_5134.field_23724, MOD_ARMOR, 2.0 * armorLevel, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_23725, MOD_TOUGHNESS, 2.0 * armorLevel, class_1322.class_1323.field_6328);
        }

        int densityLevel = access.modid$getWerewolfDensityLevel();
        // Each density level adds 0.25 damage, 1 armor, 1.5 toughness and 0.5 health, plus 0.02 to
        // ground and air speed. Example: level 4 gives 1.0, 4, 6, 2 and 0.08.
        if (densityLevel > 0 && active) {
            setModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "density_damage"), 0.25 * densityLevel, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_23724, class_2960.method_60655("mythic_moon", "density_armor"), 1.0 * densityLevel, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_23725, class_2960.method_60655("mythic_moon", "density_toughness"), 1.5 * densityLevel, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_23716, class_2960.method_60655("mythic_moon", "density_health"), 0.5 * densityLevel, class_1322.class_1323.field_6328);
            double densitySpeedBonus = 0.02 * densityLevel;
            setModifier(player, class_5134.field_23719, class_2960.method_60655("mythic_moon", "density_speed"), densitySpeedBonus, class_1322.class_1323.field_6331);
            setModifier(player, class_5134.field_23720, class_2960.method_60655("mythic_moon", "density_air_speed"), densitySpeedBonus, class_1322.class_1323.field_6331);
        } else {
            removeDensityModifiers(player);
        }

        // Outside the Nether and End: attack speed -0.35, 0.1 break speed per mining level (level
        // 5: 0.5), and the weapon check. Inside them, MOD_MINING keeps whatever was last set.
        if (!isInNetherOrEnd) {
            setModifier(player, class_5134.field_23723, MOD_ATTACK_SPEED, -0.35, class_1322.class_1323.field_6331);
            int miningLevel = access.modid$getWerewolfMiningLevel();
            removeModifier(player, class_5134.field_23723, MOD_NORADRENALINE_BREAK_SPEED);
            if (miningLevel > 0) setModifier(player, class_5134.field_49076, MOD_MINING, 0.1 * miningLevel, class_1322.class_1323.field_6331);
            else removeModifier(player, class_5134.field_49076, MOD_MINING);

            // A flat -1000 on field_23721 applies while the method_6047 stack passes
            // isWeaponOrTool, and it is lifted once the stack stops matching.
            if (isWeaponOrTool(player.method_6047())) setModifier(player, class_5134.field_23721, MOD_WEAPON_NULL, -1000.0, class_1322.class_1323.field_6328);
            else removeModifier(player, class_5134.field_23721, MOD_WEAPON_NULL);
        } else {
            // In the Nether or End, the attack-speed penalty and the weapon modifier are both
            // removed.
            removeModifier(player, class_5134.field_23723, MOD_ATTACK_SPEED);
            removeModifier(player, class_5134.field_23721, MOD_WEAPON_NULL);
        }
    }

    /**
     * Match on the end of each underscore-separated word of the item's registry path, lowercased.
     * Any item with a word ending in one of these keywords counts, modded items included. Null or
     * empty stacks never count.
     */
    public static boolean isWeaponOrTool(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        // Uses the path of the identifier that the field_41178 registry gives for the item,
        // without its namespace, lowercased before it is split on underscores.
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        for (String word : path.split("_")) {
            // Example: diamond_pickaxe splits into diamond and pickaxe, and pickaxe ends with axe,
            // so it counts; stick has no matching word. Any word ending in bow also counts, such
            // as in an item path rainbow_x.
            if (word.endsWith("sword") || word.endsWith("axe") || word.endsWith("pickaxe") ||
                    word.endsWith("shovel") || word.endsWith("hoe") || word.endsWith("trident") ||
                    word.endsWith("bow") || word.endsWith("crossbow") || word.endsWith("mace") ||
                    word.endsWith("spear") || word.endsWith("tool")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears both the plain rage set and the extreme fury set, so one call resets rage whichever
     * variant was on.
     */
    private static void removeRageModifiers(class_3222 player) {
        removeModifier(player, class_5134.field_23719, class_2960.method_60655("mythic_moon", "rage_speed"));
        removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "rage_damage"));
        removeModifier(player, class_5134.field_23724, class_2960.method_60655("mythic_moon", "rage_armor"));
        removeModifier(player, class_5134.field_23720, MOD_BESTIAL_AIR_SPEED);
        removeModifier(player, class_5134.field_23719, MOD_EXTREME_FURY_SPEED);
        removeModifier(player, class_5134.field_23721, MOD_EXTREME_FURY_DAMAGE);
        removeModifier(player, class_5134.field_23723, MOD_EXTREME_FURY_ATTACK_SPEED);
        removeModifier(player, class_5134.field_49076, MOD_EXTREME_FURY_BREAK_SPEED);
    }

    /**
     * Clears the three adrenaline identifiers set in applyWerewolfAttributes.
     */
    private static void removeAdrenalineModifiers(class_3222 player) {
        removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "adrenaline_damage"));
        removeModifier(player, class_5134.field_23719, class_2960.method_60655("mythic_moon", "adrenaline_speed"));
        removeModifier(player, class_5134.field_23720, class_2960.method_60655("mythic_moon", "adrenaline_air_speed"));
    }

    /**
     * Clears all six noradrenaline modifiers, each on the attribute where applyWerewolfAttributes
     * sets it.
     */
    private static void removeNoradrenalineModifiers(class_3222 player) {
        removeModifier(player, class_5134.field_23719, MOD_NORADRENALINE_SPEED);
        removeModifier(player, class_5134.field_23721, MOD_NORADRENALINE_DAMAGE);
        removeModifier(player, class_5134.field_23723, MOD_NORADRENALINE_ATTACK_SPEED);
        removeModifier(player, class_5134.field_23724, MOD_NORADRENALINE_ARMOR);
        removeModifier(player, class_5134.field_23725, MOD_NORADRENALINE_TOUGHNESS);
        removeModifier(player, class_5134.field_49076, MOD_NORADRENALINE_BREAK_SPEED);
    }

    /**
     * Clears the six density modifiers, including the one on field_23716.
     */
    private static void removeDensityModifiers(class_3222 player) {
        removeModifier(player, class_5134.field_23721, class_2960.method_60655("mythic_moon", "density_damage"));
        removeModifier(player, class_5134.field_23724, class_2960.method_60655("mythic_moon", "density_armor"));
        removeModifier(player, class_5134.field_23725, class_2960.method_60655("mythic_moon", "density_toughness"));
        removeModifier(player, class_5134.field_23716, class_2960.method_60655("mythic_moon", "density_health"));
        removeModifier(player, class_5134.field_23719, class_2960.method_60655("mythic_moon", "density_speed"));
        removeModifier(player, class_5134.field_23720, class_2960.method_60655("mythic_moon", "density_air_speed"));
    }

    /**
     * An amount of exactly 0.0 removes the identifier instead of storing a no-op modifier, so
     * callers can pass computed values without a separate zero check. An entity without the
     * attribute instance is left unchanged.
     */
    private static void setModifier(class_1309 entity, class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance != null) {
            if (amount == 0.0) instance.method_6200(id);
            else {
                // Builds a fresh modifier under the given id and hands it to method_55696 on the
                // instance.
                instance.method_55696(new class_1322(id, amount, operation));
            }
        }
    }

    /**
     * Removes by identifier only, so it reaches whatever modifier that id last named on this
     * attribute; nothing happens when the instance is absent.
     */
    private static void removeModifier(class_1309 entity, class_6880<class_1320> attribute, class_2960 id) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance != null) instance.method_6200(id);
    }

    /**
     * Writes the base value directly, with no modifier involved.
     */
    private static void setBase(class_1309 entity, class_6880<class_1320> attribute, double base) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance != null) instance.method_6192(base);
    }

    private static void resetBase(class_1309 entity, class_6880<class_1320> attribute) {
        // Restores the base to the value method_6169 reports on the attribute held by the entry.
        setBase(entity, attribute, attribute.comp_349().method_6169());
    }
}
