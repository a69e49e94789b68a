package com.example.werewolf;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.class_2390;
import net.minecraft.class_2940;
import net.minecraft.class_2960;

/**
 * Shared state for the werewolf, vampire and hunter abilities: identifiers for speed,
 * damage and slow modifiers, per-player cooldown and expiry maps keyed by UUID, and a
 * few nested value types.
 */
public final class WerewolfNetworking {

    /** An explosion scheduled on a target at a given tick. */
    public static class DelayedExplosion {
        public final UUID targetUuid;
        public final long explodeAt;

        /**
         * explodeAt is an absolute tick, not a delay. Both fields are final, so rescheduling means
         * creating a new instance.
         */
        public DelayedExplosion(UUID targetUuid, long explodeAt) {
            this.targetUuid = targetUuid;
            this.explodeAt = explodeAt;
        }
    }

    private record ScreechMark(UUID casterId, long until) {}

    /**
     * Records are immutable, so extending or rescaling a slow means replacing its entry in
     * CUSTOM_SLOWS. modifierId names the modifier that belongs to the slow.
     */
    private record SlowState(long until, float scale, class_2960 modifierId) {}

    /**
     * Coordinates are copied in when the strike is queued, so the target moving afterwards does
     * not change where it lands. strikeTick is an absolute tick, not a delay.
     */
    private record PendingLightningStrike(UUID casterId, UUID targetId, double x, double y, double z, long strikeTick) {}

    private record FuryDebuff(int stacks, long until) {}

    private record BatRevivalState(UUID batId, UUID killerId, long revivalTick) {}

    /**
     * A fastutil long map returns its default value, 0 unless changed, for a missing key, so a
     * player never seen reads as having last acted at tick 0. 100 ticks is 5 seconds at 20 ticks
     * per second.
     */
    private static final Object2LongOpenHashMap<UUID> LAST_VAMPIRE_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();
    private static final long VAMPIRE_GLOBAL_ABILITY_COOLDOWN_TICKS = 100L;

    // Vampire fear
    public static final Object2LongOpenHashMap<UUID> FEAR_UNTIL = new Object2LongOpenHashMap<>();

    // Vampire Dark Shield
    private static final Object2LongOpenHashMap<UUID> DARK_SHIELD_UNTIL = new Object2LongOpenHashMap<>();

    private static final Object2LongOpenHashMap<UUID> DARK_PROTECTION_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> DEADLY_STEP_NEXT_HIT_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> MIST_FORM_UNTIL = new Object2LongOpenHashMap<>();

    // Lifesteal
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * A missing player reads as 0f healed.
     */
    private static final Object2FloatOpenHashMap<UUID> LIFESTEAL_HEALED = new Object2FloatOpenHashMap<>();
    /**
     * A missing player reads as 0 stacks.
     */
    private static final Object2IntOpenHashMap<UUID> LIFESTEAL_STACKS = new Object2IntOpenHashMap<>();

    // Lifesteal speed buff (player)
    private static final Object2IntOpenHashMap<UUID> LIFESTEAL_SPEED_STACKS = new Object2IntOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_SPEED_EXPIRE = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_SLOW_EXPIRE = new Object2LongOpenHashMap<>();

    // Vampiric Fury
    private static final Object2LongOpenHashMap<UUID> VAMPIRIC_FURY_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2IntOpenHashMap<UUID> VAMPIRIC_FURY_BONUS_TICKS = new Object2IntOpenHashMap<>();
    /**
     * Unlike the fastutil maps, this plain HashMap gives null for an absent player. FuryDebuff is
     * a record, so changing stacks or until means putting a new instance.
     */
    private static final Map<UUID, FuryDebuff> VAMPIRIC_FURY_DEBUFFS = new HashMap<>();

    // ── Custom slow/effect system ─────────────────────────────────────────
    public static final Map<UUID, SlowState> CUSTOM_SLOWS = new HashMap<>();

    /** Tracks when jump suppression expires per player (ticks). */
    public static final Object2LongOpenHashMap<UUID> JUMP_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();

    /** Tracks when regeneration is suppressed per player (ticks). */
    public static final Object2LongOpenHashMap<UUID> REGEN_STOPPED_UNTIL = new Object2LongOpenHashMap<>();

    // Freeze suppression attribute modifiers
    private static final class_2960 MOD_FREEZE_NO_ARMOR = class_2960.method_60655("mythic_moon", "freeze_no_armor");
    /**
     * Every modifier id in this class has its own path under "mythic_moon". Reusing a path would
     * make two effects share one modifier, so removing one would also remove the other.
     */
    private static final class_2960 MOD_FREEZE_NO_TOUGHNESS = class_2960.method_60655("mythic_moon", "freeze_no_toughness");

    // Status expiry ticks
    public static final Object2LongOpenHashMap<UUID> ACTION_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> UNHOLY_FIRE_UNTIL = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> CLAW_FLURRY_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> FROZEN_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * Holds a start tick, while GRAB_DAMAGE_END_TICK holds an end tick. Elapsed time is now minus
     * the first, and time left is the second minus now.
     */
    static final Object2LongOpenHashMap<UUID> GRAB_HOLD_START_TICK = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> GRAB_DAMAGE_END_TICK = new Object2LongOpenHashMap<>();

    // Scheduled and pending effects
    private static final Map<UUID, BatRevivalState> BAT_REVIVALS = new HashMap<>();
    /**
     * These plain collections are not synchronized, so any access from more than one thread needs
     * outside locking.
     */
    private static final Map<UUID, ScreechMark> SCREECH_MARKS = new HashMap<>();
    /**
     * Public mutable list with no synchronization. Removing entries while looping over it needs an
     * Iterator, or the loop throws ConcurrentModificationException.
     */
    public static final List<DelayedExplosion> DELAYED_EXPLOSIONS = new ArrayList<>();
    private static final List<PendingLightningStrike> PENDING_LIGHTNING_STRIKES = new ArrayList<>();

    /**
     * Not final and not set here, so it stays null until assigned elsewhere, and any read before
     * that gets null.
     */
    public static class_2940<Integer> MODID_BLOOD_SUCKED; // Make sure to use this!

    // ── Garlic attack speed buff ──────────────────────────────────────────
    public static final class_2960 GARLIC_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_attack_speed");
    public static final Object2LongOpenHashMap<UUID> GARLIC_ATTACK_SPEED_UNTIL = new Object2LongOpenHashMap<>();

    // ── Garlic attribute debuff ───────────────────────────────────────────
    public static final Object2LongOpenHashMap<UUID> GARLIC_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    public static final class_2960 GARLIC_DEBUFF_DAMAGE_ID = class_2960.method_60655("mythic_moon", "garlic_damage");
    public static final class_2960 GARLIC_DEBUFF_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_speed");
    public static final class_2960 GARLIC_DEBUFF_FLYING_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_flying_speed");
    public static final class_2960 FEAR_SLOW_ID = class_2960.method_60655("mythic_moon", "fear_slow");

    // ── Garlic bomb debuff ────────────────────────────────────────────────
    public static final Object2LongOpenHashMap<UUID> GARLIC_BOMB_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    public static final class_2960 GARLIC_BOMB_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_bomb_speed");
    public static final class_2960 GARLIC_BOMB_DAMAGE_ID = class_2960.method_60655("mythic_moon", "garlic_bomb_damage");
    public static final class_2960 GARLIC_BOMB_FLY_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_bomb_fly_speed");

    // ── Wild garlic attribute debuff ──────────────────────────────────────
    public static final Object2LongOpenHashMap<UUID> WILD_GARLIC_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    public static final class_2960 WILD_GARLIC_SPEED_ID = class_2960.method_60655("mythic_moon", "wild_garlic_speed");
    public static final class_2960 WILD_GARLIC_DAMAGE_ID = class_2960.method_60655("mythic_moon", "wild_garlic_damage");
    public static final class_2960 WILD_GARLIC_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "wild_garlic_attack_speed");
    public static final class_2960 WILD_GARLIC_MINING_SPEED_ID = class_2960.method_60655("mythic_moon", "wild_garlic_mining_speed");

    // Custom blood-red dust particle with a larger scale.
    private static final class_2390 BLOOD_DUST = new class_2390(11798294, 1.45f);

    // Slow modifiers
    private static final class_2960 MOD_DRAIN_SLOW      = class_2960.method_60655("mythic_moon", "vampire_drain_slow");
    private static final class_2960 MOD_DRAIN_SELF_SLOW = class_2960.method_60655("mythic_moon", "vampire_drain_self_slow");
    private static final class_2960 MOD_BLOOD_WAVE_SLOW = class_2960.method_60655("mythic_moon", "vampire_blood_wave_slow");
    private static final class_2960 MOD_LIGHTNING_SLOW  = class_2960.method_60655("mythic_moon", "vampire_lightning_slow");
    private static final class_2960 MOD_FREEZE_SLOW     = class_2960.method_60655("mythic_moon", "vampire_freeze_slow");
    public static final class_2960 MOD_ACTION_SUPPRESS_SLOW = class_2960.method_60655("mythic_moon", "action_suppress_slow");
    public static final class_2960 MOD_UPPERCLAW_POST_SLOW = class_2960.method_60655("mythic_moon", "upperclaw_post_slow");

    // Fury self-buffs
    private static final class_2960 MOD_FURY_SELF_SPEED         = class_2960.method_60655("mythic_moon", "vampire_fury_speed");
    private static final class_2960 MOD_FURY_SELF_ATTACK_SPEED  = class_2960.method_60655("mythic_moon", "vampire_fury_attack_speed");

    // Mist Form
    private static final class_2960 MOD_MIST_SPEED = class_2960.method_60655("mythic_moon", "vampire_mist_speed");
    private static final class_2960 MOD_MIST_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "vampire_mist_attack_speed");

    // Fury debuff on struck target
    private static final class_2960 MOD_FURY_TARGET_SLOW        = class_2960.method_60655("mythic_moon", "vampire_fury_target_slow");

    // Lifesteal
    private static final class_2960 MOD_LIFESTEAL_TARGET_SLOW     = class_2960.method_60655("mythic_moon", "vampire_lifesteal_target_slow");
    private static final class_2960 MOD_LIFESTEAL_TARGET_AIR_SLOW = class_2960.method_60655("mythic_moon", "vampire_lifesteal_target_air_slow");
    private static final class_2960 MOD_LIFESTEAL_PLAYER_SPEED    = class_2960.method_60655("mythic_moon", "vampire_lifesteal_player_speed");
    private static final class_2960 MOD_LIFESTEAL_PLAYER_AIR_SPEED = class_2960.method_60655("mythic_moon", "vampire_lifesteal_player_air_speed");
    public static final class_2960 AMBUSH_SPEED_MODIFIER_ID = class_2960.method_60655("mythic_moon", "ambush_speed_modifier");
    public static final Object2LongOpenHashMap<UUID> AMBUSH_BOOST_UNTIL = new Object2LongOpenHashMap<>();

    static final class_2960 MOD_LEAP_UPGRADE_SLOW = class_2960.method_60655("mythic_moon", "werewolf_leap_upgrade_slow");

    // ── Cooldown constants ────────────────────────────────────────────────────
    private static final long HUNTER_TRAP_COOLDOWN_TICKS      = 600L;   // 30 seconds
    private static final long HUNTER_MARK_COOLDOWN_TICKS      = 2400L;  // 120 seconds
    private static final long HUNTER_ROLL_COOLDOWN_TICKS      = 1000L;  // 50 seconds
    private static final long HUNTER_SHOT_COOLDOWN_TICKS      = 1000L;  // 50 seconds
    private static final long HUNTER_VANISH_COOLDOWN_TICKS    = 1200L;  // 60 seconds
    private static final long HUNTER_FINAL_STAND_DURATION_TICKS = 900L; // 45 seconds
    private static final long HUNTER_FINAL_STAND_COOLDOWN_TICKS = 3600L;// 180 seconds
    private static final long HUNTER_HOOK_COOLDOWN_TICKS      = 1800L;  // 90 seconds
    private static final long HUNTER_SHOVE_COOLDOWN_TICKS     = 800L;   // 40 seconds
    private static final long HUNTER_HIDDEN_BLADE_COOLDOWN_TICKS = 6000L; // 300 seconds
    private static final long HUNTER_BACKUP_COOLDOWN_TICKS    = 2400L;  // 120 seconds

    // ── Final Stand attribute modifiers ──────────────────────────────────────
    private static final class_2960 HUNTER_FINAL_SPEED      = class_2960.method_60655("mythic_moon", "hunter_final_speed");
    private static final class_2960 HUNTER_FINAL_AIR_SPEED  = class_2960.method_60655("mythic_moon", "hunter_final_air_speed");
    private static final class_2960 HUNTER_FINAL_DAMAGE     = class_2960.method_60655("mythic_moon", "hunter_final_damage");
    private static final class_2960 HUNTER_FINAL_JUMP       = class_2960.method_60655("mythic_moon", "hunter_final_jump");

    // ── Werewolf ability cooldowns ────────────────────────────────────────────
    static final Object2LongOpenHashMap<UUID> LAST_QUAD_TOGGLE_TICK       = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> LAST_LEAP_TICK              = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> LEAP_SCHEDULED_TIME         = new Object2LongOpenHashMap<>();
    /**
     * 600 ticks is 30 seconds.
     */
    private static final long QUAD_TOGGLE_COOLDOWN_TICKS = 600L;
    /**
     * 200 ticks is 10 seconds.
     */
    private static final long LEAP_COOLDOWN_TICKS = 200L;
    /**
     * 2400 ticks is 120 seconds.
     */
    private static final long POUNCE_COOLDOWN_TICKS = 2400L;
    /**
     * 2400 ticks is 120 seconds.
     */
    private static final long CLAW_FLURRY_RECHARGE_TICKS = 2400L;
    /**
     * 600 ticks is 30 seconds.
     */
    private static final long CLAW_FLURRY_DELAY_TICKS = 600L;
    /**
     * Charges stay between 0 and this value, as the comment on CLAW_FLURRY_CHARGES also states.
     */
    private static final int MAX_FLURRY_CHARGES = 2;
    /**
     * 3 ticks is 0.15 seconds, the shortest delay in this class. It sits alongside
     * LEAP_SCHEDULED_TIME.
     */
    private static final long LEAP_DELAY_TICKS = 3L;
    private static final Object2LongOpenHashMap<UUID> LAST_SNIFF_TICK = new Object2LongOpenHashMap<>();
    /**
     * 400 ticks is 20 seconds.
     */
    private static final long SNIFF_COOLDOWN_TICKS = 400L;
    private static final Object2LongOpenHashMap<UUID> LAST_NETHER_FORM_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    /**
     * 100 ticks is 5 seconds.
     */
    private static final long NETHER_FORM_TOGGLE_COOLDOWN_TICKS = 100L;
    public static final Object2LongOpenHashMap<UUID> LAST_POUNCE_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_HOWL_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_GRAB_TICK = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> LAST_SQUEEZE_TICK = new Object2LongOpenHashMap<>();

    // Howl
    private static final long HOWL_COOLDOWN_TICKS = 1200L;
    /**
     * These are int tick counts, not absolute long ticks like the *_UNTIL maps. A missing player
     * reads as 0.
     */
    public static final Object2IntOpenHashMap<UUID> HOWL_SLOW_TICKS = new Object2IntOpenHashMap<>();
    public static final Object2IntOpenHashMap<UUID> HOWL_BUFF_TICKS = new Object2IntOpenHashMap<>();
    private static final class_2960 HOWL_SLOW_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_slow_speed");
    private static final class_2960 HOWL_BUFF_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_speed");
    private static final class_2960 HOWL_BUFF_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_attack_speed");
    private static final class_2960 HOWL_BUFF_MINE_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_mine_speed");

    public static final Object2LongOpenHashMap<UUID> LAST_CLAW_FLURRY_TICK = new Object2LongOpenHashMap<>();
    /** Claw Flurry charges per player (0 to MAX_FLURRY_CHARGES). */
    public static final Object2IntOpenHashMap<UUID> CLAW_FLURRY_CHARGES       = new Object2IntOpenHashMap<>();
    /**
     * Holds the tick a recharge began, not the tick it ends.
     */
    public static final Object2LongOpenHashMap<UUID> FLURRY_RECHARGE_START = new Object2LongOpenHashMap<>();
    public static final Set<UUID> FLICKERING_ENTITIES = new HashSet<>();

    // ── Rage, bite and growl ──────────────────────────────────────────────────
    public static final Object2LongOpenHashMap<UUID> LAST_RAGE_ACTIVATE_TICK = new Object2LongOpenHashMap<>();
    /**
     * 3600 ticks is 180 seconds, longer than the 800-tick rage duration.
     */
    private static final long RAGE_COOLDOWN_TICKS = 3600L;
    public static final long RAGE_DURATION_TICKS = 800L; // 40 seconds
    private static final Object2LongOpenHashMap<UUID> LAST_BITE_TICK    = new Object2LongOpenHashMap<>();
    /**
     * 201 ticks is 10.05 seconds, one tick over 10 seconds.
     */
    private static final long BITE_COOLDOWN_TICKS = 201L;
    private static final Object2LongOpenHashMap<UUID> LAST_GROWL_TICK = new Object2LongOpenHashMap<>();
    /**
     * 400 ticks is 20 seconds.
     */
    private static final long GROWL_COOLDOWN_TICKS = 400L;
    // Skin Ripper and Ram state
    private static final ObjectOpenHashSet<UUID> SKIN_RIPPER_ENABLED = new ObjectOpenHashSet<>();
    private static final ObjectOpenHashSet<UUID> RAM_ENABLED = new ObjectOpenHashSet<>();
    /**
     * These hold the tick a cooldown ends, not the tick of last use as in the LAST_* maps. Compare
     * them against the current tick directly instead of adding a cooldown length.
     */
    private static final Object2LongOpenHashMap<UUID> SKIN_SLASHER_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> RAM_STRIKE_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * 60 * 20 = 1200 ticks, which is 60 seconds.
     */
    private static final long SKIN_SLASHER_COOLDOWN_TICKS = 60L * 20L;
    /**
     * 200 ticks is 10 seconds.
     */
    private static final long RAM_STRIKE_COOLDOWN_TICKS = 200L;

    // Skull Crusher
    public static final Object2LongOpenHashMap<UUID> LAST_SKULL_CRUSHER_TICK = new Object2LongOpenHashMap<>();
    /**
     * 12000 ticks is 600 seconds. Cancelling uses the shorter 2400 ticks, which is 120 seconds.
     */
    private static final long SKULL_CRUSHER_COOLDOWN_TICKS = 12000L;
    private static final long SKULL_CRUSHER_CANCEL_COOLDOWN_TICKS = 2400L;

    // ── Hunter cooldown maps ──────────────────────────────────────────────────
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_TRAP_TICK        = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_MARK_TICK        = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_ROLL_TICK        = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOT_TICK        = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_VANISH_TICK      = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_FINAL_STAND_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HOOK_TICK        = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOVE_TICK       = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HIDDEN_BLADE_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_BACKUP_TICK      = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_CAST_NET_TICK    = new Object2LongOpenHashMap<>();

    // ── Final Stand state ─────────────────────────────────────────────────────
    private static final Object2LongOpenHashMap<UUID> HUNTER_FINAL_STAND_UNTIL = new Object2LongOpenHashMap<>(); // expiry tick

    // ── Hunter state ──────────────────────────────────────────────────────────
    private static final Object2LongOpenHashMap<UUID> HUNTER_VANISH_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * Each hunter has at most one backstab target; a new put replaces the previous one.
     */
    private static final Map<UUID, UUID> HUNTER_BACKSTAB_TARGETS = new HashMap<>();
    private static final Object2LongOpenHashMap<UUID> HUNTER_HOOK_WEAKEN_UNTIL = new Object2LongOpenHashMap<>();
    private static final Map<UUID, UUID> HUNTER_MARKED_TARGETS = new HashMap<>();
    /**
     * HashMap.get returns null for a hunter with no mark, so unboxing the result straight into a
     * long throws NullPointerException. Use containsKey or getOrDefault first. Entries here share
     * keys with HUNTER_MARKED_TARGETS, so add and remove both together.
     */
    private static final Map<UUID, Long> HUNTER_MARK_EXPIRES = new HashMap<>();

    // ── Vampire ability cooldowns ─────────────────────────────────────────────
    private static final Object2LongOpenHashMap<UUID> LAST_BAT_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    /**
     * 40 ticks is 2 seconds.
     */
    private static final long BAT_TOGGLE_COOLDOWN_TICKS = 40L;
    private static final Object2LongOpenHashMap<UUID> LAST_SCREECH_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> SCREECH_WINDUP_TICK = new Object2LongOpenHashMap<>();
    /**
     * 2400 ticks is 120 seconds.
     */
    private static final long SCREECH_COOLDOWN_TICKS = 2400L;
    /**
     * 10 ticks is half a second.
     */
    private static final long SCREECH_WINDUP_TICKS = 10L;
    private static final double SCREECH_RANGE = 30.0;
    private static final double SCREECH_RADIUS = 0.5;
    private static final Object2LongOpenHashMap<UUID> LAST_SIPHON_TICK = new Object2LongOpenHashMap<>();
    /**
     * 600 ticks is 30 seconds.
     */
    private static final long SIPHON_COOLDOWN_TICKS = 600L;
    /**
     * 400 ticks is 20 seconds.
     */
    private static final long LIFESTEAL_DURATION_TICKS = 400L;
    private static final Object2LongOpenHashMap<UUID> LAST_SHADOW_STEP_TICK = new Object2LongOpenHashMap<>();
    /**
     * 1200 ticks is 60 seconds.
     */
    private static final long SHADOW_STEP_COOLDOWN_TICKS = 1200L;
    /**
     * 1600 ticks is 80 seconds.
     */
    private static final long DEADLY_STEP_COOLDOWN_TICKS = 1600L;
    private static final Object2LongOpenHashMap<UUID> LAST_SHIELD_TICK = new Object2LongOpenHashMap<>();
    /**
     * 1200 ticks is 60 seconds.
     */
    private static final long SHIELD_COOLDOWN_TICKS = 1200L;
    private static final Object2LongOpenHashMap<UUID> LAST_HYPNOSIS_TICK = new Object2LongOpenHashMap<>();
    /**
     * 600 ticks is 30 seconds.
     */
    private static final long HYPNOSIS_COOLDOWN_TICKS = 600L;

}
