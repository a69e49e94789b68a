/*
 * Manages vampire progression for a player: spending skill points on passive levels and on
 * unlocking or upgrading special abilities, and turning passive levels into attribute modifiers.
 * tryUpgrade checks a request against the player's infection state, lockout and point balance. It
 * then writes the new level or flag through the WerewolfAccess getters and setters that the
 * switch-based helpers wrap, and after a passive purchase it calls applyVampireAttributes so the
 * modifiers match the stored levels. applyVampireAttributes and removeVampireAttributes share a
 * fixed set of modifier identifiers through setModifier and removeModifier. The only mutable state
 * held here is a static map from player UUID to the tick of their last upgradeable special unlock,
 * which gates the follow-up upgrade.
 */
package com.example.werewolf;

import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * All core vampire passive and active system mechanics are centrally governed
 * here.
 */
public final class VampireSkills {
    /**
     * Cap for every passive level except health: maxUpgradeLevel returns this for all ids other
     * than SKILL_HEALTH, so tryUpgrade allows at most 8 purchases of one passive.
     */
    public static final int MAX_LEVEL = 8;
    /**
     * Health alone may reach 10 levels, which applyVampireAttributes turns into a health bonus of
     * 10.0 + 10 = 20.0.
     */
    public static final int MAX_HEALTH_LEVEL = 10;

    // Passive Skill Indices
    public static final int SKILL_HEALTH = 0;
    public static final int SKILL_DAMAGE = 1;
    public static final int SKILL_SPEED = 2;
    public static final int SKILL_ARMOR = 3;
    public static final int SKILL_DR = 4;
    public static final int SKILL_REGEN = 5;
    /**
     * Index 6 is rejected by the passive branch of tryUpgrade, yet getUpgradeLevel and
     * setUpgradeLevel still map it to its stored level.
     */
    public static final int SKILL_NIGHT_VISION = 6;
    public static final int SKILL_LIFESTEAL = 7;
    public static final int SKILL_KNOCKBACK_RESIST = 8;
    public static final int SKILL_ATTACK_SPEED = 9;
    public static final int SKILL_JUMP_BOOST = 10;
    public static final int SKILL_MAGIC_RESIST = 11;

    /**
     * Exclusive upper bound for passive ids in tryUpgrade, one more than the highest passive index
     * 11; adding a passive means raising it and extending every passive switch below.
     */
    public static final int UPGRADE_COUNT = 12;

    // Vampire Special Skill Indices
    public static final int SPECIAL_BAT_FORM = 0;
    public static final int SPECIAL_SONIC_SCREECH = 1;
    /**
     * SPECIAL_LIFESTEAL and SPECIAL_BLOOD_SIPHON share the value 2, so either constant selects the
     * same case in every special switch.
     */
    public static final int SPECIAL_LIFESTEAL = 2;
    public static final int SPECIAL_BLOOD_SIPHON = 2;
    public static final int SPECIAL_SHADOW_STEP = 3;
    public static final int SPECIAL_DARK_SHIELD = 4;
    public static final int SPECIAL_HYPNOSIS = 5;
    public static final int SPECIAL_HEMATURGY = 6;
    public static final int SPECIAL_BLOOD_DAGGERS = 7;
    /**
     * This id is readable and writable through hasSpecial and setSpecial, but tryUpgrade refuses
     * it in the special branch.
     */
    public static final int SPECIAL_NIGHT_VISION = 8;
    public static final int SPECIAL_BLOOD_RITUAL = 9;
    public static final int SPECIAL_MIST_FORM = 10;
    public static final int SPECIAL_BLOOD_SPEAR = 11;
    public static final int SPECIAL_BLOOD_WAVE = 12;
    public static final int SPECIAL_VAMPIRIC_AURA = 13;
    public static final int SPECIAL_UNDEAD_HORDE = 14;
    public static final int SPECIAL_FREEZE = 15;
    public static final int SPECIAL_PARASITIC_BEAM = 16;
    /**
     * Ids 17, 18 and 19 are handled by literal cases in hasSpecial, setSpecial, specialName and
     * specialDescription, and tryUpgrade accepts special ids below 20, so the accepted range runs
     * past this count.
     */
    public static final int SPECIAL_COUNT = 17;

    // Special Upgrade Indices
    public static final int SPECIAL_UPGRADE_BLOOD_DAGGERS = 20;
    public static final int SPECIAL_UPGRADE_SHADOW_STEP = 21;
    public static final int SPECIAL_UPGRADE_FREEZE = 22;
    public static final int SPECIAL_UPGRADE_LIGHTNING_BOLT = 23;
    public static final int SPECIAL_UPGRADE_SONIC_SCREECH = 24;
    public static final int SPECIAL_UPGRADE_DARK_SHIELD = 25;

    public static final int SPECIAL_BASE_COST = 5;
    public static final int SPECIAL_UPGRADE_COST = 3;

    /**
     * Per-player tick of the most recent unlock of a special that canSpecialUpgrade accepts;
     * tryUpgrade writes it on such an unlock and reads it before allowing the follow-up upgrade. A
     * player with no entry reads as tick 0.
     */
    private static final Object2LongOpenHashMap<UUID> LAST_SPECIAL_UNLOCK_TICK = new Object2LongOpenHashMap<>();

    private static final long UPGRADE_DEBOUNCE_TICKS = 60L;

    /**
     * Each bonus has its own fixed identifier in the mythic_moon namespace; setModifier and
     * removeModifier address the entry by this id, so an entry added under one id is only removed
     * by passing that same id.
     */
    private static final class_2960 MOD_HEALTH = class_2960.method_60655("mythic_moon", "vampire_health");
    private static final class_2960 MOD_SPEED = class_2960.method_60655("mythic_moon", "vampire_speed");
    private static final class_2960 MOD_DAMAGE = class_2960.method_60655("mythic_moon", "vampire_damage");
    private static final class_2960 MOD_ARMOR = class_2960.method_60655("mythic_moon", "vampire_armor");
    private static final class_2960 MOD_KNOCKBACK = class_2960.method_60655("mythic_moon",
            "vampire_knockback");
    private static final class_2960 MOD_ATTACK_SPEED = class_2960.method_60655("mythic_moon",
            "vampire_attack_speed");
    private static final class_2960 MOD_JUMP = class_2960.method_60655("mythic_moon", "vampire_jump");
    /**
     * The three starve identifiers target the same attributes as the speed, damage and
     * attack-speed bonuses but under separate ids, so the starving penalty can be added and
     * removed without touching the level-based bonus.
     */
    private static final class_2960 MOD_STARVE_SPEED = class_2960.method_60655("mythic_moon",
            "vampire_starve_speed");
    private static final class_2960 MOD_STARVE_DAMAGE = class_2960.method_60655("mythic_moon",
            "vampire_starve_damage");
    private static final class_2960 MOD_STARVE_ATTACK_SPEED = class_2960.method_60655("mythic_moon",
            "vampire_starve_attack_speed");

    /** Returns the identifier for the vampire starve speed modifier. */
    public static class_2960 getStarveSpeedId() {
        // Only the starve speed identifier is exposed outside the class; the other identifiers
        // stay private.
        return MOD_STARVE_SPEED;
    }

    /**
     * Private constructor: the class holds only static members and is not meant to be
     * instantiated.
     */
    private VampireSkills() {
    }

    /**
     * Spends skill points on a passive upgrade (category 0) or on unlocking or
     * upgrading a special skill (category 1).
     */
    public static boolean tryUpgrade(class_3222 player, int category, int skillId) {
        // Requires both the WerewolfAccess view and the infected flag; any other player gets false
        // with no points spent.
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) {
            return false;
        }
        // A locked-out vampire cannot spend points in either category.
        if (WerewolfUtil.isVampireLockedOut(access)) {
            return false;
        }

        // Read once up front; every later branch writes this snapshot minus its cost back.
        int points = access.modid$getVampireSkillPoints();

        // Any category other than 0 or 1 falls through to the final false.
        if (category == 0) { // Passive upgrades
            // Rejects ids outside 0..11, the passive night vision slot, and a balance below one,
            // since each passive level costs exactly one point.
            if (skillId < 0 || skillId >= UPGRADE_COUNT || skillId == SKILL_NIGHT_VISION || points < 1) {
                return false;
            }

            // Example: health at level 9 has max 10, so it rises to 10; a second call then sees 10
            // >= 10 and returns false. Damage stops at 8.
            int level = getUpgradeLevel(access, skillId);
            int max = maxUpgradeLevel(skillId);
            if (level >= max) {
                return false;
            }

            int targetLevel = level + 1;

            // The level is stored before attributes are rebuilt, because applyVampireAttributes
            // reads the stored levels rather than taking them as arguments.
            setUpgradeLevel(access, skillId, targetLevel);

            // Consume 1 point
            access.modid$setVampireSkillPoints(points - 1);

            // Recomputes every modifier from the stored levels, so the new level takes effect at
            // once.
            applyVampireAttributes(player);
            return true;
        } else if (category == 1) { // Special upgrades
            // Special ids 0 to 19 are accepted, except the night vision special, which cannot be
            // bought here.
            if (skillId < 0 || skillId >= 20 || skillId == SPECIAL_NIGHT_VISION) {
                return false;
            }

            UUID uuid = player.method_5667();
            // Current tick, compared below with the recorded unlock tick to enforce the gap
            // between unlock and upgrade.
            long now = player.method_51469().method_75260();
            // Unlocking costs 10 points; the upgrade branch lowers this to 5 before its own
            // balance check.
            int cost = 10;

            // The first purchase of a special unlocks it; only a later call on an already unlocked
            // special attempts its upgrade.
            if (!hasSpecial(access, skillId)) {
                // Initial Unlock
                if (points < cost) {
                    return false;
                }

                // Specials do not change attribute modifiers, so neither this branch nor the
                // upgrade branch calls applyVampireAttributes.
                setSpecial(access, skillId, true);

                access.modid$setVampireSkillPoints(points - cost);

                // The tick is recorded only for specials that have an upgrade, since only they can
                // reach the gap check.
                if (canSpecialUpgrade(skillId)) {
                    LAST_SPECIAL_UNLOCK_TICK.put(uuid, now);
                }

                return true;
            } else {
                // Specific Upgrade
                if (!canSpecialUpgrade(skillId) || hasSpecialUpgrade(access, skillId)) {
                    // Specials without an upgrade, or already upgraded, cannot be bought again, so
                    // a second purchase here returns false without spending.
                    return false;
                }

                cost = 5;
                if (points < cost) {
                    return false;
                }

                // Prevent spending points instantly after unlock
                long lastUnlock = LAST_SPECIAL_UNLOCK_TICK.getOrDefault(uuid, 0L);
                // Example: unlock at tick 1000, request at 1015 gives 15 < 20 and fails; at 1020
                // it succeeds. With no recorded unlock the default 0 lets any tick of 20 or more
                // pass.
                if (now - lastUnlock < 20L) {
                    return false;
                }

                setSpecialUpgrade(access, skillId, true);

                access.modid$setVampireSkillPoints(points - cost);

                return true;
            }
        }

        return false;
    }

    /** Returns the current vampire upgrade level for the specified skill id. */
    public static int getUpgradeLevel(WerewolfAccess access, int skillId) {
        // Ids outside 0..11 read as level 0; setUpgradeLevel ignores the same ids, so the two
        // switches must list identical cases.
        return switch (skillId) {
            case SKILL_HEALTH -> access.modid$getVampireHealthLevel();
            case SKILL_DAMAGE -> access.modid$getVampireDamageLevel();
            case SKILL_SPEED -> access.modid$getVampireSpeedLevel();
            case SKILL_ARMOR -> access.modid$getVampireArmorLevel();
            case SKILL_DR -> access.modid$getVampireDRLevel();
            case SKILL_REGEN -> access.modid$getVampireRegenLevel();
            case SKILL_NIGHT_VISION -> access.modid$getVampireNightVisionLevel();
            case SKILL_LIFESTEAL -> access.modid$getVampireLifestealLevel();
            case SKILL_KNOCKBACK_RESIST -> access.modid$getVampireKnockbackResistLevel();
            case SKILL_ATTACK_SPEED -> access.modid$getVampireAttackSpeedLevel();
            case SKILL_JUMP_BOOST -> access.modid$getVampireJumpBoostLevel();
            case SKILL_MAGIC_RESIST -> access.modid$getVampireMagicResistLevel();
            default -> 0;
        };
    }

    /** Updates the vampire upgrade level for the specified skill id. */
    public static void setUpgradeLevel(WerewolfAccess access, int skillId, int level) {
        switch (skillId) {
            case SKILL_HEALTH -> access.modid$setVampireHealthLevel(level);
            case SKILL_DAMAGE -> access.modid$setVampireDamageLevel(level);
            case SKILL_SPEED -> access.modid$setVampireSpeedLevel(level);
            case SKILL_ARMOR -> access.modid$setVampireArmorLevel(level);
            case SKILL_DR -> access.modid$setVampireDRLevel(level);
            case SKILL_REGEN -> access.modid$setVampireRegenLevel(level);
            case SKILL_NIGHT_VISION -> access.modid$setVampireNightVisionLevel(level);
            case SKILL_LIFESTEAL -> access.modid$setVampireLifestealLevel(level);
            case SKILL_KNOCKBACK_RESIST -> access.modid$setVampireKnockbackResistLevel(level);
            case SKILL_ATTACK_SPEED -> access.modid$setVampireAttackSpeedLevel(level);
            case SKILL_JUMP_BOOST -> access.modid$setVampireJumpBoostLevel(level);
            case SKILL_MAGIC_RESIST -> access.modid$setVampireMagicResistLevel(level);
            default -> { }
        }
    }

    /** Returns the maximum vampire upgrade level for the specified skill id. */
    public static int maxUpgradeLevel(int skillId) {
        // Only SKILL_HEALTH gets 10; every other id, including out-of-range ones, gets 8.
        return skillId == SKILL_HEALTH ? MAX_HEALTH_LEVEL : MAX_LEVEL;
    }

    /**
     * True for the six specials whose second purchase sets an upgrade flag; hasSpecialUpgrade,
     * setSpecialUpgrade and specialDisplayName handle exactly these ids, so the four switches must
     * agree.
     */
    public static boolean canSpecialUpgrade(int skillId) {
        return switch (skillId) {
            case SPECIAL_SONIC_SCREECH, SPECIAL_SHADOW_STEP, SPECIAL_DARK_SHIELD, SPECIAL_BLOOD_DAGGERS,
                    SPECIAL_UNDEAD_HORDE, SPECIAL_FREEZE -> true;
            default -> false;
        };
    }

    /**
     * Reads the upgrade flag of an upgradeable special; any other id reads as false, which
     * tryUpgrade and specialDisplayName treat as not upgraded.
     */
    public static boolean hasSpecialUpgrade(WerewolfAccess access, int skillId) {
        return switch (skillId) {
            case SPECIAL_SONIC_SCREECH -> access.modid$hasVampireSonicScreechUpgrade();
            case SPECIAL_SHADOW_STEP -> access.modid$hasVampireDeadlyStep();
            case SPECIAL_DARK_SHIELD -> access.modid$hasVampireDarkProtection();
            case SPECIAL_BLOOD_DAGGERS -> access.modid$hasVampireBloodyKunai();
            case SPECIAL_UNDEAD_HORDE -> access.modid$hasVampireLethalBlow();
            case SPECIAL_FREEZE -> access.modid$hasVampireFrostbite();
            default -> false;
        };
    }

    /**
     * Writes the upgrade flag; ids without an upgrade are ignored with no effect.
     */
    public static void setSpecialUpgrade(WerewolfAccess access, int skillId, boolean unlocked) {
        switch (skillId) {
            case SPECIAL_SONIC_SCREECH -> access.modid$setVampireSonicScreechUpgrade(unlocked);
            case SPECIAL_SHADOW_STEP -> access.modid$setVampireDeadlyStep(unlocked);
            case SPECIAL_DARK_SHIELD -> access.modid$setVampireDarkProtection(unlocked);
            case SPECIAL_BLOOD_DAGGERS -> access.modid$setVampireBloodyKunai(unlocked);
            case SPECIAL_UNDEAD_HORDE -> access.modid$setVampireLethalBlow(unlocked);
            case SPECIAL_FREEZE -> access.modid$setVampireFrostbite(unlocked);
            default -> { }
        }
    }

    /**
     * Reads the unlock flag for special ids 0 to 19; any other id reads as false.
     */
    public static boolean hasSpecial(WerewolfAccess access, int skillId) {
        return switch (skillId) {
            case SPECIAL_BAT_FORM -> access.modid$hasVampireBatFormUnlock();
            case SPECIAL_SONIC_SCREECH -> access.modid$hasVampireSonicScreech();
            case SPECIAL_BLOOD_SIPHON -> access.modid$hasVampireBloodSiphon();
            case SPECIAL_SHADOW_STEP -> access.modid$hasVampireShadowStep();
            case SPECIAL_DARK_SHIELD -> access.modid$hasVampireDarkShield();
            case SPECIAL_HYPNOSIS -> access.modid$hasVampireHypnosis();
            case SPECIAL_HEMATURGY -> access.modid$hasVampireHematurgy();
            case SPECIAL_BLOOD_DAGGERS -> access.modid$hasVampireBloodDaggers();
            case SPECIAL_NIGHT_VISION -> access.modid$hasVampireNightVisionSkill();
            case SPECIAL_BLOOD_RITUAL -> access.modid$hasVampireBloodRitual();
            case SPECIAL_MIST_FORM -> access.modid$hasVampireMistForm();
            case SPECIAL_BLOOD_SPEAR -> access.modid$hasVampireBloodSpear();
            case SPECIAL_BLOOD_WAVE -> access.modid$hasVampireBloodWave();
            case SPECIAL_VAMPIRIC_AURA -> access.modid$hasVampireVampiricAura();
            case SPECIAL_UNDEAD_HORDE -> access.modid$hasVampireUndeadHorde();
            case SPECIAL_FREEZE -> access.modid$hasVampireFreeze();
            case SPECIAL_PARASITIC_BEAM -> access.modid$hasVampireParasiticBeam();
            // Ids 17 to 19 have no named constant and are matched by literal here and in the other
            // special switches.
            case 17 -> access.modid$hasVampireMagicHand();
            case 18 -> access.modid$hasVampireEarthSpikes();
            case 19 -> access.modid$hasVampireMeteorite();
            default -> false;
        };
    }

    /**
     * Writes the unlock flag; the cases mirror hasSpecial, so every id that can read true can also
     * be set, and unknown ids do nothing.
     */
    public static void setSpecial(WerewolfAccess access, int skillId, boolean unlocked) {
        switch (skillId) {
            case SPECIAL_BAT_FORM -> access.modid$setVampireBatFormUnlock(unlocked);
            case SPECIAL_SONIC_SCREECH -> access.modid$setVampireSonicScreech(unlocked);
            case SPECIAL_BLOOD_SIPHON -> access.modid$setVampireBloodSiphon(unlocked);
            case SPECIAL_SHADOW_STEP -> access.modid$setVampireShadowStep(unlocked);
            case SPECIAL_DARK_SHIELD -> access.modid$setVampireDarkShield(unlocked);
            case SPECIAL_HYPNOSIS -> access.modid$setVampireHypnosis(unlocked);
            case SPECIAL_HEMATURGY -> access.modid$setVampireHematurgy(unlocked);
            case SPECIAL_BLOOD_DAGGERS -> access.modid$setVampireBloodDaggers(unlocked);
            case SPECIAL_NIGHT_VISION -> access.modid$setVampireNightVisionSkill(unlocked);
            case SPECIAL_BLOOD_RITUAL -> access.modid$setVampireBloodRitual(unlocked);
            case SPECIAL_MIST_FORM -> access.modid$setVampireMistForm(unlocked);
            case SPECIAL_BLOOD_SPEAR -> access.modid$setVampireBloodSpear(unlocked);
            case SPECIAL_BLOOD_WAVE -> access.modid$setVampireBloodWave(unlocked);
            case SPECIAL_VAMPIRIC_AURA -> access.modid$setVampireVampiricAura(unlocked);
            case SPECIAL_UNDEAD_HORDE -> access.modid$setVampireUndeadHorde(unlocked);
            case SPECIAL_FREEZE -> access.modid$setVampireFreeze(unlocked);
            case SPECIAL_PARASITIC_BEAM -> access.modid$setVampireParasiticBeam(unlocked);
            case 17 -> access.modid$setVampireMagicHand(unlocked);
            case 18 -> access.modid$setVampireEarthSpikes(unlocked);
            case 19 -> access.modid$setVampireMeteorite(unlocked);
            default -> { }
        }
    }

    /** Applies vampire attributes, or removes them if the player is not a vampire. */
    public static void applyVampireAttributes(class_3222 player) {
        // Also reached for uninfected players, in which case every vampire modifier is stripped.
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) {
            removeVampireAttributes(player);
            return;
        }

        // Locked out: keeps the level-0 values of the speed and damage formulas below (0.35 and
        // 1.0) whatever the stored levels, and strips every other bonus and the starving
        // penalties.
        if (WerewolfUtil.isVampireLockedOut(access)) {
            // Locked out: only the base speed and damage bonuses remain
            setModifier(player, class_5134.field_23719, MOD_SPEED, 0.35, class_1322.class_1323.field_6331);
            setModifier(player, class_5134.field_23721, MOD_DAMAGE, 1.0, class_1322.class_1323.field_6328);
            removeModifier(player, class_5134.field_23716, MOD_HEALTH);
            removeModifier(player, class_5134.field_23724, MOD_ARMOR);
            removeModifier(player, class_5134.field_23718, MOD_KNOCKBACK);
            removeModifier(player, class_5134.field_23723, MOD_ATTACK_SPEED);
            removeModifier(player, class_5134.field_23728, MOD_JUMP);
            removeModifier(player, class_5134.field_23719, MOD_STARVE_SPEED);
            removeModifier(player, class_5134.field_23721, MOD_STARVE_DAMAGE);
            removeModifier(player, class_5134.field_23723, MOD_STARVE_ATTACK_SPEED);
        } else {
            // Levels are read directly; the damage reduction, regeneration, lifesteal and magic
            // resist levels are not turned into modifiers by this method.
            int hLevel = access.modid$getVampireHealthLevel();
            int sLevel = access.modid$getVampireSpeedLevel();
            int dmgLevel = access.modid$getVampireDamageLevel();
            int armorLevel = access.modid$getVampireArmorLevel();
            int kbLevel = access.modid$getVampireKnockbackResistLevel();
            int atkSpdLevel = access.modid$getVampireAttackSpeedLevel();
            int jumpLevel = access.modid$getVampireJumpBoostLevel();

            // Health bonus is 10.0 plus one per level: level 4 gives 14.0, level 10 gives 20.0.
            setModifier(player, class_5134.field_23716, MOD_HEALTH, 10.0 + hLevel, class_1322.class_1323.field_6328);
            // Speed grows 0.04 per level from 0.35: level 8 gives 0.35 + 0.32 = 0.67, applied with
            // a different operation from the health and damage bonuses.
            setModifier(player, class_5134.field_23719, MOD_SPEED, 0.35 + 0.04 * sLevel, class_1322.class_1323.field_6331);
            // Damage grows 0.25 per level from 1.0, so level 8 gives 3.0.
            setModifier(player, class_5134.field_23721, MOD_DAMAGE, 1.0 + 0.25 * dmgLevel, class_1322.class_1323.field_6328);
            // These four scale from zero, so at level 0 the amount is exactly 0.0 and setModifier
            // removes the entry instead of adding it. Armor level 3 gives 6.0; knockback level 8
            // gives 0.40.
            setModifier(player, class_5134.field_23724, MOD_ARMOR, 2.0 * armorLevel, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_23718, MOD_KNOCKBACK, 0.05 * kbLevel, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_23723, MOD_ATTACK_SPEED, 0.03 * atkSpdLevel, class_1322.class_1323.field_6331);
            setModifier(player, class_5134.field_23728, MOD_JUMP, 0.05 * jumpLevel, class_1322.class_1323.field_6331);

            // Starving vampires are slowed and weakened
            if (player.method_7344().method_7586() < 4) {
                // Penalties use their own ids on the same attributes as the bonuses, so both
                // entries apply together while starving; for example, attack speed carries its
                // level bonus and a -0.65 penalty at once.
                setModifier(player, class_5134.field_23719, MOD_STARVE_SPEED, -0.50, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23721, MOD_STARVE_DAMAGE, -0.50, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23723, MOD_STARVE_ATTACK_SPEED, -0.65, class_1322.class_1323.field_6331);
            } else {
                // Removed whenever the starving check fails, so the penalty ends on the first call
                // after the player is no longer below the threshold.
                removeModifier(player, class_5134.field_23719, MOD_STARVE_SPEED);
                removeModifier(player, class_5134.field_23721, MOD_STARVE_DAMAGE);
                removeModifier(player, class_5134.field_23723, MOD_STARVE_ATTACK_SPEED);
            }
        }

        // Runs after both branches: clamps the value from method_6032 to at most method_6063 and
        // writes it back, so a maximum lowered by a removed or reduced bonus never leaves the
        // current value above it.
        player.method_6033(Math.min(player.method_6032(), player.method_6063()));
    }

    /** Removes vampire attributes. */
    public static void removeVampireAttributes(class_1309 entity) {
        // Strips all ten modifier ids, bonuses and starving penalties alike; it takes any
        // class_1309, not only players with WerewolfAccess.
        removeModifier(entity, class_5134.field_23716, MOD_HEALTH);
        removeModifier(entity, class_5134.field_23719, MOD_SPEED);
        removeModifier(entity, class_5134.field_23721, MOD_DAMAGE);
        removeModifier(entity, class_5134.field_23724, MOD_ARMOR);
        removeModifier(entity, class_5134.field_23718, MOD_KNOCKBACK);
        removeModifier(entity, class_5134.field_23723, MOD_ATTACK_SPEED);
        removeModifier(entity, class_5134.field_23728, MOD_JUMP);
        removeModifier(entity, class_5134.field_23719, MOD_STARVE_SPEED);
        removeModifier(entity, class_5134.field_23721, MOD_STARVE_DAMAGE);
        removeModifier(entity, class_5134.field_23723, MOD_STARVE_ATTACK_SPEED);
    }

    /** Returns upgrade name. */
    public static String upgradeName(int skillId) {
        // Unknown ids yield "Unknown".
        return switch (skillId) {
            case SKILL_HEALTH -> "Dark Vigor";
            case SKILL_DAMAGE -> "Unholy Might";
            case SKILL_SPEED -> "Shadow Speed";
            case SKILL_ARMOR -> "Blood Armor";
            case SKILL_DR -> "Cursed Resilience";
            case SKILL_REGEN -> "Arcane Regeneration";
            case SKILL_NIGHT_VISION -> "Night Vision";
            case SKILL_LIFESTEAL -> "Blood Recovery";
            case SKILL_KNOCKBACK_RESIST -> "Unyielding Stance";
            case SKILL_ATTACK_SPEED -> "Blood Frenzy";
            case SKILL_JUMP_BOOST -> "Leaping Shadow";
            case SKILL_MAGIC_RESIST -> "Arcane Warding";
            default -> "Unknown";
        };
    }

    /** Returns special name. */
    public static String specialName(int skillId) {
        // Both special constants equal to 2 resolve to this same case.
        return switch (skillId) {
            case SPECIAL_BAT_FORM -> "Bat Form";
            case SPECIAL_SONIC_SCREECH -> "Sonic Screech";
            case SPECIAL_BLOOD_SIPHON -> "Lifesteal";
            case SPECIAL_SHADOW_STEP -> "Shadow Step";
            case SPECIAL_DARK_SHIELD -> "Dark Shield";
            case SPECIAL_HYPNOSIS -> "Hypnosis";
            case SPECIAL_HEMATURGY -> "Hematurgy";
            case SPECIAL_BLOOD_DAGGERS -> "Blood Daggers";
            case SPECIAL_NIGHT_VISION -> "Night Vision";
            case SPECIAL_BLOOD_RITUAL -> "Sunscreen";
            case SPECIAL_MIST_FORM -> "Mist Form";
            case SPECIAL_BLOOD_SPEAR -> "Blood Spear";
            case SPECIAL_BLOOD_WAVE -> "Blood Wave";
            case SPECIAL_VAMPIRIC_AURA -> "Vampiric Fury";
            case SPECIAL_UNDEAD_HORDE -> "Lightning Bolt";
            case SPECIAL_FREEZE -> "Freeze";
            case SPECIAL_PARASITIC_BEAM -> "Parasitic Beam";
            case 17 -> "Magic Ball";
            case 18 -> "Earth Spikes";
            case 19 -> "Meteorite";
            default -> "Unknown";
        };
    }

    /**
     * Returns the upgraded ability name only when the special is both unlocked and upgraded. For
     * example, Shadow Step unlocked but not upgraded shows "Shadow Step", and unlocked and
     * upgraded shows "Deadly Step". Specials without an upgrade always show their base name.
     */
    public static String specialDisplayName(int skillId, WerewolfAccess access) {
        if (!hasSpecial(access, skillId) || !hasSpecialUpgrade(access, skillId)) {
            return specialName(skillId);
        }

        return switch (skillId) {
            case SPECIAL_SONIC_SCREECH -> "Sonic Screech Upgrade";
            case SPECIAL_SHADOW_STEP -> "Deadly Step";
            case SPECIAL_DARK_SHIELD -> "Dark Protection";
            case SPECIAL_BLOOD_DAGGERS -> "Bloody Kunai";
            case SPECIAL_UNDEAD_HORDE -> "Lethal Blow";
            case SPECIAL_FREEZE -> "Frostbite";
            default -> specialName(skillId);
        };
    }

    /** Returns upgrade description. */
    public static String upgradeDescription(int skillId) {
        // Unknown ids give an empty string, unlike upgradeName.
        return switch (skillId) {
            case SKILL_HEALTH -> "Increases maximum health.";
            case SKILL_DAMAGE -> "Increases basic attack damage.";
            case SKILL_SPEED -> "Increases movement speed.";
            case SKILL_ARMOR -> "Increases armor.";
            case SKILL_DR -> "Provides overall damage reduction.";
            case SKILL_REGEN -> "Provides passive health regeneration.";
            case SKILL_NIGHT_VISION -> "Removed. Use the special Night Vision skill instead.";
            case SKILL_LIFESTEAL -> "Improves blood recovery passives.";
            case SKILL_KNOCKBACK_RESIST -> "Increases knockback resistance.";
            case SKILL_ATTACK_SPEED -> "Increases attack speed.";
            case SKILL_JUMP_BOOST -> "Increases jump height.";
            case SKILL_MAGIC_RESIST -> "Reduces incoming magic damage.";
            default -> "";
        };
    }

    /** Returns special description. */
    public static String specialDescription(int skillId) {
        // Texts for ids 17 to 19 are keyed by literal, matching hasSpecial.
        return switch (skillId) {
            case SPECIAL_BAT_FORM -> "Shape-shift into a bat. Fly through the night but sacrifice defensive armor and active skills.";
            case SPECIAL_SONIC_SCREECH -> "Unleash a powerful sonic boom. Upgrades mark the target to siphon their life on next strike.";
            case SPECIAL_BLOOD_SIPHON -> "Temporarily siphon life from the damage you deal to enemies.";
            case SPECIAL_SHADOW_STEP -> "Teleport through the shadows. Upgrades damage targets upon arrival and empower your next attack.";
            case SPECIAL_DARK_SHIELD -> "Summon dark shields to orbit you. Upgrades provide near-impenetrable protection and reflect damage.";
            case SPECIAL_HYPNOSIS -> "Hypnotize foes with your gaze to pacify them, or severely slow hostile players.";
            case SPECIAL_HEMATURGY -> "You suck blood way more efficiently and lose blood less. Decreases blood suck gap to 0.75s, overall exhaustion by 80%, and regen exhaustion by 20%.";
            case SPECIAL_BLOOD_DAGGERS -> "Launch a flurry of blood daggers. Upgrades speed up the throwing rate and leave targets bleeding.";
            case SPECIAL_NIGHT_VISION -> "Grants permanent night vision to pierce through the darkest cover.";
            case SPECIAL_BLOOD_RITUAL -> "Grant temporary protection from sunlight exposure.";
            case SPECIAL_MIST_FORM -> "Disintegrate into mist, becoming transparent and elusive at the cost of combat efficiency.";
            case SPECIAL_BLOOD_SPEAR -> "Hurl a precise spear of blood that pierces armor and tracks target paths.";
            case SPECIAL_BLOOD_WAVE -> "Release an expanding blood wave to push back, blind, and slow surrounding enemies.";
            case SPECIAL_VAMPIRIC_AURA -> "Surge with vampiric fury, increasing speed and attack power while weakening hit foes.";
            case SPECIAL_UNDEAD_HORDE -> "Call down lightning strikes. Upgrades trigger secondary repeat strikes.";
            case SPECIAL_FREEZE -> "Cryogenically freeze nearby targets. Upgrades add concussive blast damage.";
            case SPECIAL_PARASITIC_BEAM -> "Channel a continuous parasitic beam to drain target health and slow their movement.";
            case 17 -> "Conjure a magic hand to hook, push, launch, squeeze, or slam your foes.";
            case 18 -> "Summon lines of dripstone spikes forward, dealing 4 HP true damage. Crouching unleashes a 11-block radius wave of spikes.";
            case 19 -> "Call down a crashing meteorite where you look. Explodes in a 7-block radius, weakening and slowing mining/attack speed.";
            default -> "";
        };
    }

    /**
     * Single entry point for adding a bonus: resolves the attribute on the entity and either
     * writes the modifier or, for 0.0, removes it.
     */
    private static void setModifier(
            class_1309 entity,
            class_6880<class_1320> attribute,
            class_2960 id,
            double amount,
            class_1322.class_1323 operation) {
        class_1324 instance = entity.method_5996(attribute);
        // Entities without this attribute are skipped with no effect.
        if (instance == null) {
            return;
        }

        // A zero amount removes the modifier instead of keeping a no-op entry
        if (amount == 0.0) {
            instance.method_6200(id);
        } else {
            // The fixed id is what lets removeModifier and the zero-amount branch find this entry
            // later.
            instance.method_55696(new class_1322(id, amount, operation));
        }
    }

    /**
     * Removal counterpart of setModifier: looks up the attribute and removes the entry by id,
     * skipping entities that lack the attribute.
     */
    private static void removeModifier(class_1309 entity, class_6880<class_1320> attribute, class_2960 id) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance != null) {
            instance.method_6200(id);
        }
    }
}
