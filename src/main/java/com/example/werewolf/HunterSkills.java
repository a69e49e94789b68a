/*
 * Holds the server-side rules for hunter progression: buying passive upgrade ranks and special
 * unlocks with skill points, turning those ranks into attribute modifiers, and running the
 * per-tick medic healing and camouflage timers. All state lives on the player through
 * WerewolfAccess; this class only reads and writes it. tryUpgrade spends points and, for passive
 * ranks, immediately calls applyHunterAttributes. That method rebuilds every modifier from the
 * stored ranks and the held item, or strips them all through removeHunterAttributes when the
 * player is not an uninfected hunter. toggleCamouflage sets the camouflage timers that tickHunter
 * counts down on each call, and the name and description lookups supply text for the same id
 * constants.
 */
package com.example.werewolf;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Server-side hunter progression rules.
 */
public final class HunterSkills {
    /**
     * Rank cap for every passive upgrade except UPGRADE_BOW_DRAW, which maxUpgradeLevel caps at 2.
     */
    public static final int MAX_UPGRADE_LEVEL = 8;

    /**
     * Passive upgrade ids, used as the index for the per-player rank accessors; valid ids run from
     * 0 to UPGRADE_COUNT - 1, and isRemovedUpgrade marks six of them as not purchasable.
     */
    public static final int UPGRADE_STRENGTH = 0;
    public static final int UPGRADE_TOUGHNESS = 1;
    public static final int UPGRADE_SPEED = 2;
    public static final int UPGRADE_WEAPON_MASTERY = 3;
    public static final int UPGRADE_QUICKNESS = 4;
    public static final int UPGRADE_RANGED_PRO = 5;
    public static final int UPGRADE_TRACKING = 6;
    public static final int UPGRADE_SILVER_KNOWLEDGE = 7;
    public static final int UPGRADE_MONSTER_LORE = 8;
    public static final int UPGRADE_FIELD_MEDIC = 9;
    public static final int UPGRADE_FOCUS = 10;
    public static final int UPGRADE_BOW_DRAW = 11;
    public static final int UPGRADE_RESOLVE = 12;
    public static final int UPGRADE_TRAPPER = 13;
    public static final int UPGRADE_ARMOR_TRAINING = 14;
    public static final int UPGRADE_SURVIVALIST = 15;
    public static final int UPGRADE_COUNT = 16;

    /**
     * Special ids, each a one-time unlock stored as a flag; valid ids run from 0 to SPECIAL_COUNT
     * - 1, and isRemovedSpecial marks five of them as not purchasable.
     */
    public static final int SPECIAL_CAMOUFLAGE = 0;
    public static final int SPECIAL_SILVER_TRAP = 1;
    public static final int SPECIAL_DODGE = 2;
    public static final int SPECIAL_EMERGENCY_ROLL = 3;
    public static final int SPECIAL_PURGE_SHOT = 4;
    public static final int SPECIAL_VANISHING_STEP = 5;
    public static final int SPECIAL_IRON_WILL = 6;
    public static final int SPECIAL_BOUNTY_SENSE = 7;
    public static final int SPECIAL_PACK_BREAKER = 8;
    public static final int SPECIAL_FINAL_STAND = 9;
    public static final int SPECIAL_QUICK_RELOAD = 10;
    public static final int SPECIAL_HOOK = 11;
    public static final int SPECIAL_SHOVE = 12;
    public static final int SPECIAL_HIDDEN_BLADE = 13;
    public static final int SPECIAL_BACKUP = 14;
    public static final int SPECIAL_CAST_NET = 15;
    public static final int SPECIAL_COUNT = 16;

    /**
     * Counted in calls to tickHunter; at the standard 20 ticks per second these are the 30 s and 2
     * min given in the camouflage description.
     */
    public static final int HUNTER_CAMOUFLAGE_DURATION_TICKS = 600;
    public static final int HUNTER_CAMOUFLAGE_COOLDOWN_TICKS = 2400;

    /**
     * Fixed modifier ids in the mythic_moon namespace; setModifier and removeModifier find a
     * hunter modifier on an attribute only by this id, so the id used to add a modifier must match
     * the one used to remove it.
     */
    private static final class_2960 MOD_HEALTH = class_2960.method_60655("mythic_moon", "hunter_health");
    private static final class_2960 MOD_SPEED = class_2960.method_60655("mythic_moon", "hunter_speed");
    private static final class_2960 MOD_DAMAGE_EMPTY = class_2960.method_60655("mythic_moon", "hunter_empty_damage");
    private static final class_2960 MOD_DAMAGE_WEAPON = class_2960.method_60655("mythic_moon", "hunter_weapon_damage");
    private static final class_2960 MOD_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "hunter_attack_speed");
    private static final class_2960 MOD_ARMOR = class_2960.method_60655("mythic_moon", "hunter_armor");
    private static final class_2960 MOD_KNOCKBACK_RESIST = class_2960.method_60655("mythic_moon", "hunter_resolve_knockback");
    private static final class_2960 MOD_FOCUS = class_2960.method_60655("mythic_moon", "hunter_focus");
    private static final class_2960 MOD_FOCUS_RANGED = class_2960.method_60655("mythic_moon", "hunter_focus_ranged");
    private static final class_2960 MOD_SURVIVALIST = class_2960.method_60655("mythic_moon", "hunter_survivalist");

    private HunterSkills() {
    }

    /**
     * Validates and applies one skill-point upgrade.
     *
     * Upgrades can be either passive ranks or active-special unlocks depending
     * on {@code category}.
     */
    public static boolean tryUpgrade(class_3222 player, int category, int skillId) {
        // Only an uninfected hunter may spend points, and every rejection below returns false
        // before any state is changed.
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return false;
        }
        int points = access.modid$getHunterSkillPoints();
        // Category 0 buys one passive rank. Checks run in order: id range and removed list, then
        // cost, then rank cap, so a maxed upgrade the player cannot afford fails on cost first.
        if (category == 0) {
            if (skillId < 0 || skillId >= UPGRADE_COUNT || isRemovedUpgrade(skillId)) {
                return false;
            }
            // Example: UPGRADE_BOW_DRAW costs 2 and caps at 2, so a player with 3 points at rank 1
            // reaches rank 2 with 1 point left, and any further attempt fails on the cap.
            int cost = upgradeCost(skillId);
            if (points < cost) {
                return false;
            }
            int level = access.modid$getHunterUpgradeLevel(skillId);
            int max = maxUpgradeLevel(skillId);
            if (level >= max) {
                return false;
            }
            int targetLevel = level + 1;
            access.modid$setHunterUpgradeLevel(skillId, targetLevel);
            access.modid$setHunterSkillPoints(points - cost);
            // Ranks feed the modifiers directly, so the modifiers are rebuilt at once rather than
            // waiting for the next caller.
            applyHunterAttributes(player);
            return true;
        }
        // Category 1 unlocks a special for a flat 4 points, and an id already owned is rejected so
        // the points are not spent twice; any other category returns false.
        if (category != 1) {
            return false;
        }
        if (skillId < 0 || skillId >= SPECIAL_COUNT || isRemovedSpecial(skillId) || points < 4 || access.modid$hasHunterSpecial(skillId)) {
            return false;
        }
        // Unlike the passive path, attributes are not reapplied here, because
        // applyHunterAttributes reads no special flags.
        access.modid$setHunterSpecial(skillId, true);
        access.modid$setHunterSkillPoints(points - 4);
        return true;
    }

    /**
     * Toggles hunter camouflage if the active special has been unlocked.
     */
    public static boolean toggleCamouflage(class_3222 player) {
        // Unlike tryUpgrade, infection is not checked here; only hunter status and the camouflage
        // unlock matter.
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || !access.modid$hasHunterSpecial(SPECIAL_CAMOUFLAGE)) {
            return false;
        }
        // Turning camouflage off is always allowed, and the cooldown keeps running from the moment
        // of activation.
        if (access.modid$isHunterCamouflageActive()) {
            access.modid$setHunterCamouflageActive(false);
            access.modid$setHunterCamouflageTicks(0);
            // Removes the effect that tickHunter reapplies on each call while active, so it ends
            // now instead of after its short remaining duration.
            player.method_6016(class_1294.field_5905);
            return true;
        }
        // Activation is refused while the cooldown from the last activation is still counting
        // down.
        if (access.modid$getHunterCamouflageCooldownTicks() > 0) {
            return false;
        }
        access.modid$setHunterCamouflageActive(true);
        access.modid$setHunterCamouflageTicks(HUNTER_CAMOUFLAGE_DURATION_TICKS);
        // Both timers start together, so the cooldown runs out 1800 ticks after a full 600-tick
        // camouflage ends.
        access.modid$setHunterCamouflageCooldownTicks(HUNTER_CAMOUFLAGE_COOLDOWN_TICKS);
        return true;
    }

    /**
     * Per-tick hunter special processor (medic regeneration + camouflage timers).
     */
    public static void tickHunter(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter()) {
            return;
        }
        // Medic healing runs only with at least one rank, while method_6032 is below method_6063
        // and method_7344().method_7586() is at least 4.
        int medic = access.modid$getHunterUpgradeLevel(UPGRADE_FIELD_MEDIC);
        if (medic > 0 && player.method_6032() < player.method_6063() && player.method_7344().method_7586() >= 4) {
            // Higher ranks shorten the interval: rank 1 gives round(200 / 1.075) = 186 ticks and
            // rank 8 gives round(200 / 1.6) = 125, so the floor of 20 only matters for ranks far
            // above the cap of 8.
            int interval = Math.max(20, (int) Math.round(200.0 / (1.0 + medic * 0.075)));
            // Heals 1.0 only when the tick counter from method_51469() is a multiple of the
            // interval, so the timing follows that counter and not the moment healing became
            // possible.
            if (player.method_51469().method_75260() % interval == 0) {
                player.method_6025(1.0f);
            }
        }

        // While active, each call counts down one tick and reapplies a 12-tick effect with all
        // three flags false; once the count reaches 0, the next call turns camouflage off and
        // removes the effect, so a full run lasts 600 counted calls plus one.
        if (access.modid$isHunterCamouflageActive()) {
            int ticks = access.modid$getHunterCamouflageTicks();
            if (ticks <= 0) {
                access.modid$setHunterCamouflageActive(false);
                player.method_6016(class_1294.field_5905);
            } else {
                access.modid$setHunterCamouflageTicks(ticks - 1);
                player.method_6092(new class_1293(class_1294.field_5905, 12, 0, false, false, false));
            }
        }
        // The cooldown counts down on every call, whether or not camouflage is active, and stops
        // at 0.
        if (access.modid$getHunterCamouflageCooldownTicks() > 0) {
            access.modid$setHunterCamouflageCooldownTicks(access.modid$getHunterCamouflageCooldownTicks() - 1);
        }
    }

    /**
     * Applies the hunter upgrade table to actual attribute modifiers.
     */
    public static void applyHunterAttributes(class_3222 player) {
        // Anyone who is not an uninfected hunter loses every hunter modifier, so the same call
        // also clears them after infection or after hunter status is lost.
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            removeHunterAttributes(player);
            return;
        }

        // Ranks are read fresh on each call, and every modifier is recomputed from them, so
        // nothing accumulates across calls.
        int toughness = access.modid$getHunterUpgradeLevel(UPGRADE_TOUGHNESS);
        int speed = access.modid$getHunterUpgradeLevel(UPGRADE_SPEED);
        int strength = access.modid$getHunterUpgradeLevel(UPGRADE_STRENGTH);
        int mastery = access.modid$getHunterUpgradeLevel(UPGRADE_WEAPON_MASTERY);
        int quickness = access.modid$getHunterUpgradeLevel(UPGRADE_QUICKNESS);
        // The UPGRADE_BOW_DRAW rank is read under the local name strongJump and drives the
        // MOD_SURVIVALIST modifier below.
        int strongJump = access.modid$getHunterUpgradeLevel(UPGRADE_BOW_DRAW);
        int armorTraining = access.modid$getHunterUpgradeLevel(UPGRADE_ARMOR_TRAINING);
        int resolve = access.modid$getHunterUpgradeLevel(UPGRADE_RESOLVE);
        class_1799 stack = player.method_6047();

        // Amounts scale linearly with rank: toughness 3 adds 3.0, speed 3 adds 0.12 and armor
        // training 4 adds 3.0, while a rank of 0 makes setModifier remove the modifier instead.
        setModifier(player, class_5134.field_23716, MOD_HEALTH, toughness, class_1322.class_1323.field_6328);
        setModifier(player, class_5134.field_23719, MOD_SPEED, 0.04 * speed, class_1322.class_1323.field_6331);
        setModifier(player, class_5134.field_23724, MOD_ARMOR, 0.75 * armorTraining, class_1322.class_1323.field_6328);
        setModifier(player, class_5134.field_23718, MOD_KNOCKBACK_RESIST, 0.05 * resolve, class_1322.class_1323.field_6328);
        setModifier(player, class_5134.field_23728, MOD_SURVIVALIST, 0.24 * strongJump, class_1322.class_1323.field_6331);
        // MOD_SURVIVALIST is looked up on more than one attribute, and MOD_FOCUS and
        // MOD_FOCUS_RANGED are never set, so these removals leave only the field_23728 copy above
        // after each call.
        removeModifier(player, class_5134.field_23725, MOD_SURVIVALIST);
        removeModifier(player, class_5134.field_23719, MOD_FOCUS);
        removeModifier(player, class_5134.field_23721, MOD_FOCUS_RANGED);

        // The melee modifiers depend on the stack held at call time, so they stay current only if
        // this method runs again whenever that stack changes. An empty hand gets 0.25 per strength
        // rank, so rank 4 adds 1.0.
        if (stack.method_7960()) {
            setModifier(player, class_5134.field_23721, MOD_DAMAGE_EMPTY, 0.25 * strength, class_1322.class_1323.field_6328);
            removeModifier(player, class_5134.field_23721, MOD_DAMAGE_WEAPON);
            removeModifier(player, class_5134.field_23723, MOD_ATTACK_SPEED);
        } else if (isSwordOrAxe(stack)) {
            removeModifier(player, class_5134.field_23721, MOD_DAMAGE_EMPTY);
            setModifier(player, class_5134.field_23721, MOD_DAMAGE_WEAPON, 0.50 * mastery, class_1322.class_1323.field_6328);
            setModifier(player, class_5134.field_23723, MOD_ATTACK_SPEED, 0.065 * quickness, class_1322.class_1323.field_6331);
        } else {
            removeModifier(player, class_5134.field_23721, MOD_DAMAGE_EMPTY);
            removeModifier(player, class_5134.field_23721, MOD_DAMAGE_WEAPON);
            removeModifier(player, class_5134.field_23723, MOD_ATTACK_SPEED);
        }

        // Once the modifiers have changed, the value from method_6032 is set to at most
        // method_6063, so a lowered method_6063 cannot leave it above the new limit.
        player.method_6033(Math.min(player.method_6032(), player.method_6063()));
    }

    /** Clears all hunter-owned attribute modifiers from an entity. */
    public static void removeHunterAttributes(class_1309 entity) {
        // Accepts any class_1309, not only players, and strips MOD_SURVIVALIST from all three
        // attributes it is looked up on; an attribute the entity lacks is skipped by
        // removeModifier.
        removeModifier(entity, class_5134.field_23716, MOD_HEALTH);
        removeModifier(entity, class_5134.field_23719, MOD_SPEED);
        removeModifier(entity, class_5134.field_23721, MOD_DAMAGE_EMPTY);
        removeModifier(entity, class_5134.field_23721, MOD_DAMAGE_WEAPON);
        removeModifier(entity, class_5134.field_23723, MOD_ATTACK_SPEED);
        removeModifier(entity, class_5134.field_23724, MOD_ARMOR);
        removeModifier(entity, class_5134.field_23718, MOD_KNOCKBACK_RESIST);
        removeModifier(entity, class_5134.field_23719, MOD_FOCUS);
        removeModifier(entity, class_5134.field_23721, MOD_FOCUS_RANGED);
        removeModifier(entity, class_5134.field_23718, MOD_SURVIVALIST);
        removeModifier(entity, class_5134.field_23725, MOD_SURVIVALIST);
        removeModifier(entity, class_5134.field_23728, MOD_SURVIVALIST);
    }

    /**
     * Upgrades in this list are rejected by tryUpgrade, but the lookups below still return their
     * names and descriptions.
     */
    public static boolean isRemovedUpgrade(int skillId) {
        return switch (skillId) {
            case UPGRADE_TRACKING, UPGRADE_SILVER_KNOWLEDGE, UPGRADE_MONSTER_LORE, UPGRADE_FOCUS, UPGRADE_TRAPPER, UPGRADE_SURVIVALIST -> true;
            default -> false;
        };
    }

    /**
     * Specials in this list cannot be bought through tryUpgrade, SPECIAL_CAMOUFLAGE included, so
     * toggleCamouflage works only for a player whose camouflage flag is already set.
     */
    public static boolean isRemovedSpecial(int skillId) {
        return switch (skillId) {
            case SPECIAL_CAMOUFLAGE, SPECIAL_PACK_BREAKER, SPECIAL_BOUNTY_SENSE, SPECIAL_QUICK_RELOAD, SPECIAL_IRON_WILL -> true;
            default -> false;
        };
    }

    /**
     * Together with upgradeCost: UPGRADE_BOW_DRAW takes 2 ranks at 2 points each, 4 points in all,
     * and every other upgrade takes 8 ranks at 1 point each.
     */
    public static int maxUpgradeLevel(int skillId) {
        return skillId == UPGRADE_BOW_DRAW ? 2 : MAX_UPGRADE_LEVEL;
    }

    public static int upgradeCost(int skillId) {
        return skillId == UPGRADE_BOW_DRAW ? 2 : 1;
    }

    public static boolean isSwordOrAxe(class_1799 stack) {
        // The registry path is matched by substring, so any item whose id contains these words
        // counts as a melee weapon, except pickaxes.
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        // Items of type class_1743 pass on their type alone, even when the path contains neither
        // word.
        return path.contains("sword") || stack.method_7909() instanceof class_1743 || (path.contains("axe") && !path.contains("pickaxe"));
    }

    /**
     * Matches on item class only, unlike the path matching in isSwordOrAxe.
     */
    public static boolean isBowOrCrossbow(class_1799 stack) {
        return stack.method_7909() instanceof class_1753 || stack.method_7909() instanceof class_1764;
    }

    /**
     * Shared setter helper used by attribute application; a zero amount
     * removes the modifier instead of adding it.
     */
    private static void setModifier(class_1309 entity,
                                    class_6880<class_1320> attribute,
                                    class_2960 id,
                                    double amount,
                                    class_1322.class_1323 operation) {
        // An entity without this attribute is left unchanged.
        class_1324 instance = entity.method_5996(attribute);
        if (instance == null) {
            return;
        }
        if (amount == 0) {
            instance.method_6200(id);
        } else {
            instance.method_55696(new class_1322(id, amount, operation));
        }
    }

    private static void removeModifier(class_1309 entity,
                                       class_6880<class_1320> attribute,
                                       class_2960 id) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance != null) {
            instance.method_6200(id);
        }
    }

    /**
     * Display name for an upgrade id; any id outside the table yields Unknown, and
     * UPGRADE_BOW_DRAW shows as Strong Jump.
     */
    public static String upgradeName(int skillId) {
        return switch (skillId) {
            case UPGRADE_STRENGTH -> "Strength";
            case UPGRADE_TOUGHNESS -> "Toughness";
            case UPGRADE_SPEED -> "Speed";
            case UPGRADE_WEAPON_MASTERY -> "Weapon Mastery";
            case UPGRADE_QUICKNESS -> "Quickness";
            case UPGRADE_RANGED_PRO -> "Ranged Pro";
            case UPGRADE_TRACKING -> "Tracking";
            case UPGRADE_SILVER_KNOWLEDGE -> "Silver Knowledge";
            case UPGRADE_MONSTER_LORE -> "Monster Lore";
            case UPGRADE_FIELD_MEDIC -> "Medic";
            case UPGRADE_FOCUS -> "Focus";
            case UPGRADE_BOW_DRAW -> "Strong Jump";
            case UPGRADE_RESOLVE -> "Resolve";
            case UPGRADE_TRAPPER -> "Trapper";
            case UPGRADE_ARMOR_TRAINING -> "Armor Training";
            case UPGRADE_SURVIVALIST -> "Survivalist";
            default -> "Unknown";
        };
    }

    /**
     * Display name for a special id; any id outside the table yields Unknown.
     */
    public static String specialName(int skillId) {
        return switch (skillId) {
            case SPECIAL_CAMOUFLAGE -> "Camouflage";
            case SPECIAL_SILVER_TRAP -> "Silver Trap";
            case SPECIAL_DODGE -> "Dodge";
            case SPECIAL_EMERGENCY_ROLL -> "Emergency Roll";
            case SPECIAL_PURGE_SHOT -> "Purge Shot";
            case SPECIAL_VANISHING_STEP -> "Vanishing Step";
            case SPECIAL_IRON_WILL -> "Iron Will";
            case SPECIAL_BOUNTY_SENSE -> "Bounty Sense";
            case SPECIAL_PACK_BREAKER -> "Pack Breaker";
            case SPECIAL_FINAL_STAND -> "Final Stand";
            case SPECIAL_QUICK_RELOAD -> "Quick Reload";
            case SPECIAL_HOOK -> "Hook";
            case SPECIAL_SHOVE -> "Shove";
            case SPECIAL_HIDDEN_BLADE -> "Hidden Blade";
            case SPECIAL_BACKUP -> "Backup";
            case SPECIAL_CAST_NET -> "Cast Net";
            default -> "Unknown";
        };
    }

    /**
     * Text only: the per-rank figures are written out by hand and are not read from
     * applyHunterAttributes, so changing a multiplier there needs a matching edit here. Unknown
     * ids give an empty string.
     */
    public static String upgradeDescription(int skillId) {
        return switch (skillId) {
            case UPGRADE_STRENGTH -> "+0.25 bare-hand damage per rank.";
            case UPGRADE_TOUGHNESS -> "+1 max HP per rank.";
            case UPGRADE_SPEED -> "+4% movement speed per rank.";
            case UPGRADE_WEAPON_MASTERY -> "+0.5 sword and axe damage per rank.";
            case UPGRADE_QUICKNESS -> "+6.5% sword and axe attack speed per rank.";
            case UPGRADE_RANGED_PRO -> "+1 bow/crossbow damage per rank.";
            case UPGRADE_TRACKING -> "Sharper trails and hunter awareness.";
            case UPGRADE_SILVER_KNOWLEDGE -> "Better control of silver tools and anti-monster gear.";
            case UPGRADE_MONSTER_LORE -> "More damage discipline against monsters.";
            case UPGRADE_FIELD_MEDIC -> "Improves passive regeneration by 7.5% per rank.";
            case UPGRADE_FOCUS -> "+1% movement speed per rank and stronger ranged kills.";
            case UPGRADE_BOW_DRAW -> "+0.3 blocks jump height per rank.";
            case UPGRADE_RESOLVE -> "5% knockback resistance per rank.";
            case UPGRADE_TRAPPER -> "Improves trap-oriented hunter abilities.";
            case UPGRADE_ARMOR_TRAINING -> "+0.75 armor per rank.";
            case UPGRADE_SURVIVALIST -> "+0.75 knockback resistance per rank and extra armor toughness.";
            default -> "";
        };
    }

    /**
     * Text only, and nothing here feeds the timers; the camouflage line restates
     * HUNTER_CAMOUFLAGE_DURATION_TICKS and HUNTER_CAMOUFLAGE_COOLDOWN_TICKS as 30 s and 2 min.
     * Unknown ids give an empty string.
     */
    public static String specialDescription(int skillId) {
        return switch (skillId) {
            case SPECIAL_CAMOUFLAGE -> "Toggle stealth for 30s. Cooldown: 2 min. Mobs lose you unless very close.";
            case SPECIAL_SILVER_TRAP -> "Unlocks silver trap tactics.";
            case SPECIAL_DODGE -> "20% flat chance to dodge all damage.";
            case SPECIAL_EMERGENCY_ROLL -> "A panic escape tool for hunters.";
            case SPECIAL_PURGE_SHOT -> "A silver-loaded ranged finisher.";
            case SPECIAL_VANISHING_STEP -> "Short stealth repositioning.";
            case SPECIAL_IRON_WILL -> "Resist fear and control effects.";
            case SPECIAL_BOUNTY_SENSE -> "Sense nearby hostile prey.";
            case SPECIAL_PACK_BREAKER -> "Anti-pack combat technique.";
            case SPECIAL_FINAL_STAND -> "Last-chance survival burst.";
            case SPECIAL_QUICK_RELOAD -> "Faster ranged follow-up tools.";
            case SPECIAL_HOOK -> "Pull a target toward you and disable them briefly.";
            case SPECIAL_SHOVE -> "Push an enemy away and slow them.";
            case SPECIAL_HIDDEN_BLADE -> "Crippling hidden strike with bleeding.";
            case SPECIAL_BACKUP -> "Summon temporary hunter allies.";
            case SPECIAL_CAST_NET -> "Shoot an arrow that forms a cobweb net (4x5x4) within 1.5 blocks of an entity. Net deals 1.5 HP true damage every 0.9s and lasts 2 min, decaying by 1 block/0.2s if empty. Cooldown: 2.5 min.";
            default -> "";
        };
    }

}
