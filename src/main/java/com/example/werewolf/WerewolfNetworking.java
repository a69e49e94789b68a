/*
 * Turns client ability requests into server-side game changes for three player roles: werewolf,
 * vampire and hunter. registerServer binds each payload type to a receive method, and that method
 * queues the matching handler with context.server().execute. The handler checks role flags on
 * WerewolfAccess, its own cooldown map and one of the shared gates, tryUseVampireAbility or
 * tryUseWerewolfAbility, before acting on the world. Effects that outlast a call are kept as an
 * expiry tick in a static UUID-keyed map, usually paired with an attribute modifier that has a
 * fixed identifier. The tick methods (tickVampireRuntime, tickHunterRuntime, tickHowlEffects,
 * tickHypnotizedEntities, tickSuppressedArmor) reapply those effects or remove them, so nothing
 * expires unless they run. Damage hooks such as modifyVampireIncomingDamage read the same maps,
 * and syncCooldowns turns last-use ticks into 0..1 bars for the client.
 */
package com.example.werewolf;

import com.example.ExampleMod;
import com.example.ExampleModClient;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.BloodSpearEntity;
import com.example.werewolf.entity.BloodWaveEntity;
import com.example.werewolf.entity.DarkShieldEntity;
import com.example.werewolf.entity.MagicHandEntity;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.ParasiticBeamEntity;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.entity.WerewolfHunterEntity;
import com.example.werewolf.item.BloodBottleItem;
import com.example.werewolf.item.ModItems;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1314;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1420;
import net.minecraft.class_1422;
import net.minecraft.class_1480;
import net.minecraft.class_1538;
import net.minecraft.class_1621;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5689;
import net.minecraft.class_5691;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

/**
 * Shared state for the werewolf, vampire and hunter abilities: identifiers for speed,
 * damage and slow modifiers, per-player cooldown and expiry maps keyed by UUID, and a
 * few nested value types.
 *
 * Hypnosis state for every player sits in these static maps. They are plain HashMaps, so all reads
 * and writes must stay on the server thread.
 *
 * Per-player werewolf and hunter state, kept in static maps keyed by player UUID. A missing entry
 * means the ability was never used, and every cooldown read supplies its own default for that
 * case.
 *
 * Per-player ability state lives in static maps keyed by UUID. Most are plain fastutil hash maps
 * with no locking, so they must only be touched from the server thread; the Sonic Screech delay
 * hands its work back to that thread for this reason.
 *
 * Holds per-entity vampire ability state as static maps keyed by UUID, with times as game ticks.
 * The handlers here only add or overwrite entries; the one removal is in the shield handler.
 *
 * Server-side handlers for the vampire abilities. Per-player state lives in static maps keyed by
 * UUID and measured in world ticks. The public maps hold "until" ticks that other classes read.
 *
 * Server-side handlers for werewolf and vampire abilities and their client payloads. Cooldowns are
 * kept per player UUID as the tick of last use.
 *
 * Server-side handlers for the client payloads in WerewolfPayloads. Each one passes its work to
 * context.server().execute, so game state is changed by a server task and not inside the receive
 * callback itself. The static maps below are keyed by player UUID and are never cleared here.
 */
public final class WerewolfNetworking {

    /**
     * An explosion scheduled on a target at a given tick.
     *
     * Holds a target UUID and the time to explode at. Both fields are final, so rescheduling an
     * explosion means creating a new instance.
     */
    public static class DelayedExplosion {
        /**
         * UUID that tickDelayedExplosions looks up in the level when the entry comes due. If no
         * living entity with this UUID is found there, the entry is still removed, but no damage
         * is dealt.
         */
        public final UUID targetUuid;
        /**
         * Absolute level tick compared with now. tickDelayedExplosions fires the entry on the
         * first pass where explodeAt <= now, so a value already in the past fires on the next pass
         * rather than being skipped.
         */
        public final long explodeAt;

        /**
         * No validation is done. A null UUID or a past tick is stored as given and handled later
         * by the tick loop.
         */
        public DelayedExplosion(UUID targetUuid, long explodeAt) {
            this.targetUuid = targetUuid;
            this.explodeAt = explodeAt;
        }
    }

    /** Marks a target hit by the upgraded Sonic Screech, with the caster and the tick it expires. */
    private record ScreechMark(UUID casterId, long until) {}

    /**
     * Records are immutable, so extending or rescaling a slow means replacing its entry in
     * CUSTOM_SLOWS. modifierId names the modifier that belongs to the slow.
     *
     * scale is a speed multiplier in 0..1. modifierId names the movement modifier that carries it.
     */
    private record SlowState(long until, float scale, class_2960 modifierId) {}

    /**
     * Coordinates are copied in when the strike is queued, so the target moving afterwards does
     * not change where it lands. strikeTick is an absolute tick, not a delay.
     *
     * Stores the strike position and the target UUID separately, so the position is known even if
     * the target can no longer be found.
     */
    private record PendingLightningStrike(UUID casterId, UUID targetId, double x, double y, double z, long strikeTick) {}

    /**
     * stacks scales the slow and air-speed penalty, and until is absolute world time.
     *
     * stacks ranges from 1 to 20; until is a tick value in the same time base as now.
     */
    private record FuryDebuff(int stacks, long until) {}

    /**
     * Written by scheduleVampireRevival with revivalTick set 100 ticks after the call. killerId
     * may be null, and tickBatRevivals then skips pulling the bat toward a killer but still
     * revives it on time.
     */
    private record BatRevivalState(UUID batId, UUID killerId, long revivalTick) {}

    // last tick each player used any vampire ability (shared global cooldown)
    private static final Object2LongOpenHashMap<UUID> LAST_VAMPIRE_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();
    private static final long VAMPIRE_GLOBAL_ABILITY_COOLDOWN_TICKS = 100L;

    // Vampire fear
    public static final Object2LongOpenHashMap<UUID> FEAR_UNTIL = new Object2LongOpenHashMap<>();

    // Vampire Dark Shield
    // ---------- Transient combat/movement state ----------
    private static final Object2LongOpenHashMap<UUID> DARK_SHIELD_UNTIL = new Object2LongOpenHashMap<>();

    /**
     * Set only by handleVampireShield when the player owns the Dark Protection upgrade.
     * modifyVampireIncomingDamage tests this map before DARK_SHIELD_UNTIL, so while both run, the
     * 0.1 multiplier and the 30% reflection win over the shield's 0.2 and 20%.
     * modifyVampireOutgoingDamage also gives (amount + 1) * 1.10 while this entry is ahead of now.
     */
    private static final Object2LongOpenHashMap<UUID> DARK_PROTECTION_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * Armed to now + 200 by Shadow Step when the player has Deadly Step. The first outgoing hit
     * before then becomes (amount + 2) * 1.20 and removes the entry, so the bonus is spent on one
     * hit.
     */
    private static final Object2LongOpenHashMap<UUID> DEADLY_STEP_NEXT_HIT_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * handleVampireMistForm sets this to the use tick plus 200, and breakMistForm removes it
     * early. tickVampireRuntime compares it with now on every pass to keep or drop the mist
     * modifiers and the short field_5905 effect. getAirSpeedScale multiplies by 0.65 while it is
     * ahead.
     */
    private static final Object2LongOpenHashMap<UUID> MIST_FORM_UNTIL = new Object2LongOpenHashMap<>();

    // Lifesteal
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_UNTIL = new Object2LongOpenHashMap<>();
    // Total healed during lifesteal; a share of it is granted as a burst on expiry.
    private static final Object2FloatOpenHashMap<UUID> LIFESTEAL_HEALED = new Object2FloatOpenHashMap<>();
    /**
     * Per-target count of lifesteal hits, capped at 12 in modifyVampireOutgoingDamage. Each stack
     * is worth -0.05 on the target's ground and air speed modifiers, so 12 stacks give -0.6.
     * tickVampireRuntime clears the count when LIFESTEAL_SLOW_EXPIRE passes.
     */
    private static final Object2IntOpenHashMap<UUID> LIFESTEAL_STACKS = new Object2IntOpenHashMap<>();

    // Lifesteal speed buff (player)
    private static final Object2IntOpenHashMap<UUID> LIFESTEAL_SPEED_STACKS = new Object2IntOpenHashMap<>();
    /**
     * Moved to now + 100 on every lifesteal hit. The speed stacks therefore last as long as hits
     * keep landing less than 100 ticks apart, and drop all at once when the gap is longer.
     */
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_SPEED_EXPIRE = new Object2LongOpenHashMap<>();
    // Expiry timer for the target slow — removes modifiers + resets stacks when the effect ends.
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_SLOW_EXPIRE = new Object2LongOpenHashMap<>();

    // Vampiric Fury
    private static final Object2LongOpenHashMap<UUID> VAMPIRIC_FURY_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * Ticks already added to the current Fury window by kills. onVampireKill stops adding once
     * this reaches 600, and handleVampiricAura resets it to 0 on each cast so a new Fury can earn
     * the full bonus again.
     */
    private static final Object2IntOpenHashMap<UUID> VAMPIRIC_FURY_BONUS_TICKS = new Object2IntOpenHashMap<>();
    /**
     * Keyed by the struck target, not by the vampire. getAirSpeedScale and
     * modifyVampireOutgoingDamage each multiply by 1 - 0.05 * stacks, so at the cap of 20 stacks
     * the target's air speed and its own outgoing damage both reach 0.
     */
    private static final Map<UUID, FuryDebuff> VAMPIRIC_FURY_DEBUFFS = new HashMap<>();

    // ── Custom slow/effect system ─────────────────────────────────────────
    public static final Map<UUID, SlowState> CUSTOM_SLOWS = new HashMap<>();

    /**
     * Tracks when jump suppression expires per player (ticks).
     *
     * A blood suck writes the same expiry tick for both the drainer and the target.
     */
    public static final Object2LongOpenHashMap<UUID> JUMP_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();

    /** Tracks when regeneration is suppressed per player (ticks). */
    public static final Object2LongOpenHashMap<UUID> REGEN_STOPPED_UNTIL = new Object2LongOpenHashMap<>();

    // Freeze suppression attribute modifiers
    private static final class_2960 MOD_FREEZE_NO_ARMOR = class_2960.method_60655("mythic_moon", "freeze_no_armor");
    /**
     * Paired with MOD_FREEZE_NO_ARMOR. The Frostbite upgrade of Freeze puts both as -1.0 on armor
     * and toughness (operation field_6331), and tickFrozenEntities removes them when the freeze
     * ends or the target dies.
     */
    private static final class_2960 MOD_FREEZE_NO_TOUGHNESS = class_2960.method_60655("mythic_moon", "freeze_no_toughness");

    // Status expiry ticks
    public static final Object2LongOpenHashMap<UUID> ACTION_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * Written by setUnholyFire. tickUnholyFire keeps the target burning while this lies ahead of
     * now, and deals 2 damage whenever the remaining time is a multiple of 10.
     */
    public static final Object2LongOpenHashMap<UUID> UNHOLY_FIRE_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * No entry is added in this class. tickCustomSlowModifiers removes the claw_flurry
     * attack-speed and mining modifiers once an entry's tick passes, and resetAllCooldowns drops
     * the player's own entry.
     */
    static final Object2LongOpenHashMap<UUID> CLAW_FLURRY_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * handleVampireFreeze writes this for every target in range. Until it passes,
     * tickFrozenEntities cancels horizontal motion, getAirSpeedScale returns 0 and
     * modifyVampireOutgoingDamage leaves the frozen entity 20% of its damage.
     */
    private static final Object2LongOpenHashMap<UUID> FROZEN_UNTIL = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> GRAB_HOLD_START_TICK = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> GRAB_DAMAGE_END_TICK = new Object2LongOpenHashMap<>();

    // Scheduled and pending effects
    private static final Map<UUID, BatRevivalState> BAT_REVIVALS = new HashMap<>();
    /**
     * Keyed by the marked target. A mark pays once: the caster's first hit before until gets 1.3x
     * damage, 2 true damage and 4 healing, and the entry is then removed. tickVampireRuntime also
     * drops marks that have run out.
     */
    private static final Map<UUID, ScreechMark> SCREECH_MARKS = new HashMap<>();
    /**
     * No entry is added in this class. tickDelayedExplosions removes entries through the list
     * iterator as they fire, which is what allows removal during the loop.
     */
    public static final List<DelayedExplosion> DELAYED_EXPLOSIONS = new ArrayList<>();
    /**
     * No entry is added in this class. resetVampireRuntimeState prunes it, dropping strikes whose
     * caster or target is the player being reset.
     */
    private static final List<PendingLightningStrike> PENDING_LIGHTNING_STRIKES = new ArrayList<>();

    /**
     * Not final and not set here, so it stays null until assigned elsewhere, and any read before
     * that gets null.
     *
     * Key for the per-target count of blood sucks. The suck handler reads it, compares it with
     * getMaxBloodSucks and writes back the count plus one, so it must be assigned before any suck
     * runs.
     */
    public static class_2940<Integer> MODID_BLOOD_SUCKED; // Make sure to use this!

    // ── Garlic attack speed buff ──────────────────────────────────────────
    public static final class_2960 GARLIC_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_attack_speed");
    /**
     * Expiry ticks for the GARLIC_ATTACK_SPEED_ID modifier, which is on attack speed
     * (field_23723). tickVampireRuntime removes the entry and the modifier together once the tick
     * passes.
     */
    public static final Object2LongOpenHashMap<UUID> GARLIC_ATTACK_SPEED_UNTIL = new Object2LongOpenHashMap<>();

    // ── Garlic attribute debuff ───────────────────────────────────────────
    public static final Object2LongOpenHashMap<UUID> GARLIC_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * These three garlic ids share the single expiry in GARLIC_DEBUFF_UNTIL. tickVampireRuntime
     * removes all three together when it passes, and until then deals 1 damage on every world tick
     * divisible by 16.
     */
    public static final class_2960 GARLIC_DEBUFF_DAMAGE_ID = class_2960.method_60655("mythic_moon", "garlic_damage");
    public static final class_2960 GARLIC_DEBUFF_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_speed");
    public static final class_2960 GARLIC_DEBUFF_FLYING_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_flying_speed");
    /**
     * tickFearedEntities sets this to -0.5 on movement speed on every pass while FEAR_UNTIL is
     * ahead. It removes the modifier when the entry expires or the entity is no longer found
     * alive.
     */
    public static final class_2960 FEAR_SLOW_ID = class_2960.method_60655("mythic_moon", "fear_slow");

    // ── Garlic bomb debuff ────────────────────────────────────────────────
    // ─── Garlic Bomb Debuffs ─────────────────────────────────────────────────────
    public static final Object2LongOpenHashMap<UUID> GARLIC_BOMB_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * Removed together with the two ids below once GARLIC_BOMB_DEBUFF_UNTIL passes. The bomb
     * item's cooldown is separate; resetAllCooldowns clears it.
     */
    public static final class_2960 GARLIC_BOMB_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_bomb_speed");
    public static final class_2960 GARLIC_BOMB_DAMAGE_ID = class_2960.method_60655("mythic_moon", "garlic_bomb_damage");
    public static final class_2960 GARLIC_BOMB_FLY_SPEED_ID = class_2960.method_60655("mythic_moon", "garlic_bomb_fly_speed");

    // ── Wild garlic attribute debuff ──────────────────────────────────────
    // ─── Wild Garlic Debuffs ─────────────────────────────────────────────────────
    public static final Object2LongOpenHashMap<UUID> WILD_GARLIC_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * These four ids are removed together once WILD_GARLIC_DEBUFF_UNTIL passes. The mining-speed
     * one is removed only when the entity has that attribute.
     */
    public static final class_2960 WILD_GARLIC_SPEED_ID = class_2960.method_60655("mythic_moon", "wild_garlic_speed");
    public static final class_2960 WILD_GARLIC_DAMAGE_ID = class_2960.method_60655("mythic_moon", "wild_garlic_damage");
    public static final class_2960 WILD_GARLIC_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "wild_garlic_attack_speed");
    public static final class_2960 WILD_GARLIC_MINING_SPEED_ID = class_2960.method_60655("mythic_moon", "wild_garlic_mining_speed");

    // Custom blood-red dust particle with a larger scale.
    // --- Blood/drain dust particles ---
    private static final class_2390 BLOOD_DUST = new class_2390(11798294, 1.45f);

    // Slow modifiers
    // --- Drain slow modifier ids (target and self) ---
    private static final class_2960 MOD_DRAIN_SLOW      = class_2960.method_60655("mythic_moon", "vampire_drain_slow");
    /**
     * Put on the drinking vampire by a blood suck. Its CUSTOM_SLOWS entry has scale 0.2, so
     * tickCustomSlowModifiers keeps rewriting it as 0.2 - 1 = -0.8 until the 40-tick drain window
     * ends.
     */
    private static final class_2960 MOD_DRAIN_SELF_SLOW = class_2960.method_60655("mythic_moon", "vampire_drain_self_slow");
    private static final class_2960 MOD_BLOOD_WAVE_SLOW = class_2960.method_60655("mythic_moon", "vampire_blood_wave_slow");
    /**
     * Lightning Bolt's slow: setCustomSlow with scale 0.10 for 30 ticks on the target in sight,
     * alongside a matching jump suppression.
     */
    private static final class_2960 MOD_LIGHTNING_SLOW  = class_2960.method_60655("mythic_moon", "vampire_lightning_slow");
    /**
     * Freeze's slow at scale 0.10. It is removed by tickCustomSlowModifiers when the SlowState
     * ends, and also directly by tickFrozenEntities when the freeze ends.
     */
    private static final class_2960 MOD_FREEZE_SLOW     = class_2960.method_60655("mythic_moon", "vampire_freeze_slow");
    /**
     * suppressEntityActions uses it with scale 0.0, which gives a -1.0 modifier. Shove uses it
     * with scale 0.75 for 60 ticks.
     */
    public static final class_2960 MOD_ACTION_SUPPRESS_SLOW = class_2960.method_60655("mythic_moon", "action_suppress_slow");
    /**
     * Listed in clearCustomSlowModifiers, so any later setCustomSlow on the same entity removes
     * it.
     */
    public static final class_2960 MOD_UPPERCLAW_POST_SLOW = class_2960.method_60655("mythic_moon", "upperclaw_post_slow");

    // Fury self-buffs
    private static final class_2960 MOD_FURY_SELF_SPEED         = class_2960.method_60655("mythic_moon", "vampire_fury_speed");
    /**
     * Fury self-buffs: +1.00 movement speed and +0.80 attack speed. tickVampireRuntime applies
     * them on every pass for each player in the level while VAMPIRIC_FURY_UNTIL is ahead, and
     * removes them once it is not.
     */
    private static final class_2960 MOD_FURY_SELF_ATTACK_SPEED  = class_2960.method_60655("mythic_moon", "vampire_fury_attack_speed");

    // Mist Form
    private static final class_2960 MOD_MIST_SPEED = class_2960.method_60655("mythic_moon", "vampire_mist_speed");
    /**
     * Mist Form costs -0.30 speed and -0.40 attack speed. They are applied on cast, kept by the
     * per-player loop in tickVampireRuntime, and removed there or by breakMistForm.
     */
    private static final class_2960 MOD_MIST_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "vampire_mist_attack_speed");

    // Fury debuff on struck target
    private static final class_2960 MOD_FURY_TARGET_SLOW        = class_2960.method_60655("mythic_moon", "vampire_fury_target_slow");

    // Lifesteal
    private static final class_2960 MOD_LIFESTEAL_TARGET_SLOW     = class_2960.method_60655("mythic_moon", "vampire_lifesteal_target_slow");
    // ── Target air slow ───────────────────────────────────────────────────────
    private static final class_2960 MOD_LIFESTEAL_TARGET_AIR_SLOW = class_2960.method_60655("mythic_moon", "vampire_lifesteal_target_air_slow");
    // ── Player speed gain from blood lifesteal (separate ground/air) ──────────
    private static final class_2960 MOD_LIFESTEAL_PLAYER_SPEED    = class_2960.method_60655("mythic_moon", "vampire_lifesteal_player_speed");
    /**
     * Player-side lifesteal stacks: +0.05 per stack on both ground and air speed, up to 16 stacks
     * (+0.8). tickVampireRuntime removes both modifiers when LIFESTEAL_SPEED_EXPIRE passes.
     */
    private static final class_2960 MOD_LIFESTEAL_PLAYER_AIR_SPEED = class_2960.method_60655("mythic_moon", "vampire_lifesteal_player_air_speed");
    /**
     * Set to +0.60 on movement speed by handleAmbushSprintStart. The 10-tick AMBUSH_BOOST_UNTIL
     * window beside it also makes getAirSpeedScale multiply by 1.6.
     */
    public static final class_2960 AMBUSH_SPEED_MODIFIER_ID = class_2960.method_60655("mythic_moon", "ambush_speed_modifier");
    /**
     * Written as now + 10 on each ambush sprint start, so repeated starts keep extending the
     * window.
     */
    public static final Object2LongOpenHashMap<UUID> AMBUSH_BOOST_UNTIL = new Object2LongOpenHashMap<>();

    static final class_2960 MOD_LEAP_UPGRADE_SLOW = class_2960.method_60655("mythic_moon", "werewolf_leap_upgrade_slow");

    // ── Cooldown constants ────────────────────────────────────────────────────
    private static final long HUNTER_TRAP_COOLDOWN_TICKS      = 600L;   // 30 seconds
    private static final long HUNTER_MARK_COOLDOWN_TICKS      = 2400L;  // 120 seconds
    /**
     * Checked through checkCooldown, which applies 40% of the base: 1000 ticks here means 400
     * ticks between rolls.
     */
    private static final long HUNTER_ROLL_COOLDOWN_TICKS      = 1000L;  // 50 seconds
    /**
     * Through checkCooldown, Purge Shot can fire every 400 ticks.
     */
    private static final long HUNTER_SHOT_COOLDOWN_TICKS      = 1000L;  // 50 seconds
    /**
     * Through checkCooldown, Vanishing Step can be used every 480 ticks.
     */
    private static final long HUNTER_VANISH_COOLDOWN_TICKS    = 1200L;  // 60 seconds
    private static final long HUNTER_FINAL_STAND_DURATION_TICKS = 900L; // 45 seconds
    private static final long HUNTER_FINAL_STAND_COOLDOWN_TICKS = 3600L;// 180 seconds
    /**
     * Through checkCooldown, the Hook can fire again 720 ticks after a use that found a target.
     */
    private static final long HUNTER_HOOK_COOLDOWN_TICKS      = 1800L;  // 90 seconds
    /**
     * Through checkCooldown, Shove can be used every 320 ticks.
     */
    private static final long HUNTER_SHOVE_COOLDOWN_TICKS     = 800L;   // 40 seconds
    /**
     * Through checkCooldown, Hidden Blade can be used every 2400 ticks.
     */
    private static final long HUNTER_HIDDEN_BLADE_COOLDOWN_TICKS = 6000L; // 300 seconds
    /**
     * Through checkCooldown, Backup can be called every 960 ticks.
     */
    private static final long HUNTER_BACKUP_COOLDOWN_TICKS    = 2400L;  // 120 seconds

    // ── Final Stand attribute modifiers ──────────────────────────────────────
    private static final class_2960 HUNTER_FINAL_SPEED      = class_2960.method_60655("mythic_moon", "hunter_final_speed");
    /**
     * The Final Stand modifiers are +0.3 ground and air speed and +0.9 jump with operation
     * field_6331, and +2.0 attack damage with field_6328. tickHunterRuntime applies or removes
     * them on every pass, based on HUNTER_FINAL_STAND_UNTIL.
     */
    private static final class_2960 HUNTER_FINAL_AIR_SPEED  = class_2960.method_60655("mythic_moon", "hunter_final_air_speed");
    private static final class_2960 HUNTER_FINAL_DAMAGE     = class_2960.method_60655("mythic_moon", "hunter_final_damage");
    private static final class_2960 HUNTER_FINAL_JUMP       = class_2960.method_60655("mythic_moon", "hunter_final_jump");

    // ── Werewolf ability cooldowns ────────────────────────────────────────────
    static final Object2LongOpenHashMap<UUID> LAST_QUAD_TOGGLE_TICK       = new Object2LongOpenHashMap<>();
    // =========================================================================
    // State maps
    // =========================================================================
    /**
     * UUID → tick when the mid-air leap was last activated.
     *
     * Tick of the last accepted leap per player. The Leap handler reads it for the 300-tick
     * cooldown and rewrites it only after every check has passed.
     */
    static final Object2LongOpenHashMap<UUID> LAST_LEAP_TICK              = new Object2LongOpenHashMap<>();
    /**
     * receiveLeap writes now here when the player has the leap upgrade, and now + LEAP_DELAY_TICKS
     * otherwise. No code in this class reads it back; resetAllCooldowns removes it.
     */
    static final Object2LongOpenHashMap<UUID> LEAP_SCHEDULED_TIME         = new Object2LongOpenHashMap<>();
    /**
     * This does not block the toggle. handleToggleQuad flips the form anyway, and turns the unused
     * part of these 600 ticks into penalty effect durations.
     */
    private static final long QUAD_TOGGLE_COOLDOWN_TICKS = 600L;
    private static final long LEAP_COOLDOWN_TICKS = 200L;
    private static final long POUNCE_COOLDOWN_TICKS = 2400L;
    private static final long CLAW_FLURRY_RECHARGE_TICKS = 2400L;
    private static final long CLAW_FLURRY_DELAY_TICKS = 600L;
    /**
     * A missing entry in CLAW_FLURRY_CHARGES reads as this value. A player who never used Claw
     * Flurry, or whose entry was reset, starts with two charges.
     */
    private static final int MAX_FLURRY_CHARGES = 2;
    /**
     * Added to the scheduled leap tick when the player lacks the leap upgrade, giving now + 3.
     */
    private static final long LEAP_DELAY_TICKS = 3L;
    /**
     * Compared directly in handleSniff rather than through checkCooldown, so the full 400 ticks
     * apply between sniffs.
     */
    private static final Object2LongOpenHashMap<UUID> LAST_SNIFF_TICK = new Object2LongOpenHashMap<>();
    private static final long SNIFF_COOLDOWN_TICKS = 400L;
    /**
     * Tick of each player's last accepted form toggle in the Nether, the End or the Feral
     * Wilderness biome. handleNetherFormToggle needs a gap of 20 ticks since this tick.
     */
    private static final Object2LongOpenHashMap<UUID> LAST_NETHER_FORM_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    private static final long NETHER_FORM_TOGGLE_COOLDOWN_TICKS = 100L;
    /** UUID → tick when Pounce was last activated (server-side). */
    public static final Object2LongOpenHashMap<UUID> LAST_POUNCE_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Howl was last activated (server-side). */
    public static final Object2LongOpenHashMap<UUID> LAST_HOWL_TICK = new Object2LongOpenHashMap<>();
    /**
     * Tick of the last grab that found a target. checkCooldown on 100 gives a 40-tick gap between
     * grab starts.
     */
    public static final Object2LongOpenHashMap<UUID> LAST_GRAB_TICK = new Object2LongOpenHashMap<>();
    /**
     * Tick of the last successful Squeeze. checkCooldown on 600 gives 240 ticks between squeezes.
     */
    public static final Object2LongOpenHashMap<UUID> LAST_SQUEEZE_TICK = new Object2LongOpenHashMap<>();

    // Howl
    private static final long HOWL_COOLDOWN_TICKS = 1200L;
    /**
     * A countdown rather than a timestamp. tickHowlEffects takes one from it per call and removes
     * the -0.9 speed modifier when it reaches zero, so a Howl slows the howler for 40 calls.
     */
    public static final Object2IntOpenHashMap<UUID> HOWL_SLOW_TICKS = new Object2IntOpenHashMap<>();
    /**
     * The same kind of countdown for the 160-call speed, attack and mining buff. hasActiveHowlBuff
     * reports whether any count is left.
     */
    public static final Object2IntOpenHashMap<UUID> HOWL_BUFF_TICKS = new Object2IntOpenHashMap<>();
    /**
     * Speed modifier of -0.9 added to the howler by handleHowl and removed by tickHowlEffects when
     * HOWL_SLOW_TICKS runs out.
     */
    private static final class_2960 HOWL_SLOW_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_slow_speed");
    /**
     * This id and the next two are the Howl buff modifiers: +0.25 speed, +0.30 attack speed and
     * +0.20 mining speed. All three are added in applyHowlBuffModifiers and removed together.
     */
    private static final class_2960 HOWL_BUFF_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_speed");
    private static final class_2960 HOWL_BUFF_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_attack_speed");
    private static final class_2960 HOWL_BUFF_MINE_SPEED_ID = class_2960.method_60655("mythic_moon", "howl_buff_mine_speed");

    /**
     * Tick of the last Claw Flurry that found a target. checkCooldown on 1500 requires 600 ticks
     * between uses, even while charges remain.
     */
    public static final Object2LongOpenHashMap<UUID> LAST_CLAW_FLURRY_TICK = new Object2LongOpenHashMap<>();
    /**
     * Claw Flurry charges per player (0 to MAX_FLURRY_CHARGES).
     *
     * UUID → number of Claw Flurry charges remaining (0, 1, or 2).
     */
    public static final Object2IntOpenHashMap<UUID> CLAW_FLURRY_CHARGES       = new Object2IntOpenHashMap<>();
    /**
     * Holds the tick a recharge began, not the tick it ends.
     *
     * UUID → tick at which the current recharge cycle started (-1 if not recharging).
     */
    public static final Object2LongOpenHashMap<UUID> FLURRY_RECHARGE_START = new Object2LongOpenHashMap<>();
    public static final Set<UUID> FLICKERING_ENTITIES = new HashSet<>();

    // ── Rage, bite and growl ──────────────────────────────────────────────────
    /** UUID → tick when Rage was last activated (server-side, for cooldown sync). */
    public static final Object2LongOpenHashMap<UUID> LAST_RAGE_ACTIVATE_TICK = new Object2LongOpenHashMap<>();
    private static final long RAGE_COOLDOWN_TICKS = 3600L;
    public static final long RAGE_DURATION_TICKS = 800L; // 40 seconds
    /** UUID → tick when Bite last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_BITE_TICK    = new Object2LongOpenHashMap<>();
    private static final long BITE_COOLDOWN_TICKS = 201L;
    private static final Object2LongOpenHashMap<UUID> LAST_GROWL_TICK = new Object2LongOpenHashMap<>();
    private static final long GROWL_COOLDOWN_TICKS = 400L;
    // Skin Ripper and Ram state
    private static final ObjectOpenHashSet<UUID> SKIN_RIPPER_ENABLED = new ObjectOpenHashSet<>();
    /**
     * Toggle written by handleRamTrigger. isRamEnabled also needs the selected move to be
     * MOVE_RAM, so a player who changed moves keeps the toggle but reports false.
     */
    private static final ObjectOpenHashSet<UUID> RAM_ENABLED = new ObjectOpenHashSet<>();
    /**
     * Holds an end tick (use + 1200), unlike the LAST_ maps, which hold the use tick.
     * tryApplySkinRipper returns false while now is before it, and a missing entry reads 0, which
     * counts as ready.
     */
    private static final Object2LongOpenHashMap<UUID> SKIN_SLASHER_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * UUID → server tick until which the Ram Strike cooldown is active.
     */
    private static final Object2LongOpenHashMap<UUID> RAM_STRIKE_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * 60 seconds written as 60 * 20 ticks. It is added to the use tick to form the end tick stored
     * in SKIN_SLASHER_COOLDOWN_UNTIL.
     */
    private static final long SKIN_SLASHER_COOLDOWN_TICKS = 60L * 20L;
    private static final long RAM_STRIKE_COOLDOWN_TICKS = 200L;

    // Skull Crusher
    /** UUID → tick when Skull Crusher was last activated (server-side). */
    public static final Object2LongOpenHashMap<UUID> LAST_SKULL_CRUSHER_TICK = new Object2LongOpenHashMap<>();
    /**
     * Checked through checkCooldown, so 4800 ticks must pass between uses. syncCooldowns fills the
     * Skull Crusher bar over the full 12000.
     */
    private static final long SKULL_CRUSHER_COOLDOWN_TICKS = 12000L;
    private static final long SKULL_CRUSHER_CANCEL_COOLDOWN_TICKS = 2400L;

    // ── Hunter cooldown maps ──────────────────────────────────────────────────
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_TRAP_TICK        = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_MARK_TICK        = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Roll last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_ROLL_TICK        = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Shot last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOT_TICK        = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Vanish last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_VANISH_TICK      = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Final Stand last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_FINAL_STAND_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Hook last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HOOK_TICK        = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Shove last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOVE_TICK       = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Hidden Blade last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HIDDEN_BLADE_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Backup last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_BACKUP_TICK      = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Cast Net last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_CAST_NET_TICK    = new Object2LongOpenHashMap<>();

    // ── Final Stand state ─────────────────────────────────────────────────────
    private static final Object2LongOpenHashMap<UUID> HUNTER_FINAL_STAND_UNTIL = new Object2LongOpenHashMap<>(); // expiry tick

    // ── Hunter state ──────────────────────────────────────────────────────────
    private static final Object2LongOpenHashMap<UUID> HUNTER_VANISH_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * Only cleared here, by handleHunterVanish for the vanishing player; no entry is added in this
     * class.
     */
    private static final Map<UUID, UUID> HUNTER_BACKSTAB_TARGETS = new HashMap<>();
    /**
     * Keyed by the hooked target. While it is ahead, modifyHunterOutgoingDamage cuts that target's
     * own hits to 10%, whoever they are aimed at.
     */
    private static final Object2LongOpenHashMap<UUID> HUNTER_HOOK_WEAKEN_UNTIL = new Object2LongOpenHashMap<>();
    private static final Map<UUID, UUID> HUNTER_MARKED_TARGETS = new HashMap<>();
    private static final Map<UUID, Long> HUNTER_MARK_EXPIRES = new HashMap<>();

    // ── Vampire ability cooldowns ─────────────────────────────────────────────
    /** UUID → tick when Vampire Bat Form was last toggled (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_BAT_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    private static final long BAT_TOGGLE_COOLDOWN_TICKS = 40L;
    /** UUID → tick when Sonic Screech last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_SCREECH_TICK = new Object2LongOpenHashMap<>();
    /**
     * Stamped when the 500 ms windup starts. LAST_SCREECH_TICK is written only when the delayed
     * screech fires, so a second request during the windup passes the 200-tick check; the 60-tick
     * global vampire gate stops it instead.
     */
    private static final Object2LongOpenHashMap<UUID> SCREECH_WINDUP_TICK = new Object2LongOpenHashMap<>();
    private static final long SCREECH_COOLDOWN_TICKS = 2400L;
    private static final long SCREECH_WINDUP_TICKS = 10L;
    /**
     * Length of the swept segment along the look vector. SCREECH_RADIUS then grows the box spanned
     * by start and end by 0.5 on every side. The result is an axis-aligned box around the whole
     * segment, so a diagonal screech covers far more than a thin line.
     */
    private static final double SCREECH_RANGE = 30.0;
    private static final double SCREECH_RADIUS = 0.5;
    /** UUID → tick when Blood Siphon last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_SIPHON_TICK = new Object2LongOpenHashMap<>();
    private static final long SIPHON_COOLDOWN_TICKS = 600L;
    /**
     * Length of the window written to LIFESTEAL_UNTIL. The burst heal in tickVampireRuntime is
     * paid on the tick equal to that expiry.
     */
    private static final long LIFESTEAL_DURATION_TICKS = 400L;
    /** UUID → tick when Shadow Step last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_SHADOW_STEP_TICK = new Object2LongOpenHashMap<>();
    private static final long SHADOW_STEP_COOLDOWN_TICKS = 1200L;
    private static final long DEADLY_STEP_COOLDOWN_TICKS = 1600L;
    /** UUID → tick when Vampire Shield last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_SHIELD_TICK = new Object2LongOpenHashMap<>();
    private static final long SHIELD_COOLDOWN_TICKS = 1200L;
    /**
     * Compared directly in handleVampireHypnosis, so the full 600 ticks apply. syncCooldowns
     * reports hypnosis as 1, that is, ready.
     */
    private static final Object2LongOpenHashMap<UUID> LAST_HYPNOSIS_TICK = new Object2LongOpenHashMap<>();
    private static final long HYPNOSIS_COOLDOWN_TICKS = 600L;

    // 15 seconds hypnosis duration
    private static final long HYPNOSIS_DURATION_TICKS = 300L;
    // Entity UUID -> tick until which its jump is reduced
    public static final java.util.Map<UUID, Long> JUMP_REDUCED_UNTIL = new java.util.HashMap<>();

    /**
     * Maps a hypnotized mob's UUID to the UUID of the controlling player. Together with
     * HYPNOSIS_END_TIME it decides who may give orders; releaseHypnotizedEntity removes the mob
     * from all five hypnosis maps.
     */
    private static final Map<UUID, UUID> HYPNOTIZED_ENTITIES = new HashMap<>();

    // Hypnosis Server State
    private static final Map<UUID, Long> HYPNOSIS_END_TIME = new HashMap<>();
    /**
     * A mob holds at most one order. Setting a move target removes its attack target and the
     * reverse, and tickHypnotizedEntities gives an attack target priority over a move target.
     */
    private static final Map<UUID, net.minecraft.class_243> HYPNOSIS_MOVE_TARGET = new HashMap<>();
    /**
     * Attack order per hypnotized mob, keyed by the mob and holding the prey UUID. An order whose
     * prey is no longer found alive is dropped on the next tick.
     */
    private static final Map<UUID, UUID> HYPNOSIS_ATTACK_TARGET = new HashMap<>();
    /**
     * Tick of each hypnotized mob's last forced strike, spacing strikes at least
     * HYPNOSIS_STRIKE_COOLDOWN_TICKS apart.
     */
    private static final Object2LongOpenHashMap<UUID> HYPNOSIS_LAST_STRIKE_TICK = new Object2LongOpenHashMap<>();
    private static final long HYPNOSIS_STRIKE_COOLDOWN_TICKS = 10L; // 0.5 seconds for fast strikes

    // Fractional food points per player
    public static final Map<UUID, Float> FRACTIONAL_FOOD = new Object2FloatOpenHashMap<>();

    // Blood Suck cooldown tracking: player UUID -> last usage tick
    private static final Map<UUID, Long> LAST_BLOOD_SUCK_TICK = new Object2LongOpenHashMap<>();
    private static final long BLOOD_SUCK_COOLDOWN_TICKS = 26L;

    // whether sucking damage is currently being applied
    public static boolean isSuckingDamage = false;

    /**
     * True only while the fatal-hit check computes the reduced amount, so no damage is reflected
     * during that check.
     */
    private static boolean previewingIncomingDamage = false;

    // Hematurgy cooldown tracking: player UUID -> last usage tick
    /** UUID → tick when Hematurgy last fired (server-side). */
    private static final Map<UUID, Long> LAST_HEMATURGY_TICK = new Object2LongOpenHashMap<>();
    private static final long HEMATURGY_COOLDOWN_TICKS = 600L; // 30 seconds

    // Blood Daggers cooldown tracking: player UUID -> last usage tick
    /**
     * UUID → tick when Blood Daggers last fired (server-side).
     *
     * The cooldown maps are typed as Map<UUID, Long>, so getOrDefault here boxes. A missing entry
     * defaults to -99999, which lets any first use pass a cooldown shorter than 99999 ticks.
     */
    private static final Map<UUID, Long> LAST_BLOOD_DAGGERS_TICK = new Object2LongOpenHashMap<>();
    private static final long BLOOD_DAGGERS_COOLDOWN_TICKS = 1200L; // 60 seconds

    // Blood Ritual cooldown
    private static final long BLOOD_RITUAL_COOLDOWN_TICKS = 14700L; // 12 mins 15 s
    /** UUID → tick when Blood Ritual last fired (server-side). */
    private static final Map<UUID, Long> LAST_BLOOD_RITUAL_TICK = new Object2LongOpenHashMap<>();

    // Mist Form cooldown & duration (300 ticks = 15 s)
    private static final long MIST_FORM_COOLDOWN_TICKS = 2400L; // 2 minutes
    private static final long MIST_FORM_DURATION_TICKS = 300L; // 15 s
    /** UUID → tick when Mist Form last fired (server-side). */
    private static final Map<UUID, Long> LAST_MIST_FORM_TICK = new Object2LongOpenHashMap<>();

    // Blood Spear cooldown tracker (35 sec)
    /** UUID → tick when Blood Spear last fired (server-side). */
    private static final Map<UUID, Long> LAST_BLOOD_SPEAR_TICK = new Object2LongOpenHashMap<>();
    private static final long BLOOD_SPEAR_COOLDOWN_TICKS = 700L;

    // Magic Hand cooldown tracker (prevent spam)
    /**
     * UUID → tick when Magic Hand last fired (server-side).
     *
     * This holds the tick of each player's last Magic Ball cast, written only after every check
     * passes.
     */
    private static final Map<UUID, Long> LAST_MAGIC_HAND_TICK = new java.util.concurrent.ConcurrentHashMap<>();
    // Magic Hand mode per player
    public static final Map<UUID, Integer> MAGIC_HAND_MODE = new java.util.concurrent.ConcurrentHashMap<>();

    // Blood Wave cooldown
    /** UUID → tick when Blood Wave last fired (server-side). */
    private static final Map<UUID, Long> LAST_BLOOD_WAVE_TICK = new Object2LongOpenHashMap<>();
    private static final long BLOOD_WAVE_COOLDOWN_TICKS = 600L; // 30 s

    // Vampiric Aura cooldown
    private static final Map<UUID, Long> LAST_VAMPIRIC_AURA_TICK = new Object2LongOpenHashMap<>();
    private static final long VAMPIRIC_AURA_COOLDOWN_TICKS = 3600L; // 3 minutes
    private static final long VAMPIRIC_FURY_BASE_DURATION_TICKS = 360L;

    // Undead Horde cooldown
    /** UUID → tick when Undead Horde last fired (server-side). */
    private static final Map<UUID, Long> LAST_UNDEAD_HORDE_TICK = new Object2LongOpenHashMap<>();
    private static final long UNDEAD_HORDE_COOLDOWN_TICKS = 2400L; // 2 minutes

    // Night Vision cooldown
    /** UUID → tick when Night Vision last fired (server-side). */
    private static final Map<UUID, Long> LAST_NIGHT_VISION_TICK = new Object2LongOpenHashMap<>();
    /**
     * Compared directly in handleNightVision with no 40% reduction, so one request per 20 ticks is
     * accepted.
     */
    private static final long NIGHT_VISION_COOLDOWN_TICKS = 20L; // 1 second

    // Parasitic Beam cooldown
    /** UUID → tick when Parasitic Beam last fired (server-side). */
    private static final Map<UUID, Long> LAST_PARASITIC_BEAM_TICK = new Object2LongOpenHashMap<>();
    private static final long PARASITIC_BEAM_COOLDOWN_TICKS = 1800L; // 90 s

    // Freeze Blast cooldown & durations (ticks)
    /** UUID → tick when Freeze last fired (server-side). */
    private static final Map<UUID, Long> LAST_FREEZE_TICK = new Object2LongOpenHashMap<>();
    private static final long FREEZE_COOLDOWN_TICKS = 900L; // 45 s
    private static final long FROSTBITE_COOLDOWN_TICKS = 3000L; // 2 min 30 s
    private static final long FREEZE_DURATION_TICKS = 80L; // 4 s

    // Earth Spikes cooldown tracking
    /** UUID → tick when Earth Spikes last fired (server-side). */
    private static final Map<UUID, Long> LAST_EARTH_SPIKES_TICK = new Object2LongOpenHashMap<>();
    private static final long EARTH_SPIKES_COOLDOWN_TICKS = 600L; // 30 seconds

    // Meteorite cooldown tracking
    /** UUID → tick when Meteorite last fired (server-side). */
    private static final Map<UUID, Long> LAST_METEORITE_TICK = new Object2LongOpenHashMap<>();
    private static final long METEORITE_COOLDOWN_TICKS = 350L; // 17.5 seconds

    /**
     * Expiry per entity for ARMOR_SUPPRESSION_ID. suppressArmorAndToughness writes the same tick
     * here and in TOUGHNESS_SUPPRESSED_UNTIL, and tickSuppressedArmor removes the modifier and the
     * entry on the first tick at or past it.
     */
    public static final Map<java.util.UUID, Long> ARMOR_SUPPRESSED_UNTIL = new java.util.HashMap<>();
    /**
     * Kept separately from ARMOR_SUPPRESSED_UNTIL but written with the same value. The two are
     * walked in separate loops in tickSuppressedArmor.
     */
    public static final Map<java.util.UUID, Long> TOUGHNESS_SUPPRESSED_UNTIL = new java.util.HashMap<>();
    /**
     * Added as -1.0 with operation field_6331. suppressArmorAndToughness removes the old copy by
     * this id before adding, so repeated screeches refresh it instead of adding a second one.
     */
    public static final net.minecraft.class_2960 ARMOR_SUPPRESSION_ID = net.minecraft.class_2960
            .method_60655("mythic_moon", "armor_suppression");
    public static final net.minecraft.class_2960 TOUGHNESS_SUPPRESSION_ID = net.minecraft.class_2960
            .method_60655("mythic_moon", "toughness_suppression");
    // Global cooldown for werewolf abilities (not toggles)
    /**
     * Declared through the boxed Map interface, so puts and gets here go through Long objects
     * rather than the primitive long methods.
     *
     * Shared by every werewolf ability that sets it. Howl, Growl and Claw Flurry write the current
     * tick here after passing their own cooldown.
     */
    public static final java.util.Map<java.util.UUID, Long> LAST_WEREWOLF_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();
    /**
     * Put on attack speed as -0.8 with operation field_6330 at a meteorite impact. The same impact
     * schedules its removal 50 ticks later.
     */
    public static final net.minecraft.class_2960 METEORITE_ATTACK_SPEED_MOD = net.minecraft.class_2960.method_60655(
            "mythic_moon",
            "meteorite_attack_speed");

    /**
     * Reads JUMP_REDUCED_UNTIL, a boxed map separate from JUMP_SUPPRESSED_UNTIL and not written in
     * this class. A null entity and a missing entry both give false, and at the stored end tick
     * itself the entity no longer counts as reduced.
     */
    public static boolean isJumpReduced(net.minecraft.class_1309 entity) {
        if (entity == null)
            return false;
        Long endTime = JUMP_REDUCED_UNTIL.get(entity.method_5667());
        return endTime != null && entity.method_73183().method_75260() < endTime;
    }

    /**
     * Each call restarts the window. Both expiry maps are overwritten, and each modifier is
     * removed before it is added again. Example: ticks = 40 at tick 1000 stores 1040 in both maps.
     * Entities without an attribute are skipped for that modifier but still get map entries, which
     * tickSuppressedArmor later drops.
     */
    public static void suppressArmorAndToughness(net.minecraft.class_1309 entity, int ticks) {
        long until = entity.method_73183().method_75260() + ticks;
        ARMOR_SUPPRESSED_UNTIL.put(entity.method_5667(), until);
        TOUGHNESS_SUPPRESSED_UNTIL.put(entity.method_5667(), until);

        if (entity.method_5996(net.minecraft.class_5134.field_23724) != null) {
            net.minecraft.class_1324 inst = entity.method_5996(net.minecraft.class_5134.field_23724);
            inst.method_6200(ARMOR_SUPPRESSION_ID);
            inst.method_26835(new net.minecraft.class_1322(ARMOR_SUPPRESSION_ID, -1.0,
                    net.minecraft.class_1322.class_1323.field_6331));
        }
        if (entity.method_5996(net.minecraft.class_5134.field_23725) != null) {
            net.minecraft.class_1324 inst = entity.method_5996(net.minecraft.class_5134.field_23725);
            inst.method_6200(TOUGHNESS_SUPPRESSION_ID);
            inst.method_26835(new net.minecraft.class_1322(TOUGHNESS_SUPPRESSION_ID, -1.0,
                    net.minecraft.class_1322.class_1323.field_6331));
        }
    }

    /**
     * Walks both maps with explicit iterators so expired entries can be removed during the walk.
     * findLiving returns null for an entity not in this level; its entry is still removed, so its
     * modifier is not taken off by this method.
     */
    public static void tickSuppressedArmor(net.minecraft.class_3218 level) {
        long now = level.method_75260();

        java.util.Iterator<java.util.Map.Entry<UUID, Long>> it = ARMOR_SUPPRESSED_UNTIL.entrySet().iterator();
        while (it.hasNext()) {
            java.util.Map.Entry<UUID, Long> entry = it.next();
            // now >= expiry: an entry written at tick 1000 for 40 ticks is removed at tick 1040.
            if (now >= entry.getValue()) {
                net.minecraft.class_1309 entity = findLiving(level, entry.getKey());
                if (entity != null && entity.method_5996(net.minecraft.class_5134.field_23724) != null) {
                    entity.method_5996(net.minecraft.class_5134.field_23724).method_6200(ARMOR_SUPPRESSION_ID);
                }
                it.remove();
            }
        }
        java.util.Iterator<java.util.Map.Entry<UUID, Long>> toughnessIt = TOUGHNESS_SUPPRESSED_UNTIL.entrySet().iterator();
        while (toughnessIt.hasNext()) {
            java.util.Map.Entry<UUID, Long> entry = toughnessIt.next();
            if (now >= entry.getValue()) {
                net.minecraft.class_1309 entity = findLiving(level, entry.getKey());
                if (entity != null && entity.method_5996(net.minecraft.class_5134.field_23725) != null) {
                    entity.method_5996(net.minecraft.class_5134.field_23725)
                            .method_6200(TOUGHNESS_SUPPRESSION_ID);
                }
                toughnessIt.remove();
            }
        }
    }

    /**
     * All members are static; the private constructor prevents instances.
     */
    private WerewolfNetworking() {
    }

    /**
     * Shared vampire gate, called by most vampire handlers after their own cooldown check. It
     * fails on lockout, on bat form (except for Blood Suck) and on action suppression, then
     * requires 60 ticks since the last vampire ability of any kind. On success it stamps the
     * global tick at once, so the work the caller does afterwards counts as the use.
     */
    private static boolean tryUseVampireAbility(class_3222 player, String abilityName) {
        if (!canUseVampireActiveSkill(player, abilityName))
            return false;

        if (isActionSuppressed(player)) {
            return false;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_VAMPIRE_GLOBAL_ABILITY_TICK.getOrDefault(player.method_5667(), -99999L);

        // Example: now = 500 with last = 470 gives a gap of 30, and the request is refused. A
        // player with no entry reads -99999 and passes at any non-negative tick.
        if (now - last < 60L) {
            return false;
        }

        LAST_VAMPIRE_GLOBAL_ABILITY_TICK.put(player.method_5667(), now);
        return true;
    }

    /**
     * A player that does not implement WerewolfAccess passes, since neither check can apply. The
     * comparison ignores case, so "Blood Suck" in any letter case is the one name allowed in bat
     * form.
     */
    private static boolean canUseVampireActiveSkill(class_3222 player, String abilityName) {
        if (player instanceof WerewolfAccess access) {
            if (WerewolfUtil.isVampireLockedOut(access))
                return false;
            if (access.modid$isVampireBatForm()
                    && !"Blood Suck".equalsIgnoreCase(abilityName))
                return false;
        }
        return true;
    }

    /**
     * Read-only: it never writes the map, so each caller stores now itself after its later checks
     * pass. Only the player's UUID is used, and abilityName is not read. Example: a base of 1500
     * gives (long) (1500 * 0.4) = 600, so with last = 1000 the call returns false through tick
     * 1599 and true from 1600.
     */
    public static boolean checkCooldown(class_3222 player, Map<UUID, Long> map, long cooldownTicks,
            String abilityName, long now) {
        // Effective cooldown is 40% of the base value
        long reducedCooldown = (long) (cooldownTicks * 0.4);

        // A missing entry reads as -99999, far enough back that a first use passes at any
        // non-negative tick.
        long last = map.getOrDefault(player.method_5667(), -99999L);
        if (now - last < reducedCooldown) {
            return false;
        }
        return true;
    }

    /**
     * Binds one global receiver per payload type. Each lambda only forwards to a receive method,
     * and that method (or the handle method it calls) moves the work to the server with
     * context.server().execute.
     */
    public static void registerServer() {
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.UpgradePayload.TYPE,
                (payload, context) -> receiveUpgrade(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.LevelUpPayload.TYPE,
                (payload, context) -> receiveLevelUp(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterAcceptPayload.TYPE,
                (payload, context) -> receiveHunterAccept(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterUpgradePayload.TYPE,
                (payload, context) -> receiveHunterUpgrade(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterLevelUpPayload.TYPE,
                (payload, context) -> receiveHunterLevelUp(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterCamouflagePayload.TYPE,
                (payload, context) -> receiveHunterCamouflage(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterTrapPayload.TYPE,
                (payload, context) -> receiveHunterTrap(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterMarkPayload.TYPE,
                (payload, context) -> receiveHunterMark(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterRollPayload.TYPE,
                (payload, context) -> receiveHunterRoll(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterShotPayload.TYPE,
                (payload, context) -> receiveHunterShot(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterVanishPayload.TYPE,
                (payload, context) -> receiveHunterVanish(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterFinalStandPayload.TYPE,
                (payload, context) -> receiveHunterFinalStand(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterHookPayload.TYPE,
                (payload, context) -> receiveHunterHook(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterShovePayload.TYPE,
                (payload, context) -> receiveHunterShove(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterHiddenBladePayload.TYPE,
                (payload, context) -> receiveHunterHiddenBlade(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterBackupPayload.TYPE,
                (payload, context) -> receiveHunterBackup(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterCastNetPayload.TYPE,
                (payload, context) -> receiveHunterCastNet(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SetSkinPayload.TYPE,
                (payload, context) -> receiveSetSkin(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.DyingActionPayload.TYPE,
                (payload, context) -> receiveDyingAction(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireUpgradePayload.TYPE,
                (payload, context) -> receiveVampireUpgrade(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireLevelUpPayload.TYPE,
                (payload, context) -> receiveVampireLevelUp(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBatTogglePayload.TYPE,
                (payload, context) -> receiveVampireBatToggle(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireScreechPayload.TYPE,
                (payload, context) -> receiveVampireScreech(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireSiphonPayload.TYPE,
                (payload, context) -> receiveVampireSiphon(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireShadowStepPayload.TYPE,
                (payload, context) -> receiveVampireShadowStep(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireShieldPayload.TYPE,
                (payload, context) -> receiveVampireShield(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireHypnosisPayload.TYPE,
                (payload, context) -> receiveVampireHypnosis(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodSuckPayload.TYPE,
                (payload, context) -> receiveVampireBloodSuck(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireHematurgyPayload.TYPE,
                (payload, context) -> receiveVampireHematurgy(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodDaggersPayload.TYPE,
                (payload, context) -> receiveVampireBloodDaggers(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodRitualPayload.TYPE,
                (payload, context) -> receiveVampireBloodRitual(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireMistFormPayload.TYPE,
                (payload, context) -> receiveVampireMistForm(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodSpearPayload.TYPE,
                (payload, context) -> receiveVampireBloodSpear(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodWavePayload.TYPE,
                (payload, context) -> receiveVampireBloodWave(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireVampiricAuraPayload.TYPE,
                (payload, context) -> receiveVampireVampiricAura(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireUndeadHordePayload.TYPE,
                (payload, context) -> receiveVampireUndeadHorde(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireNightVisionPayload.TYPE,
                (payload, context) -> receiveVampireNightVision(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireFreezePayload.TYPE,
                (payload, context) -> receiveVampireFreeze(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireParasiticBeamPayload.TYPE,
                (payload, context) -> receiveVampireParasiticBeam(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireMagicHandPayload.TYPE,
                (payload, context) -> receiveVampireMagicHand(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireMagicHandCyclePayload.TYPE,
                (payload, context) -> receiveVampireMagicHandCycle(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireEarthSpikesPayload.TYPE,
                (payload, context) -> receiveVampireEarthSpikes(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireMeteoritePayload.TYPE,
                (payload, context) -> receiveVampireMeteorite(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.AmbushSprintStartPayload.TYPE,
                (payload, context) -> receiveAmbushSprintStart(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.WerewolfActionAnimRequestPayload.TYPE,
                (payload, context) -> receiveWerewolfActionAnimRequest(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.WerewolfHowlPayload.TYPE,
                (payload, context) -> receiveWerewolfHowl(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.LeapPayload.TYPE,
                (payload, context) -> receiveLeap(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.BitePayload.TYPE,
                (payload, context) -> receiveBite(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireCosmeticsPayload.TYPE,
                (payload, context) -> receiveVampireCosmetics(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.GrabPayload.TYPE,
                (payload, context) -> receiveGrab(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.GrowlPayload.TYPE,
                (payload, context) -> receiveGrowl(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ToggleQuadPayload.TYPE,
                (payload, context) -> receiveToggleQuad(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SniffPayload.TYPE,
                (payload, context) -> receiveSniff(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.NetherFormTogglePayload.TYPE,
                (payload, context) -> receiveNetherFormToggle(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ClawFlurryPayload.TYPE,
                (payload, context) -> receiveClawFlurry(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SkullCrusherPayload.TYPE,
                (payload, context) -> receiveSkullCrusher(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.UpperclawTogglePayload.TYPE,
                (payload, context) -> receiveUpperclawToggle(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ThroatSlicerTogglePayload.TYPE,
                (payload, context) -> receiveThroatSlicerToggle(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SkinRipperTriggerPayload.TYPE,
                (payload, context) -> receiveSkinRipperTrigger(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.RamTriggerPayload.TYPE,
                (payload, context) -> receiveRamTrigger(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.FeralRagePayload.TYPE,
                (payload, context) -> receiveFeralRage(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.RageTriggerPayload.TYPE,
                (payload, context) -> receiveRageTrigger(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.TogglePredatorSensePayload.TYPE,
                (payload, context) -> receiveTogglePredatorSense(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ToggleScentDetectionPayload.TYPE,
                (payload, context) -> receiveToggleScentDetection(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.PounceUpgradeTogglePayload.TYPE,
                (payload, context) -> receivePounceUpgradeToggle(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.PounceTriggerPayload.TYPE,
                (payload, context) -> receivePounceTrigger(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.StompPayload.TYPE,
                (payload, context) -> receiveStomp(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.GroundSlamPayload.TYPE,
                (payload, context) -> receiveGroundSlam(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SelectedMovePayload.TYPE,
                (payload, context) -> receiveSelectedMove(payload, context));
    }

    /**
     * Scans every hypnotized entry, so the cost grows with the number of hypnotized mobs of all
     * players. An entry whose end time has passed but that tickHypnotizedEntities has not yet
     * released does not count, because the end time is compared with now.
     */
    public static boolean hasActiveHypnosis(class_3222 player) {
        if (player == null) {
            return false;
        }
        UUID controllerId = player.method_5667();
        // True while any entity this player controls is still within its hypnosis window.
        for (Map.Entry<UUID, UUID> entry : HYPNOTIZED_ENTITIES.entrySet()) {
            Long endTime;
            if (controllerId.equals(entry.getValue()) && (endTime = HYPNOSIS_END_TIME.get(entry.getKey())) != null
                    && endTime > player.method_51469().method_75260()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests presence only, not the end time. A mob stays reported as hypnotized until
     * tickHypnotizedEntities releases it, after its window has run out.
     */
    public static boolean isHypnotized(UUID entityId) {
        return HYPNOTIZED_ENTITIES.containsKey(entityId);
    }

    /**
     * Only a player who is not a hunter, infected with neither curse and not transformed can
     * accept. The hunter state is set to level 1 with zero kills, points and camouflage, and
     * hunter attributes are applied, but only after a silver block has been taken. With no silver
     * block in either hand nothing changes and no message is sent.
     */
    private static void acceptHunterOffer(class_3222 player) {
        WerewolfAccess access;
        if (player instanceof WerewolfAccess && !(access = (WerewolfAccess) player).modid$isHunter()
                && !access.modid$isWerewolfInfected() && !access.modid$isVampireInfected()
                && !WerewolfUtil.isTransformed(access, player.method_51469())) {
            class_1799 hand = player.method_6047();
            class_1799 offhand = player.method_6079();
            // Becoming a hunter costs one silver block, taken from the main hand first.
            class_1799 payment = hand.method_31574(ModBlocks.SILVER_BLOCK.method_8389()) ? hand
                    : offhand.method_31574(ModBlocks.SILVER_BLOCK.method_8389()) ? offhand : class_1799.field_8037;
            // This check separates a real payment from the field_8037 fallback chosen when neither
            // hand holds a silver block.
            if (!payment.method_7960()) {
                // One item is taken from the paying stack, so a stack of several silver blocks
                // keeps the rest.
                payment.method_7934(1);
                access.modid$setHunter(true);
                access.modid$setHunterLevel(1);
                access.modid$setHunterKills(0);
                access.modid$setHunterSkillPoints(0);
                access.modid$setHunterCamouflageActive(false);
                access.modid$setHunterCamouflageTicks(0);
                access.modid$setHunterCamouflageCooldownTicks(0);
                HunterSkills.applyHunterAttributes(player);
                class_3218 world = player.method_51469();
                if (world instanceof class_3218) {
                    world.method_65096(class_2398.field_11208, player.method_23317(), player.method_23318() + 1.0,
                            player.method_23321(), 40, 0.45, 0.7, 0.45, 0.12);
                    world.method_65096(class_2398.field_11207, player.method_23317(), player.method_23318() + 0.65,
                            player.method_23321(), 24, 0.35, 0.45, 0.35, 0.04);
                    world.method_8396(null, player.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.0F,
                            1.0F);
                }
                player.method_7353(class_2561.method_43470("You became a hunter.").method_27692(class_124.field_1065),
                        true);
            }
        }
    }

    /**
     * Uses a raw 3200-tick gap rather than checkCooldown, and does not go through
     * tryUseWerewolfAbility. The rage tick is stamped whenever the gap has passed, even for a
     * player without Extreme Fury, so such a request still starts the cooldown without doing
     * anything else.
     */
    private static void handleRageTrigger(class_3222 player) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$hasWerewolfRage()
                || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_RAGE_ACTIVATE_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last >= 3200L) {
            LAST_RAGE_ACTIVATE_TICK.put(player.method_5667(), now);
            if (access.modid$hasWerewolfExtremeFury()) {
                access.modid$setWerewolfExtremeFuryActive(true);
                access.modid$setWerewolfExtremeFuryTicks(800);
            }
        }
    }

    /**
     * The target and reach are checked before either cooldown, so a miss spends nothing. The
     * bite's own 80-tick gate (201 * 0.4) comes before the shared 40-tick global gate, and both
     * stamps are written only after both pass. The bleed itself is not applied here: a BitePending
     * with the target UUID and 4 is stored, and syncCooldowns then pushes the updated bars.
     */
    private static void handleBite(class_3222 player, int targetId) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }

        // Transformed players reach 3.5 blocks, others 3.0.
        double reach = WerewolfUtil.isTransformed(access, player.method_51469()) ? 3.5D : 3.0D;
        class_1297 ent = player.method_51469().method_8469(targetId);
        // method_8469 looks up the int id the client sent. An id that no longer resolves to a
        // living entity within reach drops the request.
        if (!(ent instanceof class_1309 target) || !target.method_5805() || player.method_5739(ent) > reach) return;

        final UUID id = player.method_5667();
        long now = player.method_51469().method_75260();
        if (!WerewolfNetworking.checkCooldown(player, LAST_BITE_TICK, BITE_COOLDOWN_TICKS, "Bite", now)) return;
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Bite")) return;
        LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
        LAST_BITE_TICK.put(id, now);

        boolean isQuad = WerewolfUtil.isTransformed(access, player.method_51469());
        WerewolfEvents.playWerewolfActionAnimation(player, isQuad ? 5 : 4);
        // Schedule the bite effect; pending bites are stored by player UUID.
        WerewolfEvents.BITE_PENDING.put(player.method_5667(), new WerewolfEvents.BitePending(target.method_5667(), 4));
        WerewolfNetworking.syncCooldowns(player);
    }

    // Public helper used by server event handlers to apply the bite effect at scheduled time
    public static void applyBiteStatusEffects(WerewolfAccess access, class_1309 target) {
        // Worked levels: level 1 gives armor -4 and bleeding amplifier 0 for 100 ticks; level 2
        // gives -5, amplifier 1, 160 ticks; level 4 gives -7, amplifier 3, 120 ticks; level 7 and
        // above give -10 and amplifier 6 for 80 ticks. The armor modifier has a fixed id and is
        // removed before being added again, so bites refresh it rather than add copies. No code in
        // this method removes it later.
        int level = access.modid$getWerewolfBiteDamageLevel();
        if (level <= 0) return; // Safety check
        
        // Armor reduction grows with the bite level
        int armorReduce = switch (level) {
            case 1 -> 4;
            case 2 -> 5;
            case 3 -> 6;
            case 4 -> 7;
            case 5 -> 8;
            case 6 -> 9;
            default -> 10;
        };
        
        // Bleeding Duration & Amplifier
        int bleedAmp = Math.min(6, level - 1);
        // Levels 3 to 5 bleed for less time than level 2, and level 6 and above drop to 80 ticks,
        // while the amplifier keeps rising until it is capped at 6.
        int bleedTicks = switch (level) {
            case 1 -> 100;
            case 2 -> 160;
            case 3, 4, 5 -> 120;
            default -> 80;
        };
        
        // Apply Effects
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), bleedTicks, bleedAmp, false, true, true));

        // Entities without the armor attribute (field_23724) get the bleeding only.
        if (target.method_5996(class_5134.field_23724) != null) {
            class_1324 armorInst = target.method_5996(class_5134.field_23724);
            if (armorInst != null) {
                armorInst.method_6200(WerewolfEvents.BITE_OFF_ARMOR_REDUCTION);
                armorInst.method_26835(new class_1322(WerewolfEvents.BITE_OFF_ARMOR_REDUCTION, -armorReduce, class_1322.class_1323.field_6328));
            }
        }
    }
    
    /**
     * Only records whether the toggle is on. The bleed is rolled per hit in tryApplySkinRipper,
     * which also requires Skin Ripper to be the selected move and the main hand to be empty.
     */
    private static void handleSkinRipperTrigger(class_3222 player, boolean enabled) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        if (!access.modid$hasWerewolfBleed()) {
            return;
        }
        if (enabled) {
            SKIN_RIPPER_ENABLED.add(player.method_5667());
        } else {
            SKIN_RIPPER_ENABLED.remove(player.method_5667());
        }
    }

    /**
     * Skull Crusher server-side trigger.
     * Finds the entity the player is looking at within reach and starts the Skull Crusher.
     */
    private static void handleSkullCrusher(class_3222 player) {
        // Both cooldown gates run before the look target is searched, but the stamps are written
        // only after a living target other than the player is found in a server level. Pressing
        // with nothing in sight therefore costs nothing. Reach is 6 blocks transformed and 4
        // otherwise.
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$hasWerewolfSkullCrusher()
                || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        final UUID id = player.method_5667();
        long now = player.method_51469().method_75260();
        if (!WerewolfNetworking.checkCooldown(player, LAST_SKULL_CRUSHER_TICK, SKULL_CRUSHER_COOLDOWN_TICKS, "Skull Crusher", now)) return;
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Skull Crusher")) return;

        double reach = WerewolfUtil.isTransformed(access, player.method_51469()) ? 6.0D : 4.0D;
        class_1309 target = getLookTarget(player, reach);

        if (target == null || target == player) return;
        if (!((Object) player.method_51469() instanceof class_3218 world)) return;

        LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
        LAST_SKULL_CRUSHER_TICK.put(id, now);
        WerewolfEvents.startSkullCrusher(world, player, target);
    }

    /**
     * Backdates the use by exactly 4800 ticks. Under the 40% gate (12000 * 0.4 = 4800), now - last
     * then equals 4800, which is not below 4800, so checkCooldown passes on the next request.
     * syncCooldowns reads 4800 / 12000 = 0.4 for the bar.
     */
    public static void applySkullCrusherCancelCooldown(class_3222 player) {
        // Treat the ability as used 4800 ticks ago so only part of the cooldown remains
        long now = player.method_51469().method_75260();
        long adjustedLast = now - 4800L;
        LAST_SKULL_CRUSHER_TICK.put(player.method_5667(), adjustedLast);
    }
    
    /**
     * Clears every werewolf and hunter cooldown, charge and stamp for the player, calls
     * WerewolfEvents helpers for the cooldowns kept there, and calls resetVampireRuntimeState for
     * the vampire side. Removing an entry is enough, because every read here supplies a default
     * that counts as ready. The Ram toggle is turned off, while the Skin Ripper toggle in
     * SKIN_RIPPER_ENABLED is left as it is.
     */
    public static void resetAllCooldowns(class_3222 player) {
        UUID id = player.method_5667();
        LAST_QUAD_TOGGLE_TICK.removeLong(id);
        LAST_LEAP_TICK.removeLong(id);
        LEAP_SCHEDULED_TIME.removeLong(id);
        LAST_SNIFF_TICK.removeLong(id);
        LAST_NETHER_FORM_TOGGLE_TICK.removeLong(id);
        LAST_POUNCE_TICK.removeLong(id);
        LAST_HOWL_TICK.removeLong(id);
        LAST_GRAB_TICK.removeLong(id);
        LAST_SQUEEZE_TICK.removeLong(id);
        LAST_CLAW_FLURRY_TICK.removeLong(id);
        // Removing the charge entry restores two charges, since reads default to
        // MAX_FLURRY_CHARGES. Removing FLURRY_RECHARGE_START stops any recharge in progress.
        CLAW_FLURRY_CHARGES.removeInt(id);
        FLURRY_RECHARGE_START.removeLong(id);
        LAST_BITE_TICK.removeLong(id);
        LAST_GROWL_TICK.removeLong(id);
        SKIN_SLASHER_COOLDOWN_UNTIL.removeLong(id);
        RAM_ENABLED.remove(id);
        RAM_STRIKE_COOLDOWN_UNTIL.removeLong(id);
        WerewolfEvents.clearRamWoodCooldown(player);
        LAST_SKULL_CRUSHER_TICK.removeLong(id);
        WerewolfEvents.clearManualFeralRageCooldown(player);
        CLAW_FLURRY_DEBUFF_UNTIL.removeLong(id);
        LAST_RAGE_ACTIVATE_TICK.removeLong(id); // Clear rage cooldown
        WerewolfEvents.resetAllEventsCooldowns(id);

        // Reset Vampire active-runtime cooldowns and mode states
        resetVampireRuntimeState(player);
        // Clears the timed werewolf states kept on the player object itself rather than in the
        // maps here.
        if (player instanceof WerewolfAccess pa) {
            pa.modid$setWerewolfExtremeFuryActive(false);
            pa.modid$setWerewolfExtremeFuryTicks(0);
            pa.modid$setWerewolfNoradrenalineActive(false);
            pa.modid$setWerewolfNoradrenalineTicks(0);
            pa.modid$setWerewolfUpperclawCooldownTicks(0);
            pa.modid$setWerewolfUpperclawAttackLockTicks(0);
            pa.modid$setWerewolfUpperclawDamageReductionTicks(0);
        }

        // Reset revive cooldown
        if (player instanceof WerewolfAccess va) {
            va.modid$setReviveCooldown(false);
        }

        // Reset Hunter runtime state
        LAST_HUNTER_TRAP_TICK.removeLong(id);
        LAST_HUNTER_MARK_TICK.removeLong(id);
        LAST_HUNTER_ROLL_TICK.removeLong(id);
        LAST_HUNTER_SHOT_TICK.removeLong(id);
        LAST_HUNTER_VANISH_TICK.removeLong(id);
        LAST_HUNTER_FINAL_STAND_TICK.removeLong(id);
        LAST_HUNTER_HOOK_TICK.removeLong(id);
        LAST_HUNTER_SHOVE_TICK.removeLong(id);
        LAST_HUNTER_HIDDEN_BLADE_TICK.removeLong(id);
        LAST_HUNTER_BACKUP_TICK.removeLong(id);
        LAST_HUNTER_CAST_NET_TICK.removeLong(id);
        HUNTER_FINAL_STAND_UNTIL.removeLong(id);
        HUNTER_VANISH_UNTIL.removeLong(id);
        HUNTER_HOOK_WEAKEN_UNTIL.removeLong(id);
        // Takes the Final Stand modifiers off now, instead of waiting for the next
        // tickHunterRuntime to notice that the removed entry means inactive.
        removeHunterFinalStandModifiers(player);
        HUNTER_MARKED_TARGETS.remove(id);
        HUNTER_MARK_EXPIRES.remove(id);

        // Clear item cooldowns of the thrown potions and bombs
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.GARLIC_SPLASH_POTION));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.WOLFSBANE_SPLASH_POTION));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.WOLFSBANE_SPLASH_POTION_GLOWSTONE));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.WOLFSBANE_SPLASH_POTION_REDSTONE));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.ACONITE_SPLASH_POTION));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.ACONITE_SPLASH_POTION_GLOWSTONE));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.ACONITE_SPLASH_POTION_REDSTONE));
        player.method_7357().method_7900(class_7923.field_41178.method_10221(ModItems.GARLIC_BOMB));
    }

    /**
     * Unlike Skin Ripper, this toggle does not check isWerewolfActive, so Ram can be armed outside
     * the werewolf's active time. Each call writes a log line with the player name and the new
     * state.
     */
    private static void handleRamTrigger(class_3222 player, boolean enabled) {
        if (!(player instanceof WerewolfAccess access)
                || !access.modid$hasWerewolfRam()
                || !access.modid$isWerewolfInfected()) {
            return;
        }
        if (enabled) {
            RAM_ENABLED.add(player.method_5667());
        } else {
            RAM_ENABLED.remove(player.method_5667());
        }
        ExampleMod.LOGGER.info("Ram toggle for {} -> {}", player.method_5477().getString(), enabled);
    }
    /**
     * Only particles and a sound play here: nothing is placed and no entity is affected. The check
     * is direct rather than through checkCooldown, so the full 600 ticks apply, and the tick is
     * stamped before the effects.
     */
    private static void handleHunterTrap(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }

        if (!access.modid$hasHunterSpecial(HunterSkills.SPECIAL_SILVER_TRAP)) {
            player.method_7353(class_2561.method_43470("Silver Trap not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_HUNTER_TRAP_TICK.getOrDefault(player.method_5667(), -99999L);
        // The trap returns without a message while it is cooling down.
        if (now - last < HUNTER_TRAP_COOLDOWN_TICKS) return;

        LAST_HUNTER_TRAP_TICK.put(player.method_5667(), now);

        if ((Object) player.method_51469() instanceof class_3218 serverLevel) {
            serverLevel.method_65096(class_2398.field_11205,
                    player.method_23317(), player.method_23318() + 0.1D, player.method_23321(),
                    18, 0.45D, 0.15D, 0.45D, 0.05D);
            serverLevel.method_8396(null, player.method_24515(), class_3417.field_15131,
                    class_3419.field_15248, 1.0F, 1.15F);
        }
    }

    private static void handleHunterMark(class_3222 player) {
    }

    /**
     * Gap of 400 ticks. The player is pushed 1.1 along the look vector's x and z parts with 0.12
     * upward. Every living entity in the player's box grown by 1.2 gets a 3.0 push in the same
     * direction with 0.25 upward, plus true damage of 10% of its method_6063 plus 2; a method_6063
     * of 20 gives 4.
     */
    private static void handleHunterRoll(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }

        if (!access.modid$hasHunterSpecial(HunterSkills.SPECIAL_EMERGENCY_ROLL)) {
            player.method_7353(class_2561.method_43470("Emergency Roll not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        if (!WerewolfNetworking.checkCooldown(player, LAST_HUNTER_ROLL_TICK, HUNTER_ROLL_COOLDOWN_TICKS, "Emergency Roll", now)) return;

        LAST_HUNTER_ROLL_TICK.put(player.method_5667(), now);
        class_243 look = player.method_5720().method_1029();
        // Dash forward with a small upward arc; damage foes close by
        player.method_5762(look.field_1352 * 1.1D, 0.12D, look.field_1350 * 1.1D);
        player.field_6037 = true;
        if ((Object) player.method_51469() instanceof class_3218 level) {
            // The box is the player's current box grown by 1.2 on every side, so only entities
            // nearly touching the player are hit.
            class_238 searchBox = player.method_5829().method_1014(1.2D);
            for (class_1309 target : level.method_8390(class_1309.class, searchBox,
                    entity -> entity != player && entity.method_5805())) {
                // Knock them along the look direction
                target.method_45319(new class_243(look.field_1352 * 3.0D, 0.25D, look.field_1350 * 3.0D));
                target.field_6037 = true;
                WerewolfCombat.applyTrueDamage(level, target,
                        target.method_6063() * 0.10F + 2.0F,
                        player);
            }
        }
    }

    /**
     * Gap of 400 ticks. An arrow with field_8107 stacks is spawned 0.1 below eye height, aimed
     * along the look vector at speed 2.2 with spread 0.2, given method_7438(5.0) and tagged
     * mythic_moon_hunter_purge_shot. What the tag does is decided wherever that tag is read, not
     * in this method.
     */
    private static void handleHunterShot(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }

        if (!access.modid$hasHunterSpecial(HunterSkills.SPECIAL_PURGE_SHOT)) {
            player.method_7353(class_2561.method_43470("Purge Shot not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        if (!WerewolfNetworking.checkCooldown(player, LAST_HUNTER_SHOT_TICK, HUNTER_SHOT_COOLDOWN_TICKS, "Purge Shot", now)) return;

        LAST_HUNTER_SHOT_TICK.put(player.method_5667(), now);
        // Arrow fired from eye height along the look direction
        class_243 look = player.method_5720();
        class_1667 arrow = new class_1667(player.method_51469(), player, new class_1799(class_1802.field_8107), new class_1799(class_1802.field_8107));
        arrow.method_5814(player.method_23317(), player.method_23320() - 0.1D, player.method_23321());
        arrow.method_7485(look.field_1352, look.field_1351, look.field_1350, 2.2F, 0.2F);
        arrow.method_7438(5.0D);
        // Tag the arrow as a purge shot
        arrow.method_5780("mythic_moon_hunter_purge_shot");
        player.method_51469().method_8649(arrow);
    }

    /**
     * Gap of 480 ticks. Opens a 200-tick vanish window and adds a 200-tick field_5905 effect.
     * While the window lasts, tickHunterRuntime renews a 12-tick copy and clears the target of
     * mobs that aim at the player. modifyHunterOutgoingDamage ends the window on the player's
     * first hit.
     */
    private static void handleHunterVanish(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }
        if (!access.modid$hasHunterSpecial(HunterSkills.SPECIAL_VANISHING_STEP)) {
            player.method_7353(class_2561.method_43470("Vanishing Step not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_HUNTER_VANISH_TICK, HUNTER_VANISH_COOLDOWN_TICKS, "Vanishing Step", now)) {
            return;
        }
        LAST_HUNTER_VANISH_TICK.put(player.method_5667(), now);
        HUNTER_VANISH_UNTIL.put(player.method_5667(), now + 200L);
        HUNTER_BACKSTAB_TARGETS.remove(player.method_5667());
        player.method_6092(new class_1293(class_1294.field_5905, 10 * 20, 0, false, false, false));
    }

    /**
     * LAST_HUNTER_FINAL_STAND_TICK stores the end of the stand (now + 600), not its start, and
     * checkCooldown is not used. A stand started at 1000 stores 1600, and the next one is allowed
     * at 1600 + 720 = 2320. syncCooldowns subtracts 600 to measure from the start.
     */
    private static void handleHunterFinalStand(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(HunterSkills.SPECIAL_FINAL_STAND)) {
            return;
        }
        long now = player.method_51469().method_75260();
        long lastEnd = LAST_HUNTER_FINAL_STAND_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now < lastEnd + 720L) {
            return;
        }
        HUNTER_FINAL_STAND_UNTIL.put(player.method_5667(), now + 600L);
        LAST_HUNTER_FINAL_STAND_TICK.put(player.method_5667(), now + 600L);
        applyHunterFinalStandModifiers(player, true);
    }

    /**
     * Gap of 720 ticks, stamped only when a target within 8 blocks is in sight. The target is
     * pulled toward the hunter at 6.0 along the normalized offset, unless the offset is near zero,
     * where there is no direction to pull. It is then action-suppressed for 80 ticks, and its own
     * hits are cut to 10% for 80 ticks.
     */
    private static void handleHunterHook(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(HunterSkills.SPECIAL_HOOK)) {
            return;
        }
        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_HUNTER_HOOK_TICK, HUNTER_HOOK_COOLDOWN_TICKS, "Hook", now)) {
            return;
        }
        class_1309 target = getLookTarget(player, 8.0D);
        if (target == null) return;
        if ((Object) player.method_51469() instanceof class_3218 world) {
            LAST_HUNTER_HOOK_TICK.put(player.method_5667(), now);
            class_243 pullVec = player.method_73189().method_1020(target.method_73189());
            if (pullVec.method_1027() > 0.001D) {
                target.method_45319(pullVec.method_1029().method_1021(6.0D));
                target.field_6037 = true;
            }
            suppressEntityActions(target, 80);
            // apply hook weaken to the target for 4 seconds
            HUNTER_HOOK_WEAKEN_UNTIL.put(target.method_5667(), now + 80);
            world.method_65096(class_2398.field_11205, target.method_23317(), target.method_23318() + 0.8D, target.method_23321(), 18, 0.35D, 0.35D, 0.35D, 0.04D);
        }
    }

    /**
     * Gap of 320 ticks. The push drops the vertical part of the offset before normalizing, scales
     * it to 6.0 and adds 0.25 upward. When hunter and target share a position, the look vector
     * supplies a direction. The target takes 10% of its method_6063 as true damage, and a 0.75
     * slow for 60 ticks replaces any custom slow it already had.
     */
    private static void handleHunterShove(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(HunterSkills.SPECIAL_SHOVE)) {
            return;
        }
        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_HUNTER_SHOVE_TICK, HUNTER_SHOVE_COOLDOWN_TICKS, "Shove", now)) {
            return;
        }
        class_1309 target = getLookTarget(player, 4.5D);
        if (target == null || !((Object) player.method_51469() instanceof class_3218 world)) {
            return;
        }
        LAST_HUNTER_SHOVE_TICK.put(player.method_5667(), now);
        class_243 pushVec = target.method_73189().method_1020(player.method_73189());
        if (pushVec.method_1027() < 0.001D) pushVec = player.method_5720();
        target.method_45319(new class_243(pushVec.field_1352, 0.0D, pushVec.field_1350).method_1029().method_1021(6.0D).method_1031(0.0D, 0.25D, 0.0D));
        target.field_6037 = true;
        WerewolfCombat.applyTrueDamage(world, target, target.method_6063() * 0.1f, player);
        setCustomSlow(target, now + 60, 0.75f, MOD_ACTION_SUPPRESS_SLOW);
    }

    /**
     * Gap of 2400 ticks; reach of 3 blocks. The target takes 2 plus 20% of its method_6063 as true
     * damage, bleeding at amplifier 5 for 34 ticks, a field_5911 effect at amplifier 8 for 100
     * ticks, and 100 ticks of action suppression.
     */
    private static void handleHunterHiddenBlade(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(HunterSkills.SPECIAL_HIDDEN_BLADE)) {
            return;
        }
        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_HUNTER_HIDDEN_BLADE_TICK, HUNTER_HIDDEN_BLADE_COOLDOWN_TICKS, "Hidden Blade", now)) {
            return;
        }
        class_1309 target = getLookTarget(player, 3.0D);
        if (target == null || !((Object) player.method_51469() instanceof class_3218 world)) {
            return;
        }
        LAST_HUNTER_HIDDEN_BLADE_TICK.put(player.method_5667(), now);
        WerewolfCombat.applyTrueDamage(world, target, 2.0f + target.method_6063() * 0.2f, player);
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 34, 5, false, true, true));
        target.method_6092(new class_1293(class_1294.field_5911, 100, 8, false, false, true));
        suppressEntityActions(target, 100);
    }

    /**
     * Gap of 960 ticks. The hunters attack the player's method_6065 entity when there is one, else
     * whatever is in sight within 18 blocks. Five hunters are placed on a 1.5-block circle at
     * 72-degree steps: i = 0 sits at offset (1.5, 0) and i = 1 at about (0.46, 1.43). A spawn that
     * returns null is skipped without retry, so fewer than five may appear.
     */
    private static void handleHunterBackup(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected() || !access.modid$hasHunterSpecial(HunterSkills.SPECIAL_BACKUP)) {
            return;
        }
        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_HUNTER_BACKUP_TICK, HUNTER_BACKUP_COOLDOWN_TICKS, "Backup", now)) {
            return;
        }
        if (!((Object) player.method_51469() instanceof class_3218 level)) {
            return;
        }
        LAST_HUNTER_BACKUP_TICK.put(player.method_5667(), now);
        class_1309 backupTarget = player.method_6065() != null ? player.method_6065() : getLookTarget(player, 18.0D);
        for (int i = 0; i < 5; i++) {
            WerewolfHunterEntity hunter = ModEntities.WEREWOLF_HUNTER.method_5883(level, class_3730.field_16461);
            if (hunter == null) {
                continue;
            }
            double angle = i * (Math.PI * 2D / 5.0D);
            hunter.method_5814(player.method_23317() + Math.cos(angle) * 1.5D, player.method_23318(), player.method_23321() + Math.sin(angle) * 1.5D);
            if (backupTarget != null && backupTarget.method_5805()) {
                hunter.method_5980(backupTarget);
            }
            hunter.method_5780("backup_hunter");
            level.method_8649(hunter);
        }
    }

    /**
     * The literal 3000 gives a 1200-tick gap through checkCooldown. The arrow is slower (1.8) and
     * less accurate (0.5 spread) than Purge Shot, and carries the
     * mythic_moon_hunter_cast_net_arrow tag.
     */
    private static void handleHunterCastNet(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isHunter() || access.modid$isWerewolfInfected()) {
            return;
        }
        if (!access.modid$hasHunterSpecial(HunterSkills.SPECIAL_CAST_NET)) {
            player.method_7353(class_2561.method_43470("Cast Net not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_HUNTER_CAST_NET_TICK, 3000L, "Cast Net", now)) {
            return;
        }
        LAST_HUNTER_CAST_NET_TICK.put(player.method_5667(), now);
        class_243 look = player.method_5720();
        class_1667 arrow = new class_1667(player.method_51469(), player, new class_1799(class_1802.field_8107), new class_1799(class_1802.field_8107));
        arrow.method_5814(player.method_23317(), player.method_23320() - 0.1D, player.method_23321());
        arrow.method_7485(look.field_1352, look.field_1351, look.field_1350, 1.8F, 0.5F);
        arrow.method_5780("mythic_moon_hunter_cast_net_arrow");
        player.method_51469().method_8649(arrow);
    }

    /**
     * Needs both the toggle and MOVE_RAM selected. A player that does not implement WerewolfAccess
     * gets false once the set check passes.
     */
    public static boolean isRamEnabled(class_3222 player) {
        return RAM_ENABLED.contains(player.method_5667()) && player instanceof WerewolfAccess access && access.modid$getSelectedMoveIndex() == ExampleModClient.MOVE_RAM;
    }

    /**
     * Called per player. It applies or removes the Final Stand modifiers from
     * HUNTER_FINAL_STAND_UNTIL, so they end on time without a separate expiry pass. While
     * vanished, a 12-tick field_5905 effect is renewed, and every mob within 48 blocks whose
     * target is this player loses that target.
     */
    public static void tickHunterRuntime(class_3222 player) {
        long now = player.method_51469().method_75260();
        boolean finalStandActive = HUNTER_FINAL_STAND_UNTIL.getOrDefault(player.method_5667(), 0L) > now;
        applyHunterFinalStandModifiers(player, finalStandActive);
        if (HUNTER_VANISH_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
            player.method_6092(new class_1293(class_1294.field_5905, 12, 0, false, false, false));
            if ((Object) player instanceof class_3222 sp) {
                for (class_1308 mob : player.method_51469().method_18467(class_1308.class, player.method_5829().method_1014(48.0D))) {
                    if (mob.method_5968() == sp) mob.method_5980(null);
                }
            }
        }
    }

    /**
     * The modifiers use fixed ids, and setModifier passes the same ids on every call while Final
     * Stand lasts.
     */
    private static void applyHunterFinalStandModifiers(class_1309 entity, boolean active) {
        if (active) {
            setModifier(entity, class_5134.field_23719, HUNTER_FINAL_SPEED, 0.3D, class_1322.class_1323.field_6331);
            setModifier(entity, class_5134.field_23720, HUNTER_FINAL_AIR_SPEED, 0.3D, class_1322.class_1323.field_6331);
            setModifier(entity, class_5134.field_23721, HUNTER_FINAL_DAMAGE, 2.0D, class_1322.class_1323.field_6328);
            setModifier(entity, class_5134.field_23728, HUNTER_FINAL_JUMP, 0.9D, class_1322.class_1323.field_6331);
        } else {
            removeHunterFinalStandModifiers(entity);
        }
    }

    private static void removeHunterFinalStandModifiers(class_1309 entity) {
        removeModifier(entity, class_5134.field_23719, HUNTER_FINAL_SPEED);
        removeModifier(entity, class_5134.field_23720, HUNTER_FINAL_AIR_SPEED);
        removeModifier(entity, class_5134.field_23721, HUNTER_FINAL_DAMAGE);
        removeModifier(entity, class_5134.field_23728, HUNTER_FINAL_JUMP);
    }

    /**
     * Final Stand takes 20% off incoming damage, so 10 becomes 8. It checks only the map entry,
     * not whether the entity is a hunter.
     */
    public static float modifyHunterIncomingDamage(class_1309 self, float amount) {
        if (HUNTER_FINAL_STAND_UNTIL.getOrDefault(self.method_5667(), 0L) > self.method_73183().method_75260()) {
            amount *= 0.8F;
        }
        return amount;
    }

    /**
     * Order changes the result. The hook weaken applies first, to any attacker. For hunter
     * players, Final Stand then gives (amount + 2) * 1.3, and a vanished hit ends the vanish and
     * gives 1.5x from behind. Example: 10 during Final Stand, vanished and from behind: (12) * 1.3
     * = 15.6, then 23.4. Vanish ends on the first hit whether or not it came from behind.
     */
    public static float modifyHunterOutgoingDamage(class_1297 attacker, class_1309 target, float amount) {
        long now = attacker.method_73183().method_75260();
        if (HUNTER_HOOK_WEAKEN_UNTIL.getOrDefault(attacker.method_5667(), 0L) > now) {
            amount *= 0.10F; // weakened: 10% damage
        }
        if (!(attacker instanceof class_3222 player) || !(player instanceof WerewolfAccess access) || !access.modid$isHunter()) {
            return amount;
        }
        if (HUNTER_FINAL_STAND_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
            amount = (amount + 2.0F) * 1.3F;
        }
        if (HUNTER_VANISH_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
            HUNTER_VANISH_UNTIL.removeLong(player.method_5667());
            player.method_6016(class_1294.field_5905);
            if (isBehindTarget(player, target)) {
                amount *= 1.5F;
            }
        }
        return amount;
    }

    /**
     * Dot product of the target's look vector with the unit vector from target to attacker. A
     * value below -0.35 means the attacker is more than about 110 degrees away from where the
     * target faces. The look vector includes pitch, so a target looking steeply up or down gives
     * smaller values.
     */
    private static boolean isBehindTarget(class_3222 attacker, class_1309 target) {
        class_243 targetLook = target.method_5720().method_1029();
        class_243 fromTargetToAttacker = attacker.method_73189().method_1020(target.method_73189()).method_1029();
        return targetLook.method_1026(fromTargetToAttacker) < -0.35D;
    }

    /**
     * RAM_STRIKE_COOLDOWN_UNTIL holds the tick of the last strike, which markRamStrike writes, so
     * this allows a strike 300 ticks after the previous one. A missing entry reads -99999 and
     * passes.
     */
    public static boolean canRamStrike(class_3222 player) {
        long now = player.method_51469().method_75260();
        return now - RAM_STRIKE_COOLDOWN_UNTIL.getOrDefault(player.method_5667(), -99999L) >= 300L;
    }

    public static void markRamStrike(class_3222 player) {
        RAM_STRIKE_COOLDOWN_UNTIL.put(player.method_5667(), player.method_51469().method_75260());
    }

    /**
     * Runs on each hit. It fails unless the player has the bleed skill and is infected,
     * isWerewolfActive holds, the main hand is empty, and the toggle is on with Skin Ripper
     * selected. A 10-tick field_5909 effect at amplifier 1 is then put on the player before the
     * cooldown and chance checks, so it lands even when no bleed follows. On a 25% roll, three
     * bleeding instances are applied and the 1200-tick cooldown starts.
     */
    public static boolean tryApplySkinRipper(class_3222 player, class_1309 target) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$hasWerewolfBleed()
                || !access.modid$isWerewolfInfected()) {
            return false;
        }
        if (!WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return false;
        }
        if (!player.method_6047().method_7960()) {
            return false;
        }
        var id = player.method_5667();
        if (!SKIN_RIPPER_ENABLED.contains(id) || access.modid$getSelectedMoveIndex() != ExampleModClient.MOVE_SKIN_RIPPER) {
            return false;
        }
        player.method_6092(new class_1293(class_1294.field_5909, 10, 1, false, false, false));
        long now = player.method_51469().method_75260();
        long cooldownUntil = SKIN_SLASHER_COOLDOWN_UNTIL.getOrDefault(id, 0L);
        if (now < cooldownUntil) {
            return false;
        }
        // 25% chance to apply bleeding
        if (player.method_59922().method_43057() >= 0.25F) {
            return false;
        }
        // Apply three bleeding stacks at once, strongest first and longest last.
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 100, 4, false, true, true)); // dur 5s, lvl5
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 220, 3, false, true, true)); // dur 11s, lvl4
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 520, 0, false, true, true)); // dur 26s, lvl1
        SKIN_SLASHER_COOLDOWN_UNTIL.put(id, now + SKIN_SLASHER_COOLDOWN_TICKS);
        // play a random slice sound at the target
        class_3414 sliceSound;
        // method_43048(4) gives 0 to 3, so each of the four sounds has an even chance.
        switch (player.method_59922().method_43048(4)) {
            case 0 -> sliceSound = WerewolfSounds.LONG_SLICE1;
            case 1 -> sliceSound = WerewolfSounds.LONG_SLICE2;
            case 2 -> sliceSound = WerewolfSounds.SLICE_SHORT1;
            default -> sliceSound = WerewolfSounds.SLICE_SHORT2;
        }
        player.method_51469().method_8396(null, target.method_24515(), sliceSound, class_3419.field_15248, 1.0F, 1.0F);
        return true;
    }

    /**
     * Two modes. While already grabbing, crouching with the grab upgrade starts a Squeeze
     * (240-tick gap, global gate, stamps only when startSqueeze returns true), and anything else
     * releases the grab. Otherwise it starts a new grab: 40-tick gap, global gate, and a target in
     * sight within 5 blocks when transformed or 3 otherwise, farther than 2 blocks away. Squeeze
     * passes "Grab" to tryUseWerewolfAbility because that is the one name it lets through during a
     * grab.
     */
    private static void handleGrab(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$hasWerewolfGrab()
                || !access.modid$isWerewolfInfected()) {
            return;
        }
        if (!WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        if (!((Object) player.method_51469() instanceof class_3218 world)) {
            return;
        }
        long now = player.method_51469().method_75260();
        if (WerewolfEvents.isGrabbing(player)) {
            if (player.method_18276() && access.modid$hasWerewolfGrabUpgrade()) {
                if (!checkCooldown(player, LAST_SQUEEZE_TICK, 600, "Squeeze", now)) {
                    return;
                }
                if (!tryUseWerewolfAbility(player, "Grab")) {
                    return;
                }
                if (WerewolfEvents.startSqueeze(player)) {
                    LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(player.method_5667(), now);
                    LAST_SQUEEZE_TICK.put(player.method_5667(), now);
                    player.method_7353(class_2561.method_43470("Squeezing target!").method_27692(class_124.field_1079), true);
                }
            } else {
                WerewolfEvents.releaseGrab(world, player);
            }
            return;
        }
        if (!checkCooldown(player, LAST_GRAB_TICK, 100, "Grab", now)) {
            return;
        }
        if (!tryUseWerewolfAbility(player, "Grab")) {
            return;
        }
        double grabRange = WerewolfUtil.isTransformed(access, player.method_51469()) ? 5.0D : 3.0D;
        class_1309 target = getLookTarget(player, grabRange);
        if (target == null) {
            return;
        }
        // Targets within 2 blocks are refused, and no cooldown is stamped for them.
        if (player.method_5739(target) <= 2.0f) {
            return;
        }
        WerewolfEvents.trackGrab(world, target, player);
        LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(player.method_5667(), now);
        LAST_GRAB_TICK.put(player.method_5667(), now);
    }

    private static void handleGrowl(class_3222 player) {
        tryPlayGrowl(player, 1.0F);
    }

	/**
	 * After a 1200-tick gap (3000 through checkCooldown) and the global gate, the howler gets a
	 * -0.9 speed modifier for 40 calls of tickHowlEffects and the buffs for 160. One owned
	 * WerewolfEntity within 200 blocks gets four effects; if none is found, a new one is spawned
	 * with a random skin 0..10 and a random quad mode. Fear then goes to entities 20 to 60 blocks
	 * away that hit the player within the last 300 ticks, leaving out any the player hit in that
	 * time.
	 */
	private static void handleHowl(class_3222 player) {
		if (player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()) {
            if (!WerewolfUtil.isWerewolfActive(player.method_51469()) || !access.modid$hasWerewolfHowl()) return;
            UUID id = player.method_5667();
            long now = player.method_51469().method_75260();
            if (!checkCooldown(player, LAST_HOWL_TICK, 3000, "Howl", now) || !tryUseWerewolfAbility(player, "Howl")) {
                return;
            }
            LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
            LAST_HOWL_TICK.put(id, now);
            class_3414 howlSound = WerewolfSounds.WEREWOLF_HOWL;
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    howlSound, class_3419.field_15248, 4.0F, 0.8F);
            HOWL_SLOW_TICKS.put(id, 40);
            class_1324 speedAttr = player.method_5996(class_5134.field_23719);
            if (speedAttr != null) speedAttr.method_55696(new class_1322(HOWL_SLOW_SPEED_ID, -0.9, class_1322.class_1323.field_6331));
            HOWL_BUFF_TICKS.put(id, 160);
            applyHowlBuffModifiers(player);
            if ((Object) player.method_51469() instanceof class_3218 level) {
                WerewolfEntity existingCompanion = null;
                // The filter compares getOwnerUUID with the howler's UUID, and only the first
                // match is buffed.
                List<WerewolfEntity> companions = level.method_8390(WerewolfEntity.class, player.method_5829().method_1014(200.0), e -> e.method_5805() && player.method_5667().equals(e.getOwnerUUID()));
                if (!companions.isEmpty()) existingCompanion = companions.get(0);
                if (existingCompanion != null) {
                    existingCompanion.method_6092(new class_1293(class_1294.field_5924, 120, 2));
                    existingCompanion.method_6092(new class_1293(class_1294.field_5904, 160, 0));
                    existingCompanion.method_6092(new class_1293(class_1294.field_5910, 80, 0));
                    existingCompanion.method_6092(new class_1293(class_1294.field_5907, 80, 0));
                } else {
                    WerewolfEntity werewolf = ModEntities.WEREWOLF.method_5883(level, class_3730.field_16461);
                    if (werewolf != null) {
                        werewolf.setOwnerUUID(player.method_5667());
						werewolf.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
						werewolf.setSkinChoice(player.method_59922().method_43048(11));
						werewolf.setQuadMode(player.method_59922().method_43056());
						level.method_8649(werewolf);
                    }
                }
                int fearDuration = 300;
                class_238 box = player.method_5829().method_1014(60.0);
                for (class_1309 target : level.method_8390(class_1309.class, box, entity -> entity != player && entity.method_5805())) {
                    // Skip entities the player recently attacked; Fear only hits entities that recently attacked the player
                    long lastPlayerAttack = WerewolfEvents.PLAYER_ATTACKED_ENTITY_TIME.getOrDefault(player.method_5667(), Collections.emptyMap()).getOrDefault(target.method_5667(), 0L);
                    // A stored time of 0 reads the same as no attack, since 0 is the default.
                    if (lastPlayerAttack != 0L && now - lastPlayerAttack < 300) continue;
                    long lastTargetAttack = WerewolfEvents.ENTITY_ATTACKED_PLAYER_TIME.getOrDefault(player.method_5667(), Collections.emptyMap()).getOrDefault(target.method_5667(), 0L);
                    if (lastTargetAttack == 0L || now - lastTargetAttack >= 300) continue;
                    double dist = player.method_5739(target);
                    int amplifier;
                    // Distance bands, using method_5739: 45 blocks gives amplifier 2, 35 gives 1
                    // and 25 gives 0. Anything under 20 blocks, or a distance missing from the
                    // bands, is skipped.
                    if (dist >= 40.0 && dist <= 60.0) {
                        amplifier = 2;
                    } else if (dist >= 30.0 && dist < 40.0) {
                        amplifier = 1;
                    } else if (dist >= 20.0 && dist < 30.0) {
                        amplifier = 0;
                    } else {
                        continue;
                    }
                    target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.FEAR), fearDuration, amplifier));
                }
            }
        }
	}

	/**
	 * +0.25 speed, +0.30 attack speed and +0.20 mining speed with operation field_6331. Each is
	 * skipped when the player lacks that attribute.
	 */
	private static void applyHowlBuffModifiers(class_3222 player) {
		class_1324 speedAttr = player.method_5996(class_5134.field_23719);
		if (speedAttr != null) speedAttr.method_55696(new class_1322(HOWL_BUFF_SPEED_ID, 0.25, class_1322.class_1323.field_6331));
		class_1324 attackSpeedAttr = player.method_5996(class_5134.field_23723);
		if (attackSpeedAttr != null) attackSpeedAttr.method_55696(new class_1322(HOWL_BUFF_ATTACK_SPEED_ID, 0.30, class_1322.class_1323.field_6331));
		class_1324 mineSpeedAttr = player.method_5996(class_5134.field_49076);
		if (mineSpeedAttr != null) mineSpeedAttr.method_55696(new class_1322(HOWL_BUFF_MINE_SPEED_ID, 0.20, class_1322.class_1323.field_6331));
	}

	private static void removeHowlSlowModifier(class_3222 player) {
		class_1324 speedAttr = player.method_5996(class_5134.field_23719);
		if (speedAttr != null) speedAttr.method_6200(HOWL_SLOW_SPEED_ID);
	}

	private static void removeHowlBuffModifiers(class_3222 player) {
		class_1324 speedAttr = player.method_5996(class_5134.field_23719);
		if (speedAttr != null) speedAttr.method_6200(HOWL_BUFF_SPEED_ID);
		class_1324 attackSpeedAttr = player.method_5996(class_5134.field_23723);
		if (attackSpeedAttr != null) attackSpeedAttr.method_6200(HOWL_BUFF_ATTACK_SPEED_ID);
		class_1324 mineSpeedAttr = player.method_5996(class_5134.field_49076);
		if (mineSpeedAttr != null) mineSpeedAttr.method_6200(HOWL_BUFF_MINE_SPEED_ID);
	}

	/**
	 * Counts per call, not by world time. Example: HOWL_SLOW_TICKS at 40 is 1 after 39 calls, and
	 * the 40th call drops it to 0, removes the entry and removes the modifier. A player with no
	 * entries is left untouched.
	 */
	public static void tickHowlEffects(class_3222 player) {
		UUID id = player.method_5667();
		int slowLeft = HOWL_SLOW_TICKS.getOrDefault(id, 0);
		if (slowLeft > 0) {
			slowLeft--;
			if (slowLeft <= 0) {
				HOWL_SLOW_TICKS.removeInt(id);
				removeHowlSlowModifier(player);
			} else {
				HOWL_SLOW_TICKS.put(id, slowLeft);
			}
		}
		int buffLeft = HOWL_BUFF_TICKS.getOrDefault(id, 0);
		if (buffLeft > 0) {
			buffLeft--;
			if (buffLeft <= 0) {
				HOWL_BUFF_TICKS.removeInt(id);
				removeHowlBuffModifiers(player);
			} else {
				HOWL_BUFF_TICKS.put(id, buffLeft);
			}
		}
	}

	/**
	 * True while any buff count remains; a missing entry reads 0.
	 */
	public static boolean hasActiveHowlBuff(class_3222 player) {
		return HOWL_BUFF_TICKS.getOrDefault(player.method_5667(), 0) > 0;
	}

	/**
	 * Plays at the player's coordinates in the player's level, in the sound category field_15248.
	 */
	public static void playVampireSound(class_3222 player, class_3414 event, float volume, float pitch) {
		player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), event, class_3419.field_15248, volume, pitch);
	}

	/**
	 * Gap of 160 ticks; this only checks infection, with no form or active-time check. It stamps
	 * both the growl tick and the global werewolf tick without calling tryUseWerewolfAbility, so a
	 * growl still blocks other werewolf abilities for 40 ticks. Pitch is 0.8 plus up to 0.35.
	 * Every living entity within 12 blocks gets 60 ticks of Fear, and class_1314 mobs are sent 12
	 * blocks straight away from the player at speed 1.65.
	 */
	public static void tryPlayGrowl(class_3222 player, float chance) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
		if (!((Object) player.method_51469() instanceof class_3218 serverWorld)) return;
		UUID id = player.method_5667();
		long nowTick = player.method_51469().method_75260();
		if (!checkCooldown(player, LAST_GROWL_TICK, GROWL_COOLDOWN_TICKS, "Growl", nowTick)) return;
		LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, nowTick);
		LAST_GROWL_TICK.put(id, nowTick);
		float pitch = 0.8F + player.method_59922().method_43057() * 0.35F;
		class_3414 randomGrowl = WerewolfSounds.GROWL_VARIANTS[player.method_59922().method_43048(WerewolfSounds.GROWL_VARIANTS.length)];
		serverWorld.method_8396(null, player.method_24515(), randomGrowl, class_3419.field_15248, 1.2F, pitch);
		class_238 area = player.method_5829().method_1014(12.0);
		List<class_1309> targets = serverWorld.method_8390(class_1309.class, area, e -> e != player && e.method_5805());
		for (class_1309 target : targets) {
			target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.FEAR), 60, 0));
			if (target instanceof class_1314 mob) {
				class_243 fleeVec = mob.method_73189().method_1020(player.method_73189()).method_1029().method_1021(12.0);
				class_243 targetPos = mob.method_73189().method_1019(fleeVec);
				mob.method_5942().method_6337(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 1.65);
			}
		}
	}

	/**
	 * Casts from the eye along the look vector for reach blocks and returns the living entity
	 * other than the player that the ray hits. The candidate box is the player's box stretched
	 * along the ray and grown by 1. No block test is made in this method, so the ray does not stop
	 * at blocks. Returns null when nothing living is hit.
	 */
	private static class_1309 getLookTarget(class_3222 player, double reach) {
		class_243 eye = player.method_33571();
		class_243 look = player.method_5720().method_1029();
		class_243 end = eye.method_1019(look.method_1021(reach));
		class_238 box = player.method_5829().method_18804(look.method_1021(reach)).method_1014(1.0);
		class_3966 hit = class_1675.method_18075(
				player,
				eye,
				end,
				box,
				entity -> entity instanceof class_1309 && entity != player,
				reach * reach
		);
		if (hit != null && hit.method_17783() == class_239.class_240.field_1331) {
			class_1297 hitEntity = hit.method_17782();
			return hitEntity instanceof class_1309 living ? living : null;
		}
		return null;
	}

	/**
	 * A toggle is never refused for cooldown. The tick is stamped first; then in the Nether or End
	 * the method returns without toggling, though the stamp still counts, and otherwise the form
	 * flips. If the previous stamp was less than 600 ticks ago, penalty effects scale with the
	 * unused part. Example: 200 ticks after the last stamp leaves 400 ticks, which is 20 s, giving
	 * effects of (20 + 5) * 20 = 500, (int) (20 * 0.5 + 3) * 20 = 260 and (20 / 3) * 20 = 120
	 * ticks, plus fixed 30- and 100-tick ones.
	 */
	private static void handleToggleQuad(class_3222 player) {
		if (player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()) {
			if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return;
			long now = player.method_51469().method_75260();
			UUID id = player.method_5667();
			long last = LAST_QUAD_TOGGLE_TICK.getOrDefault(id, -99999L);
			long timeSinceLastToggle = now - last;
			long remainingCooldown = Math.max(0L, QUAD_TOGGLE_COOLDOWN_TICKS - timeSinceLastToggle);
			LAST_QUAD_TOGGLE_TICK.put(id, now);

			if (WerewolfUtil.isInNetherOrEnd(player.method_51469())) return;

			access.modid$setWerewolfQuadMode(!access.modid$isWerewolfQuadMode());

			if (remainingCooldown > 0) {
				// Integer division rounds down: 399 remaining ticks give 19 seconds.
				int remainingSeconds = (int) (remainingCooldown / 20L);
				int slownessDuration = (remainingSeconds + 5) * 20;
				int miningFatigueDuration = (int) (remainingSeconds * 0.5 + 3.0) * 20;
				int weaknessDuration = (remainingSeconds / 3) * 20;
				player.method_6092(new class_1293(class_1294.field_5909, slownessDuration, 1));
				player.method_6092(new class_1293(class_1294.field_5901, miningFatigueDuration, 1));
				player.method_6092(new class_1293(class_1294.field_5911, weaknessDuration, 0));
				player.method_6092(new class_1293(class_1294.field_5919, 30, 0));
				player.method_6092(new class_1293(class_1294.field_5903, 100, 1));
			}
		}
	}

	/**
	 * Sends an empty CrouchAttackPayload to this player only.
	 */
	public static void sendCrouchAttackPacket(class_3222 player) {
		ServerPlayNetworking.send(player, new WerewolfPayloads.CrouchAttackPayload());
	}

	/**
	 * Full 400-tick gap. The network ids (method_5628) of entities in a 100-block cube centered on
	 * the player that are class_1657 or class_1309 are returned through method_8335 with the
	 * player as its first argument. They go back in a SniffResultPayload, and the sniffer gets a
	 * 12-tick field_5909 effect at amplifier 6.
	 */
	private static void handleSniff(class_3222 player) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
		if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return;
		long now = player.method_51469().method_75260();
		UUID id = player.method_5667();
		long last = LAST_SNIFF_TICK.getOrDefault(id, -99999L);
		if (now - last < SNIFF_COOLDOWN_TICKS) return;
		LAST_SNIFF_TICK.put(id, now);
		class_243 playerPos = player.method_73189();
		double range = 50.0d;
		class_238 searchArea = new class_238(
				playerPos.field_1352 - range, playerPos.field_1351 - range, playerPos.field_1350 - range,
				playerPos.field_1352 + range, playerPos.field_1351 + range, playerPos.field_1350 + range
		);
		ArrayList<Integer> entityIds = new ArrayList<>();
		player.method_51469().method_8335(player, searchArea).forEach(entity -> {
			if (entity instanceof class_1657 || entity instanceof class_1309) entityIds.add(entity.method_5628());
		});
		player.method_6092(new class_1293(class_1294.field_5909, 12, 6, false, false, true));
		ServerPlayNetworking.send(player, new WerewolfPayloads.SniffResultPayload(entityIds));
	}

	/**
	 * Allowed only in the Nether or End, or inside the FERAL_WILDERNESS biome, with a 20-tick gap.
	 * In Feral Wilderness the form cycles through three states, using the revive-reverted flag as
	 * the human state; elsewhere only quad mode flips.
	 */
	private static void handleNetherFormToggle(class_3222 player) {
		if (player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()) {
			if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return;
			boolean inFeralWilderness = player.method_51469().method_23753(player.method_24515()).method_40225(ModWorldGen.FERAL_WILDERNESS);
			if (!(WerewolfUtil.isInNetherOrEnd(player.method_51469()) || inFeralWilderness)) return;
			long now = player.method_51469().method_75260();
			UUID id = player.method_5667();
			long last = LAST_NETHER_FORM_TOGGLE_TICK.getOrDefault(id, -99999L);
			if (now - last < 20L) return;
			LAST_NETHER_FORM_TOGGLE_TICK.put(id, now);
			if (inFeralWilderness) {
				// 3-way toggle: Biped -> Quadruped -> Human -> Biped
				boolean human = access.modid$isReviveReverted();
				boolean quad = access.modid$isWerewolfQuadMode();
				if (human) {
					// Human -> Biped
					access.modid$setReviveReverted(false);
					access.modid$setWerewolfQuadMode(false);
					player.method_7353(class_2561.method_43470("Form: Biped Werewolf").method_27692(class_124.field_1065), true);
				} else {
					if (!quad) {
						// Biped -> Quadruped
						access.modid$setReviveReverted(false);
						access.modid$setWerewolfQuadMode(true);
						player.method_7353(class_2561.method_43470("Form: Quadruped Werewolf").method_27692(class_124.field_1065), true);
					} else {
						// Quadruped -> Human
						access.modid$setReviveReverted(true);
						access.modid$setWerewolfQuadMode(false);
						player.method_7353(class_2561.method_43470("Form: Human").method_27692(class_124.field_1065), true);
					}
				}
			} else {
				access.modid$setWerewolfQuadMode(!access.modid$isWerewolfQuadMode());
			}
		}
	}

	/**
	 * The 600-tick use gap and the global gate run before the charge count. An attempt with no
	 * charges passes both and shows a message, but stamps nothing. With charges, a target within 4
	 * blocks is required before one is spent. Spending from a full pool of two starts the recharge
	 * clock; spending the second charge leaves a running clock as it is.
	 */
	private static void handleClawFlurry(class_3222 player) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
		if (!WerewolfUtil.isWerewolfActive(player.method_51469()) || !access.modid$hasWerewolfClawFlurry()) return;
		if (!(player.method_51469() instanceof class_3218)) return;
		long nowTick = player.method_51469().method_75260();
		UUID id = player.method_5667();
		// A player with no entry starts at MAX_FLURRY_CHARGES.
		int charges = CLAW_FLURRY_CHARGES.getOrDefault(id, MAX_FLURRY_CHARGES);
		if (!checkCooldown(player, LAST_CLAW_FLURRY_TICK, 1500, "Claw Flurry", nowTick)) return;
		if (!tryUseWerewolfAbility(player, "Claw Flurry")) return;
		if (charges <= 0) {
			player.method_7353(class_2561.method_43470("Claw Flurry has no charges!").method_27692(class_124.field_1061), true);
			return;
		}
		class_1309 target = getLookTarget(player, 4.0);
		if (target != null) {
			LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, nowTick);
			CLAW_FLURRY_CHARGES.put(id, charges - 1);
			LAST_CLAW_FLURRY_TICK.put(id, nowTick);
			if (charges == MAX_FLURRY_CHARGES) FLURRY_RECHARGE_START.put(id, nowTick);
			WerewolfEvents.startClawFlurry(player.method_51469(), player, target);
		}
	}

    /**
     * Builds a 0..1 progress value per ability, where 1 means ready, and sends them in one
     * CooldownSyncPayload. It also advances the Claw Flurry recharge, which is only done here, so
     * charges come back only when this is called.
     */
    public static void syncCooldowns(class_3222 player) {
        long now = player.method_51469().method_75260();
        UUID id  = player.method_5667();

        // Pounce cooldown (75 s base, 165 s with the upgrade)
        var wa = (WerewolfAccess) player;
        // The cast on the line above has no instanceof check, so the player must implement
        // WerewolfAccess or this throws.
        final boolean hasGallop = wa.modid$hasWerewolfPounceUpgrade();
        final long POUNCE_CD_TICKS = hasGallop ? 3_300L : 1_500L;
        long lastPounce = LAST_POUNCE_TICK.getOrDefault(id, -99_999L);
        // Example with 1500: 750 ticks since the last pounce gives 0.5, and a missing entry gives
        // 1.
        float pounceProg = Math.max(0f, Math.min(1f, (float)(now - lastPounce) / POUNCE_CD_TICKS));

        // Claw Flurry charges and recharge progress
        // Charge recharges at 36 s (720 ticks) each; with the upgrade it takes 54 s (1080 ticks)
        int charges = CLAW_FLURRY_CHARGES.getOrDefault(id, MAX_FLURRY_CHARGES);
        long rechargeStart = FLURRY_RECHARGE_START.getOrDefault(id, -1L);
        float flurryProg = 1f;
        final long FLURRY_CHARGE_CD = wa.modid$hasWerewolfClawFlurryUpgrade() ? 1_080L : 720L;
        // At most one charge is restored per call. Example with 720: a recharge started at 1000
        // with one charge makes it 2 at tick 1720 and stops the clock. From 0 charges the count
        // becomes 1 and the clock restarts at now, so time beyond 720 is not carried into the next
        // charge.
        if (rechargeStart != -1L) {
            long elapsed = now - rechargeStart;
            if (elapsed >= FLURRY_CHARGE_CD) {
                CLAW_FLURRY_CHARGES.put(id, ++charges);
                // charges < 2: count this charge and start the next recharge cycle.
                if (charges < MAX_FLURRY_CHARGES) {
                    FLURRY_RECHARGE_START.put(id, now);
                    flurryProg = 0f;
                } else {
                    // charges >= 2: both charges are now full.  Stop the recharge
                    // clock and report the bar as full.
                    FLURRY_RECHARGE_START.remove(id);
                    flurryProg = 1f;
                }
            } else {
                flurryProg = (float) elapsed / (float) FLURRY_CHARGE_CD;
            }
        }

        float leapProg = cooldownProgress(now, LAST_LEAP_TICK.getOrDefault(id, -99_999L), 300L);
        float biteProg = cooldownProgress(now, LAST_BITE_TICK.getOrDefault(id, -99_999L), BITE_COOLDOWN_TICKS);
        int slamCd = WerewolfEvents.GROUND_SLAM_COOLDOWNS.getOrDefault(id, 0);
        float skinSlasherProg = 1f;
        // Countdowns kept in WerewolfEvents are turned into progress as 1 - left / total: 40 left
        // of 160 gives 0.75.
        float groundSlamProg = slamCd <= 0 ? 1f : 1f - ((float) slamCd / 160f);

        float rageProg = cooldownProgress(now, LAST_RAGE_ACTIVATE_TICK.getOrDefault(id, -99_999L), 8_000L);

        float skullCrusherProg = cooldownProgress(now, LAST_SKULL_CRUSHER_TICK.getOrDefault(id, -99_999L), SKULL_CRUSHER_COOLDOWN_TICKS);

        // Ram Strike cooldown: progress measured from RAM_STRIKE_COOLDOWN_UNTIL over 200 ticks
        float ramProg = cooldownProgress(now, RAM_STRIKE_COOLDOWN_UNTIL.getOrDefault(id, -99_999L), 200L);

        float howlProg = cooldownProgress(now, LAST_HOWL_TICK.getOrDefault(id, -99_999L), 3_000L);

        int throatCd = WerewolfEvents.getThroatSlicerCooldown(id);
        float throatSlicerProg = throatCd <= 0 ? 1f : 1f - ((float) throatCd / 1200f);

        int stompCd = WerewolfEvents.STOMP_COOLDOWNS.getOrDefault(id, 0);
        float stompProg = stompCd <= 0 ? 1f : 1f - ((float) stompCd / 160f);

        // Indexes 18, 19 and 20 are written as literals for Magic Ball, Earth Spikes and
        // Meteorite, while the rest use ExampleModClient constants. An index not written stays at
        // 1 from the fill.
        float[] vampireCooldowns = new float[21];
        Arrays.fill(vampireCooldowns, 1f);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_BAT] = cooldownProgress(now, LAST_BAT_TOGGLE_TICK.getOrDefault(id, -99_999L), 75L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_SCREECH] = cooldownProgress(now, LAST_SCREECH_TICK.getOrDefault(id, -99_999L), 500L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_STEP] = cooldownProgress(now, LAST_SHADOW_STEP_TICK.getOrDefault(id, -99_999L), 350L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_DARK_SHIELD] = cooldownProgress(now, LAST_SHIELD_TICK.getOrDefault(id, -99_999L), 1_350L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_HYPNOSIS] = 1f;
        vampireCooldowns[ExampleModClient.VAMP_MOVE_HEMATURGY] = cooldownProgress(now, LAST_HEMATURGY_TICK.getOrDefault(id, -99_999L), 350L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_BLOOD_DAGGERS] = cooldownProgress(now, LAST_BLOOD_DAGGERS_TICK.getOrDefault(id, -99_999L), 350L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_BLOOD_RITUAL] = cooldownProgress(now, LAST_BLOOD_RITUAL_TICK.getOrDefault(id, -99_999L), 15_000L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_MIST_FORM] = cooldownProgress(now, LAST_MIST_FORM_TICK.getOrDefault(id, -99_999L), 3_000L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_BLOOD_SPEAR] = cooldownProgress(now, LAST_BLOOD_SPEAR_TICK.getOrDefault(id, -99_999L), 600L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_BLOOD_WAVE] = cooldownProgress(now, LAST_BLOOD_WAVE_TICK.getOrDefault(id, -99_999L), 850L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_VAMPIRIC_AURA] = cooldownProgress(now, LAST_VAMPIRIC_AURA_TICK.getOrDefault(id, -99_999L), 8_250L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_UNDEAD_HORDE] = cooldownProgress(now, LAST_UNDEAD_HORDE_TICK.getOrDefault(id, -99_999L), 1_100L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_NIGHT_VISION] = cooldownProgress(now, LAST_NIGHT_VISION_TICK.getOrDefault(id, -99_999L), NIGHT_VISION_COOLDOWN_TICKS);  // 1 sec cooldown
        vampireCooldowns[ExampleModClient.VAMP_MOVE_LIFESTEAL] = cooldownProgress(now, LAST_SIPHON_TICK.getOrDefault(id, -99_999L), 1_200L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_FREEZE] = cooldownProgress(now, LAST_FREEZE_TICK.getOrDefault(id, -99_999L), 600L);
        vampireCooldowns[ExampleModClient.VAMP_MOVE_PARASITIC_BEAM] = cooldownProgress(now, LAST_PARASITIC_BEAM_TICK.getOrDefault(id, -99_999L), 3_000L);
        vampireCooldowns[18] = cooldownProgress(now, LAST_MAGIC_HAND_TICK.getOrDefault(id, -99_999L), 350L);
        vampireCooldowns[19] = cooldownProgress(now, LAST_EARTH_SPIKES_TICK.getOrDefault(id, -99_999L), 600L);
        vampireCooldowns[20] = cooldownProgress(now, LAST_METEORITE_TICK.getOrDefault(id, -99_999L), 350L);

        // Index 2 is set to 1 explicitly and index 11 holds Cast Net; any hunter index not written
        // stays at 1.
        float[] hunterCooldowns = new float[20];
        Arrays.fill(hunterCooldowns, 1f);
        hunterCooldowns[2]  = 1f;
        hunterCooldowns[ExampleModClient.HUNT_MOVE_ROLL] = cooldownProgress(now, LAST_HUNTER_ROLL_TICK.getOrDefault(id, -99_999L), HUNTER_ROLL_COOLDOWN_TICKS);
        hunterCooldowns[ExampleModClient.HUNT_MOVE_SHOT] = cooldownProgress(now, LAST_HUNTER_SHOT_TICK.getOrDefault(id, -99_999L), HUNTER_SHOT_COOLDOWN_TICKS);  // Shot
        hunterCooldowns[ExampleModClient.HUNT_MOVE_VANISH] = cooldownProgress(now, LAST_HUNTER_VANISH_TICK.getOrDefault(id, -99_999L), HUNTER_VANISH_COOLDOWN_TICKS); // Vanish
        hunterCooldowns[ExampleModClient.HUNT_MOVE_HOOK] = cooldownProgress(now, LAST_HUNTER_HOOK_TICK.getOrDefault(id, -99_999L), 200L);      // Hook
        hunterCooldowns[ExampleModClient.HUNT_MOVE_SHOVE] = cooldownProgress(now, LAST_HUNTER_SHOVE_TICK.getOrDefault(id, -99_999L), 250L);     // Shove
        hunterCooldowns[ExampleModClient.HUNT_MOVE_HIDDEN_BLADE] = cooldownProgress(now, LAST_HUNTER_HIDDEN_BLADE_TICK.getOrDefault(id, -99_999L), HUNTER_HIDDEN_BLADE_COOLDOWN_TICKS); // Hidden Blade
        hunterCooldowns[ExampleModClient.HUNT_MOVE_BACKUP] = cooldownProgress(now, LAST_HUNTER_BACKUP_TICK.getOrDefault(id, -99_999L), 3_000L);   // Backup
        // The stored tick is the end of the stand, so 600 is subtracted to measure from the start;
        // the bar is full 1800 ticks after the stand began.
        hunterCooldowns[ExampleModClient.HUNT_MOVE_FINAL_STAND] = cooldownProgress(now, LAST_HUNTER_FINAL_STAND_TICK.getOrDefault(id, -99_999L) - 600L, 1_800L); // Final Stand
        hunterCooldowns[11] = cooldownProgress(now, LAST_HUNTER_CAST_NET_TICK.getOrDefault(id, -99_999L), 3_000L); // Cast Net

        ServerPlayNetworking.send(player, new WerewolfPayloads.CooldownSyncPayload(
                pounceProg, charges,
                flurryProg,
                leapProg, biteProg,
                skinSlasherProg, rageProg,
                skullCrusherProg, ramProg,
                howlProg,
                throatSlicerProg, stompProg,
                groundSlamProg,
                vampireCooldowns,
                hunterCooldowns));
    }

    /**
     * Clamped to 0..1. Example: now = 1100, last = 1000 and cooldown 400 give 0.25. A player with
     * no entry reads -99999 and gets 1.
     */
    private static float cooldownProgress(long now, long lastUseTick, long cooldownTicks) {
        return Math.max(0f, Math.min(1f, (float)(now - lastUseTick) / cooldownTicks));
    }

    /**
     * For "active-until" type cooldowns: the terminal tick is
     * {@code cooldownUntil}, so the cooldown start is {@code cooldownUntil - cooldownTicks}.
     * Returns 0 when the cooldown just started and 1 when it has fully expired.
     */
    private static float untilProgress(long now, long cooldownUntil, long cooldownTicks) {
        if (cooldownUntil <= now) return 1f; // already expired
        long adj   = cooldownTicks;
        // Example: until = 2000, cooldown 400 and now = 1900 give start = 1600 and (1900 - 1600) /
        // 400 = 0.75.
        long start = cooldownUntil - adj;
        return Math.max(0f, Math.min(1f, (float)(now - start) / adj));
    }


    // =========================================================================
    // Vampire server handlers
    // =========================================================================

    private static void handleVampireBatToggle(class_3222 player) {
        // Uses a raw 30-tick gap and does not call tryUseVampireAbility, so the global gap neither
        // blocks it nor is stamped by it. The gap is stamped before the daytime check, so a
        // refused daytime attempt still starts it. Leaving bat form is allowed during the day.
        if (!(player instanceof WerewolfAccess)) return;
        WerewolfAccess wa = (WerewolfAccess) player;
        if (!wa.modid$isVampireInfected()) return;

        if (!wa.modid$hasVampireBatFormUnlock()) {
            player.method_7353(class_2561.method_43470("Bat Form not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_BAT_TOGGLE_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last < 30L) return; // Small cooldown for toggle

        LAST_BAT_TOGGLE_TICK.put(player.method_5667(), now);
        boolean newState = !wa.modid$isVampireBatForm();
        
        // Cannot go into Bat Form during daytime
        if (newState && isDaytime(player.method_51469())) {
            player.method_7353(class_2561.method_43470("Bat Form cannot be activated during daytime.").method_27692(class_124.field_1061), true);
            return;
        }

        wa.modid$setVampireBatForm(newState);
        player.method_51469().method_8396(null, player.method_24515(), 
                class_3417.field_14610, class_3419.field_15248, 1.0f, 0.8f);
    }

    /**
     * Returns false when the level's dimension flags fail the first check (comp_642 false or
     * comp_643 true), so bat form is not refused there. Day time is taken modulo 24000, so 24100
     * counts as 100.
     */
    private static boolean isDaytime(class_1937 level) {
        // Daytime counts as ticks 100 to 13000 of the 24000-tick day cycle.
        if (!level.method_8597().comp_642() || level.method_8597().comp_643()) return false;
        long dayTime = level.method_8532() % 24000;
        return dayTime >= 100 && dayTime < 13000;
    }

    /**
     * Own gap of 200 ticks, measured from LAST_SCREECH_TICK, followed by the global vampire gate.
     * The screech itself runs after the windup, in executeSonicScreech.
     */
    private static void handleVampireScreech(class_3222 player) {
        if (!(player instanceof WerewolfAccess)) return;
        WerewolfAccess wa = (WerewolfAccess) player;
        if (!wa.modid$isVampireInfected()) return;

        if (!wa.modid$hasVampireSonicScreech()) {
            player.method_7353(class_2561.method_43470("Sonic Screech not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_SCREECH_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last < 200L) return; // 10 sec cooldown

        if (!tryUseVampireAbility(player,"Sonic Screech")) return;

        // 0.5s Pre-cast delay, waited off the server thread
        SCREECH_WINDUP_TICK.put(player.method_5667(), now);
        // delayedExecutor waits on a pool thread. The inner execute moves executeSonicScreech back
        // to the server, where the plain maps and the world are used. The wait is 500 ms of wall
        // time, which equals 10 ticks only while the server runs at 20 ticks per second.
        CompletableFuture.delayedExecutor(500L, TimeUnit.MILLISECONDS).execute(() ->
            player.method_51469().method_8503().execute(() -> executeSonicScreech(player)));
    }

    /**
     * Stamps the screech tick at fire time. Each living entity in the box takes base damage 10 (12
     * upgraded) through method_64419, then true damage of 10% (15% upgraded) of method_6063.
     * field_6008 is set to 0 after each, so both hits register and later hits are not blocked. The
     * upgraded screech also suppresses armor and toughness for 40 ticks, adds an effect, and
     * places a 140-tick ScreechMark for this caster.
     */
    private static void executeSonicScreech(class_3222 player) {
        long now = player.method_51469().method_75260();
        LAST_SCREECH_TICK.put(player.method_5667(), now);

        boolean upgraded = (player instanceof WerewolfAccess wa) && wa.modid$hasVampireSonicScreechUpgrade();
        
        // Sweep a box along 30 blocks of the look direction
        class_243 look = player.method_5720();
        class_243 start = player.method_5836(1.0f);
        class_243 end = start.method_1031(look.field_1352 * SCREECH_RANGE, look.field_1351 * SCREECH_RANGE, look.field_1350 * SCREECH_RANGE);
        class_238 box = new class_238(start, end).method_1014(SCREECH_RADIUS);

        // Particles
        for (int i = 0; i <= 30; i++) {
            // 31 points from t = 0 to t = 1 inclusive, one particle each, evenly spaced along the
            // 30-block segment.
            double t = i / 30.0;
            double px = start.field_1352 + (end.field_1352 - start.field_1352) * t;
            double py = start.field_1351 + (end.field_1351 - start.field_1351) * t;
            double pz = start.field_1350 + (end.field_1350 - start.field_1350) * t;
            player.method_51469().method_65096(class_2398.field_38908, px, py, pz, 1, 0, 0, 0, 0);
        }
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_38830, class_3419.field_15248, 3.0f, 1.0f);

        int hitCount = 0;
        for (class_1309 target : player.method_51469().method_8390(
                class_1309.class, box, e -> e != player && e.method_5805())) {
            
            // Example: a method_6063 of 40 gives 6 true damage plus 12 base when upgraded, or 4
            // plus 10 otherwise.
            float maxHpTrueDamage = upgraded ? target.method_6063() * 0.15f : target.method_6063() * 0.10f;
            float baseDamage = upgraded ? 12.0f : 10.0f;
            
            target.method_64419(player.method_51469().method_48963().method_48821(player), baseDamage);
            // Hurt might set invulnerableTime. Force reset:
            target.field_6008 = 0;
            // True Damage
            WerewolfCombat.applyTrueDamage(player.method_51469(), target, maxHpTrueDamage, player);
            
            // Reset again just in case true damage hurt it
            target.field_6008 = 0;

            // Knockback
            double kbMult = upgraded ? 1.2 : 0.8;
            double vertKb = upgraded ? 0.6 : 0.4;
            target.method_45319(new class_243(look.field_1352 * kbMult, vertKb, look.field_1350 * kbMult));

            if (upgraded) {
                suppressArmorAndToughness(target, 40);
                // Effect for 3.5 s (70 ticks) at amplifier 100
                target.method_6092(new class_1293(
                        class_1294.field_5920, 70, 100, false, true, true));
                SCREECH_MARKS.put(target.method_5667(), new ScreechMark(player.method_5667(), now + 140L));
            }
            hitCount++;
        }
    }

    /**
     * Gap of 480 ticks (1200 through checkCooldown), then the global gate. Opens a 400-tick
     * lifesteal window and resets the healed total to 0 for it. The healing itself happens in
     * modifyVampireOutgoingDamage, and tickVampireRuntime pays 10% of the total as a burst on the
     * tick the window ends.
     */
    private static void handleVampireSiphon(class_3222 player) {
        if (!(player instanceof WerewolfAccess)) return;
        WerewolfAccess wa = (WerewolfAccess) player;
        if (!wa.modid$isVampireInfected()) return;

        if (!wa.modid$hasVampireBloodSiphon()) {
            player.method_7353(class_2561.method_43470("Lifesteal not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_SIPHON_TICK, 1_200L, "Lifesteal", now)) return;

        if (!tryUseVampireAbility(player,"Lifesteal")) return;

        LAST_SIPHON_TICK.put(player.method_5667(), now);
        // Lifesteal window of 20 seconds (400 ticks)
        LIFESTEAL_UNTIL.put(player.method_5667(), now + LIFESTEAL_DURATION_TICKS);
        LIFESTEAL_HEALED.put(player.method_5667(), 0f);

        class_3218 lvl = player.method_51469();
        if (lvl instanceof class_3218) {
            lvl.method_65096(BLOOD_DUST,
                    player.method_23317(), player.method_23318() + 1, player.method_23321(),
                    45, 0.5, 0.8, 0.5, 0.02);
        }
        player.method_51469().method_8396(null, player.method_24515(),
                class_3417.field_15163,
                class_3419.field_15248, 0.55f, 0.65f);
    }

    /**
     * Raw 140-tick gap. The entity ray is cast before the global gate, but nothing changes until
     * the gate passes. With an entity hit, the vampire is placed 2 blocks behind where the target
     * faces, at the target's y. Otherwise it goes to the position next to the first block hit, or
     * to the end of the 20-block ray. Deadly Step adds 15% of method_6063 as true damage, heals
     * 1.5 times that and arms the next-hit bonus for 200 ticks.
     */
    private static void handleVampireShadowStep(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireShadowStep()) {
            player.method_7353(class_2561.method_43470("Shadow Step not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long cd = 140L;
        long last = LAST_SHADOW_STEP_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last >= cd) {
            class_243 look = player.method_5720();
            class_243 start = player.method_5836(1.0F);
            class_243 end = start.method_1031(look.field_1352 * 20.0, look.field_1351 * 20.0, look.field_1350 * 20.0);

            class_3966 entityHit = class_1675.method_37226(
                    player.method_51469(), player, start, end,
                    new class_238(start, end).method_1014(1.0D),
                    e -> e instanceof class_1309 && e.method_5805() && e != player, 1.0F
            );

            if (tryUseVampireAbility(player, "Shadow Step")) {
                if (entityHit != null) {
                    class_1309 target = (class_1309) entityHit.method_17782();
                    class_243 targetLook = target.method_5720();
                    // Only the x and z parts of the target's look are used, so a target looking
                    // steeply up or down places the vampire almost on top of it.
                    class_243 behind = target.method_73189().method_1023(targetLook.field_1352 * 2.0, 0.0D, targetLook.field_1350 * 2.0);
                    player.method_5859(behind.field_1352, target.method_23318(), behind.field_1350);

                    if (access.modid$hasVampireDeadlyStep()) {
                        class_3218 serverLevel;
                        if ((serverLevel = player.method_51469()) instanceof class_3218) {
                            float trueDamage = target.method_6063() * 0.15f;
                            WerewolfCombat.applyTrueDamage(serverLevel, target, trueDamage, player);
                            player.method_6025(trueDamage * 1.5f);
                            DEADLY_STEP_NEXT_HIT_UNTIL.put(player.method_5667(), now + 200L);
                        }
                    }
                } else {
                    class_3965 blockHit = player.method_51469().method_17742(
                            new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player)
                    );
                    if (blockHit.method_17783() == class_239.class_240.field_1332) {
                        class_243 dest = class_243.method_24955(blockHit.method_17777().method_10093(blockHit.method_17780()));
                        player.method_5859(dest.field_1352, dest.field_1351, dest.field_1350);
                    } else {
                        player.method_5859(end.field_1352, end.field_1351, end.field_1350);
                    }
                }

                LAST_SHADOW_STEP_TICK.put(player.method_5667(), now);
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0F, 0.8F);
            }
        }
    }

    /**
     * Gap of 560 ticks (1400 through checkCooldown). The shield lasts 160 ticks, or 200 with Dark
     * Protection, which also sets DARK_PROTECTION_UNTIL. Without the upgrade an older protection
     * entry is removed, so only the plain shield branch applies. A DarkShieldEntity with the
     * owner's UUID and network id is spawned at the player.
     */
    private static void handleVampireShield(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireDarkShield()) {
            player.method_7353(class_2561.method_43470("Dark Shield not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_SHIELD_TICK, 1400L, "Dark Shield", now)) return;

        if (tryUseVampireAbility(player, "Dark Shield")) {
            LAST_SHIELD_TICK.put(player.method_5667(), now);
            boolean upgraded = access.modid$hasVampireDarkProtection();
            DARK_SHIELD_UNTIL.put(player.method_5667(), now + (upgraded ? 200L : 160L));
            if (upgraded) {
                DARK_PROTECTION_UNTIL.put(player.method_5667(), now + 200L);
            } else {
                DARK_PROTECTION_UNTIL.removeLong(player.method_5667());
            }

            class_3218 world;
            if ((world = player.method_51469()) instanceof class_3218) {
                DarkShieldEntity shield;
                if ((shield = ModEntities.DARK_SHIELD.method_5883(world, class_3730.field_16461)) != null) {
                    shield.setOwner(player.method_5667(), player.method_5628());
                    shield.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                    world.method_8649(shield);
                }
            }
            player.method_51469().method_8396(null, player.method_24515(), class_3417.field_15150.comp_349(), class_3419.field_15248, 1.0F, 0.8F);
        }
    }

    /**
     * Hypnotizes the creature in the vampire's gaze for HYPNOSIS_DURATION_TICKS: a mob is pacified
     * and takes the vampire's orders, a player is severely slowed instead.
     */
    private static void handleVampireHypnosis(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireHypnosis()) {
            player.method_7353(class_2561.method_43470("Hypnosis not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long now = player.method_51469().method_75260();
        // Raw 600-tick gap, compared directly rather than through checkCooldown.
        if (now - LAST_HYPNOSIS_TICK.getOrDefault(player.method_5667(), -99999L) < HYPNOSIS_COOLDOWN_TICKS) return;
        class_1309 target = getLookTarget(player, 20.0D);
        // A null from getLookTarget fails both instanceof tests, so an empty gaze gets the
        // message, as does a living entity of any other kind.
        if (!(target instanceof class_1308) && !(target instanceof class_3222)) {
            player.method_7353(class_2561.method_43470("No creature meets your gaze.").method_27692(class_124.field_1061), true);
            return;
        }
        // The global gate runs after the target check, so a failed gaze does not spend it.
        if (!tryUseVampireAbility(player, "Hypnosis")) return;

        LAST_HYPNOSIS_TICK.put(player.method_5667(), now);
        // Players are not added to the hypnosis maps. They get a field_5909 effect for 300 ticks
        // at amplifier 4.
        if (target instanceof class_3222 victim) {
            victim.method_6092(new class_1293(class_1294.field_5909, (int) HYPNOSIS_DURATION_TICKS, 4, false, true, true));
        } else {
            UUID id = target.method_5667();
            // A mob already hypnotized by another vampire is taken over: its controller and end
            // time are overwritten and its old orders dropped.
            HYPNOTIZED_ENTITIES.put(id, player.method_5667());
            HYPNOSIS_END_TIME.put(id, now + HYPNOSIS_DURATION_TICKS);
            HYPNOSIS_MOVE_TARGET.remove(id);
            HYPNOSIS_ATTACK_TARGET.remove(id);
            ((class_1308) target).method_5980(null);
            ((class_1308) target).method_5942().method_6340();
        }
        player.method_7353(class_2561.method_43470(target.method_5477().getString() + " falls under your gaze.").method_27692(class_124.field_1064), true);
    }

    /** A left click on a block sends every creature the player holds in hypnosis there. */
    public static void onHypnosisLeftClick(class_3222 player, class_243 targetPos) {
        // Entries past their end time are not ordered and are left for tickHypnotizedEntities to
        // release.
        long now = player.method_51469().method_75260();
        for (Map.Entry<UUID, UUID> entry : HYPNOTIZED_ENTITIES.entrySet()) {
            if (player.method_5667().equals(entry.getValue()) && HYPNOSIS_END_TIME.getOrDefault(entry.getKey(), 0L) > now) {
                HYPNOSIS_MOVE_TARGET.put(entry.getKey(), targetPos);
                HYPNOSIS_ATTACK_TARGET.remove(entry.getKey());
            }
        }
    }

    /** A right click on a creature sends the player's other hypnotized creatures to attack it. */
    public static void onHypnosisRightClick(class_3222 player, class_1309 target) {
        // The clicked creature is excluded, so a hypnotized mob that is itself the target is not
        // told to attack itself.
        long now = player.method_51469().method_75260();
        for (Map.Entry<UUID, UUID> entry : HYPNOTIZED_ENTITIES.entrySet()) {
            if (player.method_5667().equals(entry.getValue()) && HYPNOSIS_END_TIME.getOrDefault(entry.getKey(), 0L) > now
                    && !entry.getKey().equals(target.method_5667())) {
                HYPNOSIS_ATTACK_TARGET.put(entry.getKey(), target.method_5667());
                HYPNOSIS_MOVE_TARGET.remove(entry.getKey());
            }
        }
    }

    /**
     * Drives the hypnotized mobs of this level: each attacks its ordered target (one strike per
     * HYPNOSIS_STRIKE_COOLDOWN_TICKS once in reach), else walks to its ordered position, else stands
     * pacified. A mob whose time is up, that died, or whose vampire is gone is released.
     */
    public static void tickHypnotizedEntities(class_3218 level) {
        // Loops over a copy of the keys because releaseHypnotizedEntity removes from the map
        // during the loop. The controller is looked up across the whole server. A mob not loaded
        // in this level (entity null) is not released on that account; it is skipped and keeps its
        // entry until time runs out or its controller leaves.
        long now = level.method_75260();
        for (UUID id : new ArrayList<>(HYPNOTIZED_ENTITIES.keySet())) {
            class_1297 entity = level.method_66347(id);
            class_3222 controller = level.method_8503().method_3760().method_14602(HYPNOTIZED_ENTITIES.get(id));
            if (HYPNOSIS_END_TIME.getOrDefault(id, 0L) <= now || controller == null || !controller.method_5805()
                    || (entity != null && !entity.method_5805())) {
                releaseHypnotizedEntity(level, id);
                continue;
            }
            if (!(entity instanceof class_1308 mob)) continue;

            UUID attackId = HYPNOSIS_ATTACK_TARGET.get(id);
            class_1309 prey = attackId == null ? null : findLiving(level, attackId);
            // Prey not found alive in this level cancels the attack order, and the mob falls back
            // to a move order or to standing still.
            if (attackId != null && (prey == null || !prey.method_5805())) {
                HYPNOSIS_ATTACK_TARGET.remove(id);
                prey = null;
            }
            // Its own AI stays pacified: the hypnosis alone moves it and strikes for it
            mob.method_5980(null);
            class_243 moveTo = HYPNOSIS_MOVE_TARGET.get(id);
            if (prey != null) {
                mob.method_5942().method_6335(prey, 1.2D);
                // Strikes need 2.5 blocks or less (method_5739) and 10 ticks since the last one:
                // after a strike at 100, the next can come at 110. The strike is made only when
                // the mob has the field_23721 attribute, the one the damage modifiers in this
                // class use.
                if (mob.method_5739(prey) <= 2.5F && now - HYPNOSIS_LAST_STRIKE_TICK.getOrDefault(id, -99999L) >= HYPNOSIS_STRIKE_COOLDOWN_TICKS) {
                    HYPNOSIS_LAST_STRIKE_TICK.put(id, now);
                    if (mob.method_5996(class_5134.field_23721) != null) {
                        mob.method_6121(level, prey);
                    }
                }
            } else if (moveTo != null) {
                // Arrival threshold of 2.25 on method_1025. On arrival the order is cleared and
                // navigation stopped.
                if (mob.method_73189().method_1025(moveTo) <= 2.25D) {
                    HYPNOSIS_MOVE_TARGET.remove(id);
                    mob.method_5942().method_6340();
                } else {
                    mob.method_5942().method_6337(moveTo.field_1352, moveTo.field_1351, moveTo.field_1350, 1.0D);
                }
            } else {
                mob.method_5942().method_6340();
            }
        }
    }

    /** Frees the creature: its hypnosis state is dropped and a mob forgets its orders. */
    private static void releaseHypnotizedEntity(class_3218 level, UUID entityId) {
        // Also clears the mob's target and stops its navigation. A mob not found in this level is
        // only dropped from the maps.
        HYPNOTIZED_ENTITIES.remove(entityId);
        HYPNOSIS_END_TIME.remove(entityId);
        HYPNOSIS_MOVE_TARGET.remove(entityId);
        HYPNOSIS_ATTACK_TARGET.remove(entityId);
        HYPNOSIS_LAST_STRIKE_TICK.removeLong(entityId);
        if (level.method_66347(entityId) instanceof class_1308 mob) {
            mob.method_5980(null);
            mob.method_5942().method_6340();
        }
    }

    /**
     * Entity types are compared by identity with the registered constants, and a type not listed
     * gets 6. The results are 3, 5, 6 or 8 sucks per entity.
     */
    public static int getMaxBloodSucks(class_1299<?> type) {
        if (type == class_1299.field_6132) return 3;
        if (type == class_1299.field_6108) return 3;
        if (type == class_1299.field_6140) return 3;

        if (type == class_1299.field_6085) return 6;
        if (type == class_1299.field_6143) return 6;
        if (type == class_1299.field_6093) return 6;
        if (type == class_1299.field_6077) return 6;

        if (type == class_1299.field_6115) return 5;
        if (type == class_1299.field_6055) return 5;
        if (type == class_1299.field_30052) return 5;

        if (type == class_1299.field_6139) return 8;
        if (type == class_1299.field_6067) return 8;
        if (type == class_1299.field_6057) return 8;
        if (type == class_1299.field_6075) return 8;
        if (type == class_1299.field_6048) return 8;
        if (type == class_1299.field_40116) return 8;
        if (type == class_1299.field_6074) return 8;
        if (type == class_1299.field_17714) return 8;
        if (type == class_1299.field_6042) return 8;

        if (type == class_1299.field_6097) return 8;

        return 6;
    }

    /**
     * Checks the type's spawn group first, then two classes, then a substring test on the registry
     * id. Any id containing "fish", "squid" or "nautilus" counts as aquatic, including types from
     * other namespaces.
     */
    public static boolean isAquatic(class_1309 entity) {
        if (entity.method_5864().method_5891() == class_1311.field_6300) return true;
        if (entity.method_5864().method_5891() == class_1311.field_24460) return true;
        if (entity.method_5864().method_5891() == class_1311.field_30092) return true;
        if (entity instanceof class_1480) return true;
        if (entity instanceof class_1422) return true;
        
        String idStr = class_7923.field_41177.method_10221(entity.method_5864()).toString();
        return idStr.contains("nautilus") || idStr.contains("squid") || idStr.contains("fish") || idStr.contains("nautiluses");
    }

    /**
     * Raw 16-tick gap, stamped before a target is looked for, so an empty suck still uses it. It
     * does not call tryUseVampireAbility, so action suppression and the global gap do not apply.
     * The target is the nearest living entity in the box around the 3-block look segment grown by
     * 0.5. Vampire players, aquatic creatures, entities with method_5999 true, the listed types
     * and entities at their suck limit are refused.
     */
    private static void handleVampireBloodSuck(class_3222 player) {
        long cd = 16L;
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!canUseVampireActiveSkill(player, "Blood Suck")) return;

        long now = player.method_51469().method_75260();
        long last = LAST_BLOOD_SUCK_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last < cd) return;
        LAST_BLOOD_SUCK_TICK.put(player.method_5667(), now);

        class_243 start = player.method_5836(1.0F);
        class_243 look = player.method_5720();
        class_243 end = start.method_1031(look.field_1352 * 3.0, look.field_1351 * 3.0, look.field_1350 * 3.0);
        class_238 box = new class_238(start, end).method_1014(0.5);

        class_1309 target = null;
        double closest = Double.MAX_VALUE;
        // method_5858 is compared between candidates, keeping the nearest one.
        for (class_1309 entity : player.method_51469().method_8390(class_1309.class, box, e -> (e != player && e.method_5805()))) {
            double dist = entity.method_5858(player);
            if (dist < closest) {
                closest = dist;
                target = entity;
            }
        }

        if (target != null) {
            class_1299<?> type = target.method_5864();

            if (target instanceof class_3222 targetPlayer && targetPlayer instanceof WerewolfAccess targetAccess && targetAccess.modid$isVampireInfected()) {
                player.method_7353(class_2561.method_43470("You cannot suck blood from another vampire!").method_27692(class_124.field_1061), true);
                return;
            }

            if (isAquatic(target)) {
                player.method_7353(class_2561.method_43470("This creature has no blood to suck!").method_27692(class_124.field_1061), true);
                return;
            }

            // Undead and other bloodless creatures
            boolean isUndead = target.method_5999();
            if (isUndead || type == class_1299.field_6119 || type == class_1299.field_6116 || type == class_1299.field_38095 || type == class_1299.field_6147 || type == class_1299.field_6125 || type == class_1299.field_6128 || type == class_1299.field_42622 || target instanceof class_1621) {
                player.method_7353(class_2561.method_43470("This creature has no blood to suck!").method_27692(class_124.field_1061), true);
                return;
            }

            int maxSucks = getMaxBloodSucks(type);
            // The count is read from the target through method_5841 with MODID_BLOOD_SUCKED, so it
            // belongs to the entity rather than to a map here.
            int currentSucks = target.method_5841().method_12789(MODID_BLOOD_SUCKED);

            if (currentSucks >= maxSucks) {
                player.method_7353(class_2561.method_43470("This creature has been drained completely!").method_27692(class_124.field_1061), true);
                return;
            }
            // Raised before the damage is dealt, so a target that dies from the suck still counts
            // it.
            target.method_5841().method_12778(MODID_BLOOD_SUCKED, currentSucks + 1);

            boolean isWerewolfTarget = target instanceof WerewolfEntity;
            if (!isWerewolfTarget && target instanceof class_3222 targetPlayer1 && targetPlayer1 instanceof WerewolfAccess targetAccess1 && targetAccess1.modid$isWerewolfInfected()) {
                isWerewolfTarget = true;
            }

            float damage = 1.0F;
            if (isWerewolfTarget) damage = 2.0F;
            // Bat form overrides the werewolf value: a werewolf target drained in bat form takes
            // 0.2.
            if (access.modid$isVampireBatForm()) damage = 0.2F;

            target.method_6015(player);
            if (target instanceof class_1308 mob) {
                mob.method_5980(player);
            }
            // The finally block clears the flag even if the damage call throws, so later damage is
            // not taken for sucking.
            try {
                isSuckingDamage = true;
                target.method_64419(player.method_48923().method_48831(), damage);
            } finally {
                isSuckingDamage = false;
            }

            boolean isPiglinOrStrider = type == class_1299.field_22281 || type == class_1299.field_25751 || type == class_1299.field_23214;
            boolean isBlaze = type == class_1299.field_6099;

            // Rewards by target kind: a werewolf gives a 200-tick field_5903 effect at amplifier
            // 1; isPiglinOrStrider deals 1 damage to the vampire instead; isBlaze gives
            // method_20803(60) and takes 4 food. Anything else fills a bottle or gives food.
            if (isWerewolfTarget) {
                player.method_6092(new class_1293(class_1294.field_5903, 200, 1));
            } else if (isPiglinOrStrider) {
                player.method_64419(player.method_48923().method_48831(), 1.0F);
            } else if (isBlaze) {
                player.method_20803(60);
                int food = player.method_7344().method_7586();
                player.method_7344().method_7580(Math.max(0, food - 4));
            } else {
                boolean isCrouching = player.method_5715() || player.method_18276();
                class_1799 heldItem = player.method_5998(class_1268.field_5808);
                // A bottle is filled only while crouching with field_8469 or a blood bottle below
                // stage 6 in the main hand; each suck advances the stage by one.
                boolean holdingBottle = isCrouching && (heldItem.method_31574(class_1802.field_8469) || (heldItem.method_7909() instanceof BloodBottleItem bloodItem && bloodItem.getStage() < 6));

                if (holdingBottle) {
                    class_1799 newBottle;
                    if (heldItem.method_31574(class_1802.field_8469)) {
                        newBottle = new class_1799(ModItems.BLOOD_BOTTLE_1);
                    } else {
                        int nextStage = ((BloodBottleItem) heldItem.method_7909()).getStage() + 1;
                        newBottle = new class_1799(ModItems.getBloodBottle(nextStage));
                    }
                    // A single item is replaced in the hand. From a larger stack one is removed
                    // and the new bottle goes to the inventory, or is dropped when it does not
                    // fit.
                    if (heldItem.method_7947() == 1) {
                        player.method_6122(class_1268.field_5808, newBottle);
                    } else {
                        heldItem.method_7934(1);
                        if (!player.method_31548().method_7394(newBottle)) {
                            player.method_7328(newBottle, false);
                        }
                    }
                } else {
                    // FRACTIONAL_FOOD keeps the fraction between sucks. With an increment of
                    // exactly 1.0, each suck adds one food point and the fraction stays as it was:
                    // 0.0 becomes 1.0, adds 1 and leaves 0.0. Food is capped at 30, and saturation
                    // gets +3, also capped at 30.
                    float currentFrac = FRACTIONAL_FOOD.getOrDefault(player.method_5667(), 0.0f);
                    currentFrac += 1.0f;
                    int foodToAdd = (int) currentFrac;
                    currentFrac -= foodToAdd;
                    FRACTIONAL_FOOD.put(player.method_5667(), currentFrac);

                    if (foodToAdd > 0) {
                        int currentFood = player.method_7344().method_7586();
                        player.method_7344().method_7580(Math.min(30, currentFood + foodToAdd));
                    }
                    float currentSat = player.method_7344().method_7589();
                    player.method_7344().method_7581(Math.min(30.0f, currentSat + 3.0f));
                }
            }

            // A human target player, infected with neither curse, also loses 4 food.
            if (target instanceof class_3222 targetPlayer2 && targetPlayer2 instanceof WerewolfAccess targetAccess2 && !targetAccess2.modid$isWerewolfInfected() && !targetAccess2.modid$isVampireInfected()) {
                int targetFood = targetPlayer2.method_7344().method_7586();
                targetPlayer2.method_7344().method_7580(Math.max(0, targetFood - 4));
            }

            long until = now + 40L;
            // setCustomSlow clears the target's other custom slows first, then sets scale 0.35,
            // which is a -0.65 modifier for 40 ticks.
            setCustomSlow(target, until, 0.35f, MOD_DRAIN_SLOW);

            // The vampire's own entry is written directly rather than through setCustomSlow, so
            // its other custom slow modifiers are not cleared.
            CUSTOM_SLOWS.put(player.method_5667(), new SlowState(until, 0.2f, MOD_DRAIN_SELF_SLOW));
            // -0.7999999970197678 is what 0.2f - 1.0 gives in double, so it equals the value
            // tickCustomSlowModifiers rewrites each tick from the 0.2f scale.
            setModifier(player, class_5134.field_23719, MOD_DRAIN_SELF_SLOW, -0.7999999970197678, class_1322.class_1323.field_6331);

            JUMP_SUPPRESSED_UNTIL.put(target.method_5667(), until);
            JUMP_SUPPRESSED_UNTIL.put(player.method_5667(), until);

            class_3218 serverLevel;
            if ((serverLevel = player.method_51469()) instanceof class_3218) {
                serverLevel.method_65096(BLOOD_DUST, target.method_23317(), target.method_23318() + (double)target.method_17682() * 0.85D, target.method_23321(), 8, 0.16D, -0.35D, 0.16D, 0.01D);
                serverLevel.method_65096(new class_2388(class_2398.field_11206, class_2246.field_10002.method_9564()), target.method_23317(), target.method_23318() + (double)target.method_17682() * 0.75D, target.method_23321(), 6, 0.18D, 0.05D, 0.18D, 0.02D);
            }
            player.method_51469().method_8396(null, player.method_24515(), class_3417.field_20615.comp_349(), class_3419.field_15248, 0.35F, 0.45F);
            player.method_51469().method_8396(null, target.method_24515(), class_3417.field_38068, class_3419.field_15248, 0.32F, 0.65F);
        }
    }

    /**
     * Raw 140-tick gap, then the global gate. A successful cast heals 12 through method_6025 and
     * plays a sound.
     */
    private static void handleVampireHematurgy(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireHematurgy()) {
            player.method_7353(class_2561.method_43470("Hematurgy not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_HEMATURGY_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last < 140L) return;

        if (tryUseVampireAbility(player, "Hematurgy")) {
            LAST_HEMATURGY_TICK.put(player.method_5667(), now);
            player.method_6025(12.0F);
            player.method_51469().method_8396(player, player.method_24515(), class_3417.field_15065, class_3419.field_15248, 1.0F, 0.5F);
        }
    }

    /**
     * Raw 140-tick gap, then the global gate. Fires 7 arrows, or 10 with Bloody Kunai, at speed
     * 1.50 (1.85) with spread 0.5 and method_7438(3.0). Each adds a random offset of up to ±0.175,
     * ±0.14 and ±0.175 to the look before normalizing. Upgraded arrows carry both tags.
     */
    private static void handleVampireBloodDaggers(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireBloodDaggers()) {
            player.method_7353(class_2561.method_43470("Blood Daggers not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        long lastUse = LAST_BLOOD_DAGGERS_TICK.getOrDefault(player.method_5667(), -99999L);
        if (time - lastUse < 140) return;
        if (!tryUseVampireAbility(player, "Blood Daggers")) return;

        LAST_BLOOD_DAGGERS_TICK.put(player.method_5667(), time);

        boolean upgraded = access.modid$hasVampireBloodyKunai();
        class_243 look = player.method_5720();
        int count = upgraded ? 10 : 7;
        float speed = upgraded ? 1.85f : 1.50f;

        for (int i = 0; i < count; i++) {
            class_243 v = look.method_1031(
                    (player.method_59922().method_43058() - 0.5) * 0.35,
                    (player.method_59922().method_43058() - 0.5) * 0.28,
                    (player.method_59922().method_43058() - 0.5) * 0.35
            ).method_1029();
            class_1665 arr = new class_1667(player.method_51469(), player, new class_1799(class_1802.field_8107), new class_1799(class_1802.field_8107));
            arr.method_5814(player.method_23317(), player.method_23320() - 0.10, player.method_23321());
            arr.method_7485(v.field_1352, v.field_1351, v.field_1350, speed, 0.50f);
            arr.method_7438(3.0);
            // field_7572 is set to field_7592 on every dagger.
            arr.field_7572 = class_1665.class_1666.field_7592;
            arr.method_5780("mythic_moon_blood_dagger");
            if (upgraded) {
                arr.method_5780("mythic_moon_bloody_kunai");
            }
            player.method_51469().method_8649(arr);
        }
        player.method_51469().method_8396(player, player.method_24515(), class_3417.field_14600, class_3419.field_15248, 0.80f, 0.6f);
    }

    /**
     * Raw 6000-tick gap. It only stamps the tick and plays a sound; isSunscreenActive reads the
     * same stamp, so the effect lasts 2400 ticks from use.
     */
    private static void handleVampireBloodRitual(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireBloodRitual()) {
            player.method_7353(class_2561.method_43470("Sunscreen not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        long lastUse = LAST_BLOOD_RITUAL_TICK.getOrDefault(player.method_5667(), -99999L);
        if (time - lastUse < 6000) return;
        if (!tryUseVampireAbility(player, "Sunscreen")) return;

        LAST_BLOOD_RITUAL_TICK.put(player.method_5667(), time);

        player.method_51469().method_8396(player, player.method_24515(), class_3417.field_14858, class_3419.field_15248, 1.0f, 0.6f);
    }

    /**
     * A player who never used it reads -99999 and gets false.
     */
    public static boolean isSunscreenActive(class_3222 player) {
        long time = player.method_51469().method_75260();
        long lastUse = LAST_BLOOD_RITUAL_TICK.getOrDefault(player.method_5667(), -99999L);
        return time - lastUse < 2400;
    }

    /**
     * Gap of 1200 ticks (3000 through checkCooldown). Opens a 200-tick window and applies the
     * modifiers at once; tickVampireRuntime keeps them until the window ends.
     */
    private static void handleVampireMistForm(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireMistForm()) {
            player.method_7353(class_2561.method_43470("Mist Form not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_MIST_FORM_TICK, 3000, "Mist Form", time)) return;
        if (!tryUseVampireAbility(player, "Mist Form")) return;

        LAST_MIST_FORM_TICK.put(player.method_5667(), time);
        MIST_FORM_UNTIL.put(player.method_5667(), time + 200L);

        applyMistFormModifiers(player, true);
        player.method_51469().method_8396(player, player.method_24515(), class_3417.field_14588, class_3419.field_15248, 0.50f, 0.4f);
    }

    /**
     * The same ids are written on every active call.
     */
    private static void applyMistFormModifiers(class_1309 entity, boolean active) {
        if (active) {
            setModifier(entity, class_5134.field_23719, MOD_MIST_SPEED, -0.30, class_1322.class_1323.field_6331);
            setModifier(entity, class_5134.field_23723, MOD_MIST_ATTACK_SPEED, -0.40, class_1322.class_1323.field_6331);
        } else {
            removeModifier(entity, class_5134.field_23719, MOD_MIST_SPEED);
            removeModifier(entity, class_5134.field_23723, MOD_MIST_ATTACK_SPEED);
        }
    }

    /**
     * Gap of 240 ticks. The spear spawns 0.5 ahead of the eye along the normalized look and is
     * given the owner UUID and the direction.
     */
    private static void handleVampireBloodSpear(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireBloodSpear()) {
            player.method_7353(class_2561.method_43470("Blood Spear not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_BLOOD_SPEAR_TICK, 600, "Blood Spear", time)) return;
        if (!tryUseVampireAbility(player, "Blood Spear")) return;

        LAST_BLOOD_SPEAR_TICK.put(player.method_5667(), time);

        class_243 dir = player.method_5720().method_1029();
        class_243 spawnPos = player.method_5836(1.0f).method_1019(dir.method_1021(0.5));
        if ((Object) player.method_51469() instanceof class_3218 serverLevel) {
            BloodSpearEntity spear = ModEntities.BLOOD_SPEAR.method_5883(serverLevel, class_3730.field_16461);
            if (spear != null) {
                spear.setOwner(player.method_5667(), dir);
                spear.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                serverLevel.method_8649(spear);
            }
        }
        player.method_51469().method_8396(player, player.method_24515(), class_3417.field_15001.comp_349(), class_3419.field_15248, 1.0f, 0.6f);
    }

    /**
     * Gap of 340 ticks (850 through checkCooldown). The wave spawns 1.05 above the player's feet
     * with the owner UUID.
     */
    private static void handleVampireBloodWave(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireBloodWave()) {
            player.method_7353(class_2561.method_43470("Blood Wave not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_BLOOD_WAVE_TICK, 850, "Blood Wave", time)) return;
        if (!tryUseVampireAbility(player, "Blood Wave")) return;

        LAST_BLOOD_WAVE_TICK.put(player.method_5667(), time);

        if ((Object) player.method_51469() instanceof class_3218 serverLevel) {
            BloodWaveEntity wave = ModEntities.BLOOD_WAVE.method_5883(serverLevel, class_3730.field_16461);
            if (wave != null) {
                wave.setOwner(player.method_5667());
                wave.method_5814(player.method_23317(), player.method_23318() + 1.05, player.method_23321());
                serverLevel.method_8649(wave);
            }
        }
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_23116, class_3419.field_15248, 1.0f, 0.55f);
    }

    /**
     * Gap of 3300 ticks (8250 through checkCooldown). Opens a 900-tick Fury window, resets the
     * kill bonus and applies the self modifiers at once, so they do not wait for the next tick
     * pass.
     */
    private static void handleVampiricAura(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireVampiricAura()) {
            player.method_7353(class_2561.method_43470("Vampiric Fury not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_VAMPIRIC_AURA_TICK, 8250, "Vampiric Fury", time)) return;
        if (!tryUseVampireAbility(player, "Vampiric Fury")) return;

        LAST_VAMPIRIC_AURA_TICK.put(player.method_5667(), time);
        VAMPIRIC_FURY_UNTIL.put(player.method_5667(), time + 900L);
        VAMPIRIC_FURY_BONUS_TICKS.put(player.method_5667(), 0);

        if ((Object) player.method_51469() instanceof class_3218 serverLevel) {
            serverLevel.method_65096(
                    BLOOD_DUST,
                    player.method_23317(), player.method_23318() + 1.10, player.method_23321(),
                    120, 0.70, 0.90, 0.70, 0.04
            );
        }

        applyFurySelfModifiers(player, true);

        player.method_51469().method_8396(null, player.method_24515(),
                class_3417.field_14792, class_3419.field_15248,
                0.45f, 1.55f);
    }

    /**
     * Gap of 440 ticks (1100 through checkCooldown). It aims at a living target within 48 blocks,
     * at half its height, slowing it to scale 0.10 and suppressing jumps for 30 ticks. With
     * nothing in sight it aims at a point 24 blocks ahead of the feet, 1 block up. Strikes fall at
     * 0, 20 and 44 ticks, plus 68 with Lethal Blow, each skipped if the caster is dead by then.
     */
    private static void handleUndeadHorde(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireUndeadHorde()) {
            player.method_7353(class_2561.method_43470("Lightning Bolt not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_UNDEAD_HORDE_TICK, 1100, "Lightning Bolt", time)) return;
        if (!tryUseVampireAbility(player, "Lightning Bolt")) return;

        LAST_UNDEAD_HORDE_TICK.put(player.method_5667(), time);

        if ((Object) player.method_51469() instanceof class_3218 serverLevel) {
            class_243 lookDir = player.method_5720().method_1029();
            class_1309 target = getLookTarget(player, 48.0);

            double targetX, targetY, targetZ;
            if (target != null && target.method_5805()) {
                targetX = target.method_23317();
                targetY = target.method_23318() + target.method_17682() * 0.5;
                targetZ = target.method_23321();
                
                long slowUntil = time + 30L; // 1.5 seconds freeze
                setCustomSlow(target, slowUntil, 0.10f, MOD_LIGHTNING_SLOW);
                JUMP_SUPPRESSED_UNTIL.put(target.method_5667(), slowUntil);
            } else {
                class_243 strike = player.method_73189().method_1019(lookDir.method_1021(24.0));
                targetX = strike.field_1352;
                targetY = strike.field_1351 + 1.0;
                targetZ = strike.field_1350;
            }

            // The position is fixed at cast time, so later bolts land where the target was. Damage
            // follows the target UUID, wherever the target is by then.
            final double finalX = targetX;
            final double finalY = targetY;
            final double finalZ = targetZ;
            // A null UUID makes each strike visual only, since executeLightningStrike finds no
            // target.
            final UUID finalTargetUuid = (target != null) ? target.method_5667() : null;
            boolean hasLethalBlow = access.modid$hasVampireLethalBlow();

            // Strike 1 (Instant)
            executeLightningStrike(serverLevel, player, finalX, finalY, finalZ, finalTargetUuid, hasLethalBlow);

            // Strike 2 (20 ticks later)
            WerewolfEvents.scheduleTask(20, () -> {
                if (player.method_5805()) {
                    executeLightningStrike(serverLevel, player, finalX, finalY, finalZ, finalTargetUuid, hasLethalBlow);
                }
            });

            // Strike 3 (24 ticks after strike 2)
            WerewolfEvents.scheduleTask(44, () -> {
                if (player.method_5805()) {
                    executeLightningStrike(serverLevel, player, finalX, finalY, finalZ, finalTargetUuid, hasLethalBlow);
                }
            });

            // Strike 4 (24 ticks after strike 3, upgraded only)
            if (hasLethalBlow) {
                WerewolfEvents.scheduleTask(68, () -> {
                    if (player.method_5805()) {
                        executeLightningStrike(serverLevel, player, finalX, finalY, finalZ, finalTargetUuid, hasLethalBlow);
                    }
                });
            }

            // Impact particles
            serverLevel.method_65096(class_2398.field_29644, targetX, targetY + 0.5, targetZ, 40, 0.35, 0.45, 0.35, 0.15);
            serverLevel.method_65096(class_2398.field_11205, targetX, targetY + 0.5, targetZ, 60, 0.55, 0.55, 0.55, 0.06);

            serverLevel.method_8396(null, player.method_24515(),
                    class_3417.field_14865, class_3419.field_15248,
                    1.0f, 0.90f);
        }
    }

    private static void spawnVampireLightning(class_3218 serverLevel, class_3222 player, double x, double y, double z, boolean visualOnly) {
        class_1538 bolt = class_1299.field_6112.method_5883(serverLevel, class_3730.field_16461);
        if (bolt != null) {
            bolt.method_5814(x, y, z);
            bolt.method_29498(visualOnly);
            bolt.method_6961(player);
            serverLevel.method_8649(bolt);
        }
    }

    /**
     * Overwrites any existing entry, so a shorter call can cut an ongoing burn short. method_20803
     * gets the same duration.
     */
    public static void setUnholyFire(class_1309 target, int durationTicks) {
        long time = target.method_73183().method_75260();
        UNHOLY_FIRE_UNTIL.put(target.method_5667(), time + durationTicks);
        target.method_20803(durationTicks);
    }

    /**
     * Damage is 5% of method_6063 plus 3, or 7.5% plus 4 with Lethal Blow: a method_6063 of 40
     * gives 5 or 7. Lethal Blow also sets the velocity to 0.69 straight up with no horizontal
     * part, and 60 ticks of unholy fire. The target is looked up only in the cast level.
     */
    private static void executeLightningStrike(class_3218 serverLevel, class_3222 player, double x, double y, double z, UUID targetUuid, boolean hasLethalBlow) {
        // Visual-only bolt; damage is applied directly below
        spawnVampireLightning(serverLevel, player, x, y, z, true);

        // Apply true damage to the target entity if it is still alive
        class_1309 target = null;
        if (targetUuid != null) {
            class_1297 ent = serverLevel.method_66347(targetUuid);
            if (ent instanceof class_1309 le && le.method_5805()) {
                target = le;
            }
        }

        if (target != null) {
            float lightningDamage = hasLethalBlow ? ((float) (target.method_6063() * 0.075) + 4.0f) : ((float) (target.method_6063() * 0.05) + 3.0f);
            WerewolfCombat.applyTrueDamage(serverLevel, target, lightningDamage, player);

            if (hasLethalBlow) {
                target.method_18800(0.0, 0.69, 0.0);
                target.field_6037 = true;

                serverLevel.method_8396(null, target.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15248, 1.0f, 1.2f);
                serverLevel.method_65096(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 5, 0.2, 0.2, 0.2, 0.0);

                setUnholyFire(target, 60); // 3 seconds of Unholy Fire
            }
        }
    }

    /**
     * A missing entry reads 0, so it is false for any positive tick.
     */
    public static boolean isRegenStopped(class_1309 entity) {
        long time = entity.method_73183().method_75260();
        return REGEN_STOPPED_UNTIL.getOrDefault(entity.method_5667(), 0L) > time;
    }

    /**
     * Gap of 1200 ticks. The beam spawns 0.35 below the eye with the player's method_36454 and
     * method_36455 values copied, and the message is sent only when the entity was created.
     */
    private static void handleVampireParasiticBeam(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireParasiticBeam()) {
            player.method_7353(class_2561.method_43470("Parasitic Beam not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_PARASITIC_BEAM_TICK, 3000, "Parasitic Beam", time)) return;
        if (!tryUseVampireAbility(player, "Parasitic Beam")) return;

        LAST_PARASITIC_BEAM_TICK.put(player.method_5667(), time);

        if ((Object) player.method_51469() instanceof class_3218 serverLevel) {
            ParasiticBeamEntity beam = ModEntities.PARASITIC_BEAM.method_5883(serverLevel, class_3730.field_16461);
            if (beam != null) {
                beam.setOwner(player.method_5667(), player.method_5628());
                class_243 start = player.method_5836(1.0f).method_1031(0.0, -0.35, 0.0);
                beam.method_5814(start.field_1352, start.field_1351, start.field_1350);
                beam.method_36456(player.method_36454());
                beam.method_36457(player.method_36455());
                serverLevel.method_8649(beam);
                serverLevel.method_8396(null, player.method_24515(), class_3417.field_14703, class_3419.field_15248, 1.0f, 1.3f);
                player.method_7353(class_2561.method_43470("Siphoning targets with Parasitic Beam!").method_27692(class_124.field_1079), true);
            }
        }
    }

	/**
	 * Gap of 240 ticks, for both the base and the upgraded version. Every living entity in the
	 * player's box grown by 11 is frozen for 100 ticks, or 140 with Frostbite: jump suppression,
	 * FROZEN_UNTIL and a 0.10 slow. Frostbite adds a push away (3 horizontal, 1 up), 15% of
	 * method_6063 as true damage, 100 ticks without regen, armor and toughness set to -1, and for
	 * players a food drain.
	 */
	private static void handleVampireFreeze(net.minecraft.class_3222 player) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
		if (!access.modid$hasVampireFreeze()) {
			player.method_7353(net.minecraft.class_2561.method_43470("Freeze not unlocked!").method_27692(net.minecraft.class_124.field_1061), true);
			return;
		}
		long now = player.method_51469().method_75260();
		boolean upgraded = access.modid$hasVampireFrostbite();
		if (!checkCooldown(player, LAST_FREEZE_TICK, 600L, upgraded ? "Frostbite" : "Freeze", now)) return;
		if (!tryUseVampireAbility(player, upgraded ? "Frostbite" : "Freeze")) return;

		LAST_FREEZE_TICK.put(player.method_5667(), now);
		net.minecraft.class_3218 playerLevel = player.method_51469();
		if (!((Object) playerLevel instanceof net.minecraft.class_3218 level)) return;
		int hitCount = 0;
		net.minecraft.class_238 area = player.method_5829().method_1014(11.0D);
			for (net.minecraft.class_1309 target : playerLevel.method_8390(net.minecraft.class_1309.class, area, e -> e != player && e.method_5805())) {
				long until = now + (upgraded ? 140L : 100L);
				JUMP_SUPPRESSED_UNTIL.put(target.method_5667(), until);
				FROZEN_UNTIL.put(target.method_5667(), until);
                setCustomSlow(target, until, 0.10F, MOD_FREEZE_SLOW);
				if (upgraded) {
					net.minecraft.class_243 away = target.method_73189().method_1020(player.method_73189());
					net.minecraft.class_243 horizontal = new net.minecraft.class_243(away.field_1352, 0.0D, away.field_1350);
					if (horizontal.method_1027() < 0.001D) horizontal = player.method_5720();
					net.minecraft.class_243 push = horizontal.method_1029().method_1021(3.0D).method_1031(0.0D, 1.0D, 0.0D);
					target.method_45319(push);
					target.field_6037 = true;
					WerewolfCombat.applyTrueDamage(level, target, target.method_6063() * 0.15F, player);
					REGEN_STOPPED_UNTIL.put(target.method_5667(), now + 100L);
					setModifier(target, net.minecraft.class_5134.field_23724, MOD_FREEZE_NO_ARMOR, -1.0, net.minecraft.class_1322.class_1323.field_6331);
					setModifier(target, net.minecraft.class_5134.field_23725, MOD_FREEZE_NO_TOUGHNESS, -1.0, net.minecraft.class_1322.class_1323.field_6331);
					if (target instanceof net.minecraft.class_3222 targetPlayer) {
						// Tasks at 0, 10, 20, 30, 40 and 50 ticks each remove 1 food if the player
						// is alive when the task runs, up to 6 in total.
						for (int step = 0; step < 6; ++step) {
							WerewolfEvents.scheduleTask(step * 10, () -> {
								if (targetPlayer.method_5805()) {
									int food = targetPlayer.method_7344().method_7586();
									targetPlayer.method_7344().method_7580(Math.max(0, food - 1));
								}
							});
						}
					}
				}
				hitCount++;
			}
		level.method_65096(net.minecraft.class_2398.field_28013, player.method_23317(), player.method_23318() + 1.1D, player.method_23321(), 180, 4.8D, 1.2D, 4.8D, 0.04D);
		level.method_65096(BLOOD_DUST, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 80, 2.2D, 0.7D, 2.2D, 0.02D);
		if (upgraded) {
			level.method_65096(net.minecraft.class_2398.field_11236, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 8, 1.8D, 0.55D, 1.8D, 0.02D);
			level.method_8396(null, player.method_24515(), net.minecraft.class_3417.field_15152.comp_349(), net.minecraft.class_3419.field_15248, 0.9F, 1.35F);
		}
		level.method_8396(null, player.method_24515(), net.minecraft.class_3417.field_27853, net.minecraft.class_3419.field_15248, 1.1F, 0.7F);
	}

	/**
	 * Uses canUseVampireActiveSkill but not tryUseVampireAbility, so it neither waits for nor
	 * stamps the 60-tick global gap. Gives a 600-tick field_5925 effect.
	 */
	private static void handleNightVision(net.minecraft.class_3222 player) {
		if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected() || !access.modid$hasVampireNightVisionSkill()) return;
		if (!canUseVampireActiveSkill(player, "Night Vision")) return;

		long now = player.method_51469().method_75260();
		long last = LAST_NIGHT_VISION_TICK.getOrDefault(player.method_5667(), -99999L);
		if (now - last < NIGHT_VISION_COOLDOWN_TICKS) return; 
		LAST_NIGHT_VISION_TICK.put(player.method_5667(), now);
		player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5925, 600, 0, false, false, false));
		player.method_7353(net.minecraft.class_2561.method_43470("Night vision focuses your sight.").method_27692(net.minecraft.class_124.field_1064), true);
	}

	/**
	 * Order: unholy fire, fear, shield expiry, delayed explosions, screech marks, freeze,
	 * lifesteal speed, slow and burst, garlic, bat revivals, custom slows and fury debuffs, then
	 * the per-player Fury and Mist upkeep. The maps are keyed by UUID with no level. When this
	 * runs for several levels, the expiry loops below remove entries by time even if the entity is
	 * elsewhere, and remove modifiers only from entities found here.
	 */
	public static void tickVampireRuntime(net.minecraft.class_3218 level) {
		long now = level.method_75260();
		tickUnholyFire(level, now);
		tickFearedEntities(level, now);
		tickDarkShieldParticles(level, now);
		tickDelayedExplosions(level, now);
			net.minecraft.class_3218 serverLevel = level;
		SCREECH_MARKS.entrySet().removeIf(entry -> entry.getValue().until() <= now);
		tickFrozenEntities(level, now);
		// Tick lifesteal player-speed stacks that have reached their expiry time.
		if (!LIFESTEAL_SPEED_EXPIRE.isEmpty()) {
			List<UUID> expiredSpeed = null;
			for (var e : LIFESTEAL_SPEED_EXPIRE.object2LongEntrySet()) {
				if (e.getLongValue() <= now) {
					if (expiredSpeed == null) expiredSpeed = new ArrayList<>();
					expiredSpeed.add(e.getKey());
				}
			}
			if (expiredSpeed != null) {
				for (UUID uid : expiredSpeed) {
					LIFESTEAL_SPEED_EXPIRE.removeLong(uid);
					LIFESTEAL_SPEED_STACKS.removeInt(uid);
					net.minecraft.class_1297 entity = serverLevel.method_66347(uid);
					if (entity instanceof net.minecraft.class_1309 living) {
						removeModifier(living, net.minecraft.class_5134.field_23719, MOD_LIFESTEAL_PLAYER_SPEED);
						removeModifier(living, net.minecraft.class_5134.field_23720, MOD_LIFESTEAL_PLAYER_AIR_SPEED);
					}
				}
			}
		}
		// Tick expired target slow effects — clear modifiers + reset stack counts.
		if (!LIFESTEAL_SLOW_EXPIRE.isEmpty()) {
			List<UUID> expiredSlow = null;
			for (var e : LIFESTEAL_SLOW_EXPIRE.object2LongEntrySet()) {
				if (e.getLongValue() <= now) {
					if (expiredSlow == null) expiredSlow = new ArrayList<>();
					expiredSlow.add(e.getKey());
				}
			}
			if (expiredSlow != null) {
				for (UUID uid : expiredSlow) {
					LIFESTEAL_SLOW_EXPIRE.removeLong(uid);
					LIFESTEAL_STACKS.removeInt(uid);
					net.minecraft.class_1297 entity = serverLevel.method_66347(uid);
					if (entity instanceof net.minecraft.class_1309 living) {
						removeModifier(living, net.minecraft.class_5134.field_23719, MOD_LIFESTEAL_TARGET_SLOW);
						removeModifier(living, net.minecraft.class_5134.field_23720, MOD_LIFESTEAL_TARGET_AIR_SLOW);
					}
				}
			}
		}
		// Tick lifesteal expirations: the vampire gets a burst heal from the total healed.
		if (!LIFESTEAL_UNTIL.isEmpty()) {
			List<UUID> expiredLifesteal = null;
			for (var entry : LIFESTEAL_UNTIL.object2LongEntrySet()) {
				// Only entries whose expiry equals now are taken, so each window is paid once, on
				// the tick it ends.
				if (entry.getLongValue() == now) {
					if (expiredLifesteal == null) expiredLifesteal = new ArrayList<>();
					expiredLifesteal.add(entry.getKey());
				}
			}
			if (expiredLifesteal != null) {
				for (UUID uid : expiredLifesteal) {
					float totalHealed = LIFESTEAL_HEALED.getOrDefault(uid, 0f);
					if (totalHealed > 0) {
						// Look up the player by UUID.
						net.minecraft.class_3222 sp = serverLevel.method_8503().method_3760().method_14602(uid);
						if (sp != null) {
							// Apply 10% of lifesteal healing as a burst on expiry
							float burst = totalHealed * 0.1f;
							sp.method_6025(burst);
							sp.method_7353(net.minecraft.class_2561.method_43470(String.format("Lifesteal expired — +%.1f HP burst!", burst)).method_27692(net.minecraft.class_124.field_1079), true);
						}
					}
					LIFESTEAL_UNTIL.removeLong(uid);
					LIFESTEAL_HEALED.removeFloat(uid);
				}
			}
		}

		// Tick garlic debuffs
		var garlicIt = GARLIC_DEBUFF_UNTIL.object2LongEntrySet().iterator();
		while (garlicIt.hasNext()) {
			var entry = garlicIt.next();
			UUID key = entry.getKey();
			if (entry.getLongValue() <= now) {
				garlicIt.remove();
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					removeModifier(living, net.minecraft.class_5134.field_23721, GARLIC_DEBUFF_DAMAGE_ID);
					removeModifier(living, net.minecraft.class_5134.field_23719, GARLIC_DEBUFF_SPEED_ID);
					removeModifier(living, net.minecraft.class_5134.field_23720, GARLIC_DEBUFF_FLYING_SPEED_ID);
				}
			} else {
				// Periodic damage every 16 ticks
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					// Uses world time, so all garlic victims take their 1 damage on the same
					// ticks, and the first hit comes 0 to 15 ticks after the debuff starts.
					if (now % 16 == 0) {
						living.method_64419(living.method_48923().method_48830(), 1.0f);
					}
				}
			}
		}

		// Tick garlic attack speed debuffs
		var asIt = GARLIC_ATTACK_SPEED_UNTIL.object2LongEntrySet().iterator();
		while (asIt.hasNext()) {
			var entry = asIt.next();
			UUID key = entry.getKey();
			if (entry.getLongValue() <= now) {
				asIt.remove();
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					removeModifier(living, net.minecraft.class_5134.field_23723, GARLIC_ATTACK_SPEED_ID);
				}
			}
		}

		// Tick garlic bomb debuffs
		var bombIt = GARLIC_BOMB_DEBUFF_UNTIL.object2LongEntrySet().iterator();
		while (bombIt.hasNext()) {
			var entry = bombIt.next();
			UUID key = entry.getKey();
			if (entry.getLongValue() <= now) {
				bombIt.remove();
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					removeModifier(living, net.minecraft.class_5134.field_23719, GARLIC_BOMB_SPEED_ID);
					removeModifier(living, net.minecraft.class_5134.field_23721, GARLIC_BOMB_DAMAGE_ID);
					removeModifier(living, net.minecraft.class_5134.field_23720, GARLIC_BOMB_FLY_SPEED_ID);
				}
			}
		}

		// Tick wild garlic debuffs
		var wildGarlicIt = WILD_GARLIC_DEBUFF_UNTIL.object2LongEntrySet().iterator();
		while (wildGarlicIt.hasNext()) {
			var entry = wildGarlicIt.next();
			UUID key = entry.getKey();
			if (entry.getLongValue() <= now) {
				wildGarlicIt.remove();
				net.minecraft.class_1297 entity = serverLevel.method_66347(key);
				if (entity instanceof net.minecraft.class_1309 living) {
					removeModifier(living, net.minecraft.class_5134.field_23719, WILD_GARLIC_SPEED_ID);
					removeModifier(living, net.minecraft.class_5134.field_23721, WILD_GARLIC_DAMAGE_ID);
					removeModifier(living, net.minecraft.class_5134.field_23723, WILD_GARLIC_ATTACK_SPEED_ID);
					if (living.method_5996(net.minecraft.class_5134.field_49076) != null) {
						removeModifier(living, net.minecraft.class_5134.field_49076, WILD_GARLIC_MINING_SPEED_ID);
					}
				}
			}
		}

		tickBatRevivals(serverLevel, now);

		// Tick custom slow effects (e.g. vampire freeze slow)
		tickCustomSlowModifiers(level, now);

		// Tick Vampiric Fury self-debuffs and Mist Form invisibility
		tickFuryDebuffs(serverLevel, now);
		// Applies or removes the Fury and Mist modifiers every pass for every player in this
		// level, so the end of each window takes effect on the next pass without a separate expiry
		// step.
		for (var player : serverLevel.method_18456()) {
			boolean furyActive = isVampiricFuryActive(player, now);
			applyFurySelfModifiers(player, furyActive);
			boolean mistActive = isMistFormActive(player, now);
			// Apply mist form modifiers and sync the mist state to the client
			applyMistFormModifiers(player, mistActive);
			if (player instanceof WerewolfAccess mistAccess) {
				mistAccess.modid$setVampireMistFormActiveClient(mistActive);
			}
			// Pull nearby mobs off the player so they stop attacking
			if (mistActive) {
				// Mobs within 32 blocks that target the mist player lose both their target and
				// their method_6015 value.
				for (net.minecraft.class_1308 mob : serverLevel.method_18467(net.minecraft.class_1308.class, player.method_5829().method_1014(32.0D))) {
					if (mob.method_5968() == player) {
						mob.method_5980(null);
						mob.method_6015(null);
					}
				}
			}
			// Rolling refresh for invisibility: keep it topped up during mist form, remove the short one when mist ends
			if (mistActive && !player.method_6059(net.minecraft.class_1294.field_5905)) {
				player.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5905, 40, 0, false, false, false));
			} else if (!mistActive && player.method_6059(net.minecraft.class_1294.field_5905)) {
				net.minecraft.class_1293 existing = player.method_6112(net.minecraft.class_1294.field_5905);
				if (existing != null && existing.method_5584() <= 40) {
					player.method_6016(net.minecraft.class_1294.field_5905);
				}
			}
		}
	}

    /**
     * Keeps a burning entity at 40 fire ticks on every pass and deals 2 damage when the remaining
     * time is a multiple of 10. An entry ending at 1060 hits at 1050, 1040 and so on. Expired
     * entries and entries whose entity is missing or dead are collected and removed after the
     * loop, and fire is set to 0 on any entity still found.
     */
    private static void tickUnholyFire(class_3218 world, long now) {
        if (!UNHOLY_FIRE_UNTIL.isEmpty()) {
        java.util.List<UUID> expiredUnholy = null;
        for (var it = UNHOLY_FIRE_UNTIL.object2LongEntrySet().iterator(); it.hasNext();) {
            var e = it.next();
            UUID uuid = e.getKey();
            long expire = e.getLongValue();
            if (expire <= now) {
                if (expiredUnholy == null) expiredUnholy = new java.util.ArrayList<>();
                expiredUnholy.add(uuid);
                continue;
            }
            var entity = world.method_66347(uuid);
            if (!(entity instanceof class_1309 living) || !living.method_5805()) {
                if (expiredUnholy == null) expiredUnholy = new java.util.ArrayList<>();
                expiredUnholy.add(uuid);
                continue;
            }
            living.method_20803(40);
            if ((expire - now) % 10L == 0L) {
                living.method_64419(world.method_48963().method_48794(), 2.0F);
            }
            world.method_65096(net.minecraft.class_2398.field_11251, living.method_23317(), living.method_23318() + living.method_17682() * 0.5D, living.method_23321(), 4, 0.25D, 0.35D, 0.25D, 0.0D);
            world.method_65096(net.minecraft.class_2398.field_11237, living.method_23317(), living.method_23318() + living.method_17682() * 0.5D, living.method_23321(), 2, 0.25D, 0.35D, 0.25D, 0.0D);
        }
        if (expiredUnholy != null) {
            for (UUID uid : expiredUnholy) {
                UNHOLY_FIRE_UNTIL.removeLong(uid);
                var entity = world.method_66347(uid);
                if (entity != null) {
                    entity.method_20803(0);
                }
            }
        }
        }
    }

    /**
     * FEAR_UNTIL is not written in this class. While an entry lasts, -0.5 speed is set on every
     * pass, and mobs lose their target and method_6015 value. They are then sent 5 blocks away
     * from the nearest player within 16 blocks, at speed 1.35.
     */
    private static void tickFearedEntities(class_3218 world, long now) {
        if (!FEAR_UNTIL.isEmpty()) {
        java.util.List<UUID> expiredFear = null;
        for (var it = FEAR_UNTIL.object2LongEntrySet().iterator(); it.hasNext();) {
            var e = it.next();
            UUID uuid = e.getKey();
            long expire = e.getLongValue();
            if (expire <= now) {
                if (expiredFear == null) expiredFear = new java.util.ArrayList<>();
                expiredFear.add(uuid);
                continue;
            }
            var entity = world.method_66347(uuid);
            if (!(entity instanceof class_1309 living) || !living.method_5805()) {
                if (expiredFear == null) expiredFear = new java.util.ArrayList<>();
                expiredFear.add(uuid);
                continue;
            }
            setModifier(living, class_5134.field_23719, FEAR_SLOW_ID, -0.5D, class_1322.class_1323.field_6331);
            if (living instanceof class_1308 mob) {
                mob.method_5980(null);
                mob.method_6015(null);
                // Feared mobs run 5 blocks away from the nearest player
                class_1657 nearest = world.method_18460(mob, 16.0D);
                if (nearest != null) {
                    class_243 awayVec = mob.method_73189().method_1020(nearest.method_73189());
                    if (awayVec.method_1027() > 0.001D) {
                        class_243 targetDest = mob.method_73189().method_1019(awayVec.method_1029().method_1021(5.0D));
                        mob.method_5942().method_6337(targetDest.field_1352, targetDest.field_1351, targetDest.field_1350, 1.35D);
                    }
                }
            }
        }
        if (expiredFear != null) {
            for (UUID uid : expiredFear) {
                FEAR_UNTIL.removeLong(uid);
                var entity = world.method_66347(uid);
                if (entity instanceof class_1309 living) {
                    removeModifier(living, class_5134.field_23719, FEAR_SLOW_ID);
                }
            }
        }
        }
    }

    /**
     * Only drops expired shield and protection entries; fastIterator's remove allows changes
     * during the walk.
     */
    private static void tickDarkShieldParticles(class_3218 world, long now) {
        for (var it = DARK_SHIELD_UNTIL.object2LongEntrySet().fastIterator(); it.hasNext();) {
            var entry = it.next();
            if (entry.getLongValue() <= now) {
                it.remove();
            }
        }
        for (var it = DARK_PROTECTION_UNTIL.object2LongEntrySet().fastIterator(); it.hasNext();) {
            var entry = it.next();
            if (entry.getLongValue() <= now) {
                it.remove();
            }
        }
    }

    /**
     * Damage is 4 plus 5% of method_6063, so 20 gives 5. A due entry whose target is missing or
     * dead is removed without damage.
     */
    public static void tickDelayedExplosions(class_3218 world, long now) {
        if (!DELAYED_EXPLOSIONS.isEmpty()) {
        var expIt = DELAYED_EXPLOSIONS.iterator();
        while (expIt.hasNext()) {
            DelayedExplosion exp = expIt.next();
            if (exp.explodeAt <= now) {
                expIt.remove();
                var entity = world.method_66347(exp.targetUuid);
                if (entity instanceof class_1309 target && target.method_5805()) {
                    world.method_65096(net.minecraft.class_2398.field_11236,
                        target.method_23317(), target.method_23318() + target.method_17682() * 0.5D, target.method_23321(),
                        1, 0.0D, 0.0D, 0.0D, 0.0D);
                    float damage = 4.0F + target.method_6063() * 0.05F;
                    target.method_64419(world.method_48963().method_48831(), damage);
                }
            }
        }
        }
    }

    /**
     * While frozen, horizontal motion is zeroed and upward motion clipped to 0, method_32317 is
     * raised to at least 180, particles appear every 10 ticks and 3 damage lands every 20 world
     * ticks. At the end the three freeze modifiers are removed and method_32317 is set to 40.
     */
    private static void tickFrozenEntities(class_3218 world, long now) {
        if (!FROZEN_UNTIL.isEmpty()) {
        for (var iterator = FROZEN_UNTIL.object2LongEntrySet().fastIterator(); iterator.hasNext();) {
            var entry = iterator.next();
            class_1309 target = findLiving(world, entry.getKey());
            // A target not found in this level may be in another one, so its entry is kept a
            // while after expiry. A dead or expired target found here has its modifiers removed.
            if (target == null) {
                if (entry.getLongValue() + 200L <= now) {
                    iterator.remove();
                }
                continue;
            }
            if (!target.method_5805() || entry.getLongValue() <= now) {
                removeModifier(target, class_5134.field_23719, MOD_FREEZE_SLOW);
                removeModifier(target, class_5134.field_23724, MOD_FREEZE_NO_ARMOR);
                removeModifier(target, class_5134.field_23725, MOD_FREEZE_NO_TOUGHNESS);
                target.method_32317(40);
                iterator.remove();
                continue;
            }

            class_243 motion = target.method_18798();
            // Math.min keeps downward motion but cancels upward motion, so a frozen entity can
            // fall but not rise.
            target.method_18800(0.0D, Math.min(0.0D, motion.field_1351), 0.0D);
            target.field_6037 = true;
            target.method_32317(Math.max(target.method_32312(), 180));

            if (now % 10L == 0L) {
                world.method_65096(net.minecraft.class_2398.field_28013,
                    target.method_23317(), target.method_23318() + target.method_17682() * 0.55D, target.method_23321(),
                    6, 0.22D, 0.35D, 0.22D, 0.02D);
            }
            if (now % 20L == 0L) {
                target.method_64419(world.method_48963().method_48836(), 3.0F);
                world.method_8396(null, target.method_24515(), class_3417.field_27853, class_3419.field_15248, 0.45F, 1.1F);
            }
        }
        }
    }

    /**
     * Rewrites each active slow on every pass as scale - 1: 0.35 gives -0.65. On expiry or death,
     * all custom slow ids are cleared from the entity, matching the one entry per entity that the
     * map allows. Jump suppression, the Claw Flurry debuff and action suppression expire here too.
     * Entities not found keep their slow entry for 200 ticks past expiry.
     */
    private static void tickCustomSlowModifiers(class_3218 world, long now) {
        for (Iterator<Map.Entry<UUID, SlowState>> iterator = CUSTOM_SLOWS.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<UUID, SlowState> entry = iterator.next();
            SlowState state = entry.getValue();
            class_1309 target = findLiving(world, entry.getKey());
            if (target == null) {
                // Keep the entry a while after expiry in case the entity is only unloaded
                if (state.until() + 200L <= now) {
                    iterator.remove();
                }
                continue;
            }
            if (!target.method_5805() || state.until() <= now) {
                clearCustomSlowModifiers(target);
                iterator.remove();
                continue;
            }
            setModifier(target, class_5134.field_23719, state.modifierId(), state.scale() - 1.0D, class_1322.class_1323.field_6331);
        }
        for (var jumpIterator = JUMP_SUPPRESSED_UNTIL.object2LongEntrySet().fastIterator(); jumpIterator.hasNext();) {
            var entry = jumpIterator.next();
            if (entry.getLongValue() <= now) {
                jumpIterator.remove();
            }
        }
        for (var clawFlurryIterator = CLAW_FLURRY_DEBUFF_UNTIL.object2LongEntrySet().fastIterator(); clawFlurryIterator.hasNext();) {
            var entry = clawFlurryIterator.next();
            if (entry.getLongValue() <= now) {
                UUID entityId = entry.getKey();
                class_1309 entity = findLiving(world, entityId);
                if (entity != null) {
                    // The Claw Flurry ids are built inline here, not held in fields.
                    removeModifier(entity, class_5134.field_23723, class_2960.method_60655("mythic_moon", "claw_flurry_attack_slow"));
                    removeModifier(entity, class_5134.field_49076, class_2960.method_60655("mythic_moon", "claw_flurry_mining_slow"));
                }
                clawFlurryIterator.remove();
            }
        }
        for (var suppressIterator = ACTION_SUPPRESSED_UNTIL.object2LongEntrySet().fastIterator(); suppressIterator.hasNext();) {
            var entry = suppressIterator.next();
            if (entry.getLongValue() <= now) {
                suppressIterator.remove();
            }
        }
    }

    /**
     * -0.05 per stack: 7 stacks give -0.35. Unlike CUSTOM_SLOWS, an entry whose entity is not
     * found in this level is removed at once.
     */
    private static void tickFuryDebuffs(class_3218 world, long now) {
        for (Iterator<Map.Entry<UUID, FuryDebuff>> iterator = VAMPIRIC_FURY_DEBUFFS.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<UUID, FuryDebuff> entry = iterator.next();
            class_1309 target = findLiving(world, entry.getKey());
            if (target == null || !target.method_5805() || entry.getValue().until() <= now) {
                if (target != null) {
                    removeModifier(target, class_5134.field_23719, MOD_FURY_TARGET_SLOW);
                }
                iterator.remove();
                continue;
            }
            double amount = -0.05D * entry.getValue().stacks();
            setModifier(target, class_5134.field_23719, MOD_FURY_TARGET_SLOW, amount, class_1322.class_1323.field_6331);
        }
    }

    // Looks up players in this world first, then any loaded entity
    private static class_1309 findLiving(class_3218 world, UUID id) {
        // A player is returned only when in this level; otherwise the lookup falls through to
        // method_66347 on this level, which returns null unless it finds a living entity there.
        class_3222 player = world.method_8503().method_3760().method_14602(id);
        if (player != null && player.method_51469() == world) {
            return player;
        }
        var entity = world.method_66347(id);
        return entity instanceof class_1309 living ? living : null;
    }

    /**
     * One slow per entity: all known slow ids are removed first and the new SlowState overwrites
     * the old, so a weaker slow replaces a stronger one still running. Scale is clamped to 0..1:
     * 0.35 gives a -0.65 modifier and 0 gives -1.
     */
    public static void setCustomSlow(class_1309 entity, long until, float scale, class_2960 modifierId) {
        clearCustomSlowModifiers(entity);
        CUSTOM_SLOWS.put(entity.method_5667(), new SlowState(until, class_3532.method_15363(scale, 0.0F, 1.0F), modifierId));
        setModifier(entity, class_5134.field_23719, modifierId, class_3532.method_15363(scale, 0.0F, 1.0F) - 1.0D, class_1322.class_1323.field_6331);
    }

    /**
     * Includes ground_slam_slow, built inline here, so a later setCustomSlow also ends a ground
     * slam slow.
     */
    private static void clearCustomSlowModifiers(class_1309 entity) {
        removeModifier(entity, class_5134.field_23719, MOD_DRAIN_SLOW);
        removeModifier(entity, class_5134.field_23719, MOD_DRAIN_SELF_SLOW);
        removeModifier(entity, class_5134.field_23719, MOD_BLOOD_WAVE_SLOW);
        removeModifier(entity, class_5134.field_23719, MOD_LIGHTNING_SLOW);
        removeModifier(entity, class_5134.field_23719, MOD_FREEZE_SLOW);
        removeModifier(entity, class_5134.field_23719, MOD_ACTION_SUPPRESS_SLOW);
        removeModifier(entity, class_5134.field_23719, MOD_UPPERCLAW_POST_SLOW);
        removeModifier(entity, class_5134.field_23719, class_2960.method_60655("mythic_moon", "ground_slam_slow"));
    }

    /**
     * The same end tick goes to action suppression, jump suppression and a 0.0 custom slow. Two
     * effects at amplifier 255 run for the same duration. Example: 80 ticks at tick 1000 ends all
     * of them at 1080.
     */
    public static void suppressEntityActions(class_1309 entity, long durationTicks) {
        long until = entity.method_73183().method_75260() + durationTicks;
        ACTION_SUPPRESSED_UNTIL.put(entity.method_5667(), until);
        JUMP_SUPPRESSED_UNTIL.put(entity.method_5667(), until);
        setCustomSlow(entity, until, 0.0F, MOD_ACTION_SUPPRESS_SLOW);
        entity.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, (int) durationTicks, 255, false, false, true));
        entity.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5901, (int) durationTicks, 255, false, false, true));
    }

    /**
     * Missing entries read 0, which counts as not suppressed.
     */
    public static boolean isActionSuppressed(class_1309 entity) {
        return ACTION_SUPPRESSED_UNTIL.getOrDefault(entity.method_5667(), 0L) > entity.method_73183().method_75260();
    }

    public static boolean isJumpSuppressed(class_1309 entity) {
        return JUMP_SUPPRESSED_UNTIL.getOrDefault(entity.method_5667(), 0L) > entity.method_73183().method_75260();
    }

    /**
     * Multiplies factors in order: custom slow scale, then fury debuff (1 - 0.05 * stacks), then
     * freeze sets 0, and fear, mist, Fury and Ambush can only multiply that 0. Example: slow 0.35
     * with Fury active gives 0.35 * 2 = 0.7.
     */
    public static float getAirSpeedScale(net.minecraft.class_1297 entity) {
        long now = entity.method_73183().method_75260();
        float scale = 1.0F;
        SlowState slow = CUSTOM_SLOWS.get(entity.method_5667());
        if (slow != null && slow.until() > now) {
            scale *= slow.scale();
        }
        FuryDebuff debuff = VAMPIRIC_FURY_DEBUFFS.get(entity.method_5667());
        if (debuff != null && debuff.until() > now) {
            scale *= Math.max(0.0F, 1.0F - 0.05F * debuff.stacks());
        }
        if (FROZEN_UNTIL.getOrDefault(entity.method_5667(), 0L) > now) {
            scale = 0.0F;
        }
        if (FEAR_UNTIL.getOrDefault(entity.method_5667(), 0L) > now) {
            scale *= 0.5F;
        }
        if (MIST_FORM_UNTIL.getOrDefault(entity.method_5667(), 0L) > now) {
            scale *= 0.65F;
        }
        if (VAMPIRIC_FURY_UNTIL.getOrDefault(entity.method_5667(), 0L) > now) {
            scale *= 2.0F;
        }
        if (AMBUSH_BOOST_UNTIL.getOrDefault(entity.method_5667(), 0L) > now) {
            scale *= 1.6F;
        }
        return scale;
    }

    /**
     * Applies only to vampire-infected WerewolfAccess entities. Protection (0.1, reflecting 30% of
     * the original amount) takes priority over the shield (0.2, reflecting 20%). Reflection is
     * skipped during the fatal-hit preview, so the check alone does not damage the attacker. Then
     * 2.5% per DR level, and 4% per magic resist level for magic sources. Example: 20 with shield
     * and DR 4 gives 20 * 0.2 = 4, then 4 * 0.9 = 3.6.
     */
    public static float modifyVampireIncomingDamage(class_1309 self, class_1282 source, float amount) {
        if (!(self instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) {
            return amount;
        }

        float result = amount;
        long now = self.method_73183().method_75260();
        // Dark protection and dark shield reduce the hit and reflect part of it to the attacker
        if (DARK_PROTECTION_UNTIL.getOrDefault(self.method_5667(), 0L) > now) {
            class_1297 entity = source.method_5529();
            if (!previewingIncomingDamage && entity instanceof class_1309 living && living != self && self.method_73183() instanceof class_3218 world) {
                living.method_64419(world.method_48963().method_48831(), amount * 0.3F);
            }
            result *= 0.1F;
        } else if (DARK_SHIELD_UNTIL.getOrDefault(self.method_5667(), 0L) > now) {
            class_1297 entity = source.method_5529();
            if (!previewingIncomingDamage && entity instanceof class_1309 living && living != self && self.method_73183() instanceof class_3218 world) {
                living.method_64419(world.method_48963().method_48831(), amount * 0.2F);
            }
            result *= 0.2F;
        }

        int drLevel = access.modid$getVampireDRLevel();
        if (drLevel > 0) {
            result *= Math.max(0.0F, 1.0F - 0.025F * drLevel);
        }

        int magicLevel = access.modid$getVampireMagicResistLevel();
        if (magicLevel > 0 && isMagicDamage(source)) {
            result *= Math.max(0.0F, 1.0F - 0.04F * magicLevel);
        }
        return result;
    }

    /**
     * Returns true when the reduced hit would reach the current value of method_6032. Sun damage
     * and the two listed damage types are not blocked. The preview flag is set inside try/finally,
     * so an exception cannot leave reflection switched off.
     */
    public static boolean shouldBlockFatalUndeadVampireHit(class_1309 self, class_1282 source, float amount) {
        if (!(self instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) {
            return false;
        }
        if (VampireEvents.isSunDamaging) {
            return false;
        }
        if (self instanceof class_3222 sp && VampireEvents.isExposedToSun(sp)) {
            return false;
        }
        if (source.method_49708(class_8111.field_42347) || source.method_49708(class_8111.field_44869)) {
            return false;
        }

        float finalAmount;
        try {
            previewingIncomingDamage = true;
            finalAmount = modifyVampireIncomingDamage(self, source, amount);
        } finally {
            previewingIncomingDamage = false;
        }
        return finalAmount >= self.method_6032();
    }

    private static boolean isSimplePhysicalAttack(class_1282 source) {
        // Damage types counted as a plain physical hit
        return source.method_49708(class_8111.field_42320)
                || source.method_49708(class_8111.field_42360);
    }

    private static boolean isMagicDamage(class_1282 source) {
        // Damage types treated as magic
        return source.method_49708(class_8111.field_42349)
                || source.method_49708(class_8111.field_42329)
                || source.method_49708(class_8111.field_42351)
                || source.method_49708(class_8111.field_42333)
                || source.method_49708(class_8111.field_42350);
    }

    /**
     * The first two steps apply to any attacker: freeze leaves 20%, and fury debuff stacks take 5%
     * each. For vampire players, in order: protection (a + 1) * 1.1, Deadly Step (a + 2) * 1.2
     * once, screech mark 1.3x, Fury (a + 4) * 1.34 with a stack on the target, then lifesteal from
     * the final amount. Example: 10 with Fury only gives 14 * 1.34 = 18.76, and lifesteal would
     * heal 5.628.
     */
    public static float modifyVampireOutgoingDamage(class_1297 attacker, class_1309 target, float amount) {
        long now = attacker.method_73183().method_75260();

        if (FROZEN_UNTIL.getOrDefault(attacker.method_5667(), 0L) > now) {
            amount *= 0.2f;
        }

        FuryDebuff attackerDebuff = VAMPIRIC_FURY_DEBUFFS.get(attacker.method_5667());
        if (attackerDebuff != null && attackerDebuff.until() > now) {
            amount *= Math.max(0.0f, 1.0f - 0.05f * attackerDebuff.stacks());
        }

        if (attacker instanceof class_3222 player && player instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
            if (DARK_PROTECTION_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
                amount = (amount + 1.0f) * 1.10f;
            }
            if (DEADLY_STEP_NEXT_HIT_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
                amount = (amount + 2.0f) * 1.20f;
                DEADLY_STEP_NEXT_HIT_UNTIL.removeLong(player.method_5667());
            }

            ScreechMark mark = SCREECH_MARKS.get(target.method_5667());
            if (mark != null) {
                if (mark.until() > now && mark.casterId().equals(player.method_5667())) {
                    amount *= 1.30f;
                    if (target.method_73183() instanceof class_3218 level) {
                        WerewolfCombat.applyTrueDamage(level, target, 2.0f, player);
                    }
                    player.method_6025(4.0f);
                    SCREECH_MARKS.remove(target.method_5667());
                } else if (mark.until() <= now) {
                    SCREECH_MARKS.remove(target.method_5667());
                }
            }

            if (isVampiricFuryActive(player, now)) {
                amount = (amount + 4.0f) * 1.34f;
                FuryDebuff old = VAMPIRIC_FURY_DEBUFFS.get(target.method_5667());
                // Stacks are capped at 20, and each hit resets the window to 100 ticks (2 * 50).
                int stacks = Math.min(20, (old == null ? 0 : old.stacks()) + 1);
                VAMPIRIC_FURY_DEBUFFS.put(target.method_5667(), new FuryDebuff(stacks, now + 2 * 50L));
                setModifier(target, class_5134.field_23719, MOD_FURY_TARGET_SLOW, -0.05 * stacks, class_1322.class_1323.field_6331);
                target.method_6092(new class_1293(class_1294.field_5909, 3 * 20, 1, false, false, false));
                target.method_6092(new class_1293(class_1294.field_5911, 3 * 20, 0, false, false, false));
            }

            if (LIFESTEAL_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
                float rawHeal = amount * 0.30f;
                if (rawHeal > 0.0f) {
                    player.method_6025(rawHeal);
                    LIFESTEAL_HEALED.put(player.method_5667(), LIFESTEAL_HEALED.getOrDefault(player.method_5667(), 0.0f) + rawHeal);
                }

                // The player's stacks are capped at 16 (+0.8 speed) and the target's at 12 (-0.6);
                // both windows are reset by each hit.
                int pStacks = Math.min(16, LIFESTEAL_SPEED_STACKS.getOrDefault(player.method_5667(), 0) + 1);
                LIFESTEAL_SPEED_STACKS.put(player.method_5667(), pStacks);
                LIFESTEAL_SPEED_EXPIRE.put(player.method_5667(), now + 100L);
                setModifier(player, class_5134.field_23719, MOD_LIFESTEAL_PLAYER_SPEED, 0.05 * pStacks, class_1322.class_1323.field_6331);
                setModifier(player, class_5134.field_23720, MOD_LIFESTEAL_PLAYER_AIR_SPEED, 0.05 * pStacks, class_1322.class_1323.field_6331);

                int tStacks = Math.min(12, LIFESTEAL_STACKS.getOrDefault(target.method_5667(), 0) + 1);
                LIFESTEAL_STACKS.put(target.method_5667(), tStacks);
                LIFESTEAL_SLOW_EXPIRE.put(target.method_5667(), now + 4L * 20L);
                setModifier(target, class_5134.field_23719, MOD_LIFESTEAL_TARGET_SLOW, -0.05 * tStacks, class_1322.class_1323.field_6331);
                setModifier(target, class_5134.field_23720, MOD_LIFESTEAL_TARGET_AIR_SLOW, -0.05 * tStacks, class_1322.class_1323.field_6331);
                target.method_6092(new class_1293(class_1294.field_5911, 4 * 20, 0, false, false, false));
            }
        }

        return amount;
    }

    /**
     * Each kill during Fury adds up to 60 ticks, until 600 bonus ticks in total: the 10th kill
     * brings the bonus to 600, and later kills add nothing. The kill counter is raised whether or
     * not Fury is active.
     */
    public static void onVampireKill(class_3222 player) {
        long now = player.method_51469().method_75260();
        if (isVampiricFuryActive(player, now)) {
            int bonus = VAMPIRIC_FURY_BONUS_TICKS.getOrDefault(player.method_5667(), 0);
            if (bonus < 30 * 20) {
                int add = Math.min(60, 30 * 20 - bonus);
                VAMPIRIC_FURY_BONUS_TICKS.put(player.method_5667(), bonus + add);
                VAMPIRIC_FURY_UNTIL.put(player.method_5667(), VAMPIRIC_FURY_UNTIL.getLong(player.method_5667()) + add);
            }
        }
        if (player instanceof WerewolfAccess access) {
            access.modid$setVampireKills(access.modid$getVampireKills() + 1);
        }
    }

    /**
     * Transformed werewolves only. Sets a 10-tick boost window and a +0.60 speed modifier, and
     * plays a sound.
     */
    public static void handleAmbushSprintStart(class_3222 player) {
        if (!(player instanceof WerewolfAccess access)) return;
        if (!access.modid$isWerewolfInfected() || !WerewolfUtil.isTransformed(access, player.method_51469())) return;

        long now = player.method_51469().method_75260();
        AMBUSH_BOOST_UNTIL.put(player.method_5667(), now + 10L);
        setModifier(player, class_5134.field_23719, AMBUSH_SPEED_MODIFIER_ID, 0.60d, class_1322.class_1323.field_6331);
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_49045, class_3419.field_15248, 1.0F, 1.5F);
    }

    private static boolean isVampiricFuryActive(class_1297 entity, long now) {
        return VAMPIRIC_FURY_UNTIL.getOrDefault(entity.method_5667(), 0L) > now;
    }

    private static boolean isMistFormActive(class_1297 entity, long now) {
        return MIST_FORM_UNTIL.getOrDefault(entity.method_5667(), 0L) > now;
    }

    public static boolean isMistFormActivePublic(class_1297 entity, long now) {
        return MIST_FORM_UNTIL.getOrDefault(entity.method_5667(), 0L) > now;
    }

    /**
     * A VampireEntity keeps its own flag. For other entities only DARK_SHIELD_UNTIL is read, not
     * the protection map.
     */
    public static boolean isDarkShieldActive(class_1297 entity) {
        if (entity instanceof VampireEntity ve) {
            return ve.isDarkShieldActive();
        }
        return DARK_SHIELD_UNTIL.getOrDefault(entity.method_5667(), 0L) > entity.method_73183().method_75260();
    }

    /**
     * Ends mist at once: the entry, the modifiers, any field_5905 effect regardless of its
     * remaining time, and the client flag for players.
     */
    public static void breakMistForm(class_1309 entity) {
        MIST_FORM_UNTIL.removeLong(entity.method_5667());
        applyMistFormModifiers(entity, false);
        entity.method_6016(class_1294.field_5905);
        if (entity instanceof class_3222 sp && sp instanceof WerewolfAccess mistAccess) {
            mistAccess.modid$setVampireMistFormActiveClient(false);
        }
    }

    private static void applyFurySelfModifiers(class_1309 entity, boolean active) {
        if (active) {
            setModifier(entity, class_5134.field_23719, MOD_FURY_SELF_SPEED, 1.00d, class_1322.class_1323.field_6331);
            setModifier(entity, class_5134.field_23723, MOD_FURY_SELF_ATTACK_SPEED, 0.80d, class_1322.class_1323.field_6331);
        } else {
            removeModifier(entity, class_5134.field_23719, MOD_FURY_SELF_SPEED);
            removeModifier(entity, class_5134.field_23723, MOD_FURY_SELF_ATTACK_SPEED);
        }
    }

    /**
     * Entities without the attribute are skipped without error.
     */
    public static void setModifier(class_1309 entity, net.minecraft.class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance == null) {
            return;
        }
        instance.method_55696(new class_1322(id, amount, operation));
    }

    public static void removeModifier(class_1309 entity, net.minecraft.class_6880<class_1320> attribute, class_2960 id) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance != null) {
            instance.method_6200(id);
        }
    }

    /**
     * Clears the player's cooldowns, windows, stacks and slows. Screech marks and pending strikes
     * are removed whether the player is caster or target. In HYPNOTIZED_ENTITIES, entries are
     * removed when the player is the mob or the controller. The other hypnosis maps are filtered
     * by the player's own UUID as key.
     */
    public static void resetVampireRuntimeState(class_3222 player) {
        java.util.UUID id = player.method_5667();

        LAST_HYPNOSIS_TICK.removeLong(id);
        LAST_BAT_TOGGLE_TICK.removeLong(id);
        LAST_SCREECH_TICK.removeLong(id);
        LAST_SIPHON_TICK.removeLong(id);
        LAST_SHADOW_STEP_TICK.removeLong(id);
        LAST_SHIELD_TICK.removeLong(id);
        LAST_BLOOD_SUCK_TICK.remove(id);
        LAST_HEMATURGY_TICK.remove(id);
        LAST_BLOOD_DAGGERS_TICK.remove(id);
        LAST_BLOOD_RITUAL_TICK.remove(id);
        LAST_MIST_FORM_TICK.remove(id);
        LAST_MAGIC_HAND_TICK.remove(id);
        LAST_PARASITIC_BEAM_TICK.remove(id);
        LAST_BLOOD_SPEAR_TICK.remove(id);
        LAST_BLOOD_WAVE_TICK.remove(id);
        LAST_VAMPIRIC_AURA_TICK.remove(id);
        LAST_UNDEAD_HORDE_TICK.remove(id);
        LAST_NIGHT_VISION_TICK.remove(id);
        LAST_FREEZE_TICK.remove(id);
        LAST_EARTH_SPIKES_TICK.remove(id);
        LAST_METEORITE_TICK.remove(id);
        LAST_VAMPIRE_GLOBAL_ABILITY_TICK.removeLong(id);

        DARK_SHIELD_UNTIL.removeLong(id);
        DARK_PROTECTION_UNTIL.removeLong(id);
        DEADLY_STEP_NEXT_HIT_UNTIL.removeLong(id);
        MIST_FORM_UNTIL.removeLong(id);
        LIFESTEAL_UNTIL.removeLong(id);
        LIFESTEAL_HEALED.removeFloat(id);
        LIFESTEAL_STACKS.removeInt(id);
        VAMPIRIC_FURY_UNTIL.removeLong(id);
        VAMPIRIC_FURY_BONUS_TICKS.removeInt(id);
        VAMPIRIC_FURY_DEBUFFS.remove(id);
        SCREECH_MARKS.entrySet().removeIf(entry -> id.equals(entry.getKey()) || id.equals(entry.getValue().casterId()));
        PENDING_LIGHTNING_STRIKES.removeIf(strike -> id.equals(strike.casterId()) || id.equals(strike.targetId()));
        CUSTOM_SLOWS.remove(id);
        clearCustomSlowModifiers(player);

        JUMP_SUPPRESSED_UNTIL.removeLong(id);
        ACTION_SUPPRESSED_UNTIL.removeLong(id);
        FROZEN_UNTIL.removeLong(id);

        player.method_5648(false);

        HYPNOSIS_END_TIME.entrySet().removeIf(e -> id.equals(e.getKey()));
        HYPNOSIS_MOVE_TARGET.entrySet().removeIf(e -> id.equals(e.getKey()));
        HYPNOSIS_ATTACK_TARGET.entrySet().removeIf(e -> id.equals(e.getKey()));
        HYPNOSIS_LAST_STRIKE_TICK.removeLong(id);
        HYPNOTIZED_ENTITIES.entrySet().removeIf(e -> id.equals(e.getKey()) || id.equals(e.getValue()));

    }

    /**
     * The revival is due 100 ticks after the call. A repeat call for the same bat overwrites the
     * schedule, and a null killer is stored as null.
     */
    public static void scheduleVampireRevival(class_1420 bat, class_1297 killer) {
        long now = bat.method_73183().method_75260();
        BAT_REVIVALS.put(bat.method_5667(), new BatRevivalState(bat.method_5667(), killer != null ? killer.method_5667() : null, now + 100L));
    }

    /**
     * A bat missing from this level or dead loses its revival. Otherwise, while method_5858 to its
     * killer is above 4.0, it is nudged 0.2 per pass toward a point 1.5 above the killer. At the
     * revival tick a VampireEntity is spawned at the bat with full health and two 600-tick
     * effects, and the bat is removed whether or not the spawn worked.
     */
    private static void tickBatRevivals(class_3218 level, long now) {
        if (BAT_REVIVALS.isEmpty()) {
            return;
        }

        var iterator = BAT_REVIVALS.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            BatRevivalState state = entry.getValue();
            class_1297 bat = level.method_66347(state.batId());
            if (bat == null || !bat.method_5805()) {
                iterator.remove();
                continue;
            }

            // Pull the bat toward its killer while it waits to revive
            if (state.killerId() != null) {
                class_1297 killer = level.method_66347(state.killerId());
                if (killer != null && killer.method_5805() && bat.method_5858(killer) > 4.0) {
                    class_243 dir = killer.method_73189().method_1031(0, 1.5, 0).method_1020(bat.method_73189()).method_1029().method_1021(0.20);
                    bat.method_18799(bat.method_18798().method_1019(dir));
                }
            }

            if (now < state.revivalTick()) {
                continue;
            }

            VampireEntity vampire = com.example.werewolf.entity.ModEntities.VAMPIRE.method_5883(level, class_3730.field_16461);
            if (vampire != null) {
                vampire.method_5814(bat.method_23317(), bat.method_23318(), bat.method_23321());
                vampire.method_6033(vampire.method_6063());
                vampire.method_6092(new class_1293(class_1294.field_5907, 30 * 20, 0, false, false, false));
                vampire.method_6092(new class_1293(class_1294.field_5910, 30 * 20, 0, false, false, false));
                level.method_8649(vampire);
            }
            bat.method_31472();
            iterator.remove();
        }
    }

    public static boolean isGarlicDebuffActive(class_1309 entity) {
        return GARLIC_DEBUFF_UNTIL.getOrDefault(entity.method_5667(), 0L) > entity.method_73183().method_75260();
    }



    /**
     * Refuses while action-suppressed, while grabbing for any name but "Grab" (with a message),
     * and within 40 ticks of the last global stamp. Unlike the vampire gate it does not stamp;
     * callers write LAST_WEREWOLF_GLOBAL_ABILITY_TICK themselves after their target checks.
     */
    public static boolean tryUseWerewolfAbility(class_3222 player, String abilityName) {
        if (isActionSuppressed(player)) return false;
        if (WerewolfEvents.isGrabbing(player) && !"Grab".equalsIgnoreCase(abilityName)) {
            player.method_7353(class_2561.method_43470("Cannot use other abilities while grabbing!").method_27692(class_124.field_1061), true);
            return false;
        }

        long now = player.method_51469().method_75260();
        long lastGlobal = LAST_WEREWOLF_GLOBAL_ABILITY_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - lastGlobal < 40L) return false;

        return true;
    }

    /**
     * Gap of 140 ticks (350 through checkCooldown), then the global gate. A MagicHandEntity spawns
     * 0.5 ahead of the eye with the owner, the look vector and the current mode 0..4, which
     * defaults to 0.
     */
    public static void handleVampireMagicHand(class_3222 player) {
        if (!(player instanceof WerewolfAccess wp) || !wp.modid$isVampireInfected()) {
            return;
        }
        if (!wp.modid$hasVampireMagicHand()) {
            player.method_7353(class_2561.method_43470("Magic Ball is not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long now = player.method_51469().method_75260();
        long cooldownTicks = 350;
        if (!checkCooldown(player, LAST_MAGIC_HAND_TICK, cooldownTicks, "Magic Ball", now)) return;

        if (!tryUseVampireAbility(player, "Magic Ball")) return;

        LAST_MAGIC_HAND_TICK.put(player.method_5667(), now);
        int mode = MAGIC_HAND_MODE.getOrDefault(player.method_5667(), 0);
        String[] modes = {"Hook", "Push", "Launch", "Squeeze", "Slam"};

        class_243 look = player.method_5720().method_1029();
        class_243 start = player.method_5836(1.0F).method_1019(look.method_1021(0.5));

        class_3218 level = player.method_51469();
        MagicHandEntity hand = ModEntities.MAGIC_HAND.method_5883(level, class_3730.field_16461);
        if (hand != null) {
            hand.setOwner(player.method_5667(), player.method_5628(), look);
            hand.setMode(mode);
            hand.method_5814(start.field_1352, start.field_1351, start.field_1350);
            level.method_8649(hand);
        }

        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14858, class_3419.field_15248, 1.0F, 1.2F);
    }

    /**
     * (current + 1) % 5 wraps 4 back to 0. There is no cooldown, and the mode is kept in a
     * concurrent map.
     */
    public static void handleVampireMagicHandCycle(class_3222 player) {
        if (!(player instanceof WerewolfAccess wp) || !wp.modid$isVampireInfected()) {
            return;
        }

        if (!wp.modid$hasVampireMagicHand()) return;

        int currentMode = MAGIC_HAND_MODE.getOrDefault(player.method_5667(), 0);
        int nextMode = (currentMode + 1) % 5;
        MAGIC_HAND_MODE.put(player.method_5667(), nextMode);
        String[] modes = {"Hook", "Push", "Launch", "Squeeze", "Slam"};
        player.method_7353(class_2561.method_43470("Magic Ball mode: " + modes[nextMode]).method_27692(class_124.field_1076), true);
    }

    public static void pauseVampireCooldownsForPlayer(class_3222 player) {
    }

    /**
     * Adds 1 only to an existing entry; a missing id stays missing.
     */
    private static void incrementMap(Map<UUID, Long> map, UUID id) {
        if (map.containsKey(id)) map.put(id, map.get(id) + 1);
    }

    /**
     * Gap of 240 ticks. Crouching makes 11 rings of radius 1 to 11, one every 2 ticks, each with
     * max(8, (int) (2 * pi * r)) points: r = 1 gives 8 and r = 5 gives 31. Standing makes 20 steps
     * along the horizontal look, one every 2 ticks, with side spikes past step 5 spreading 0.45
     * per step (step 10 gives 2.25 each side). Each task reads the player's position when it runs,
     * and returns early if the player is dead.
     */
    public static void handleVampireEarthSpikes(class_3222 player) {
        if (!(player instanceof WerewolfAccess wp) || !wp.modid$isVampireInfected()) {
            return;
        }

        if (!wp.modid$hasVampireEarthSpikes()) {
            player.method_7353(class_2561.method_43470("Earth Spikes not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long cooldownTicks = 600;
        if (!checkCooldown(player, LAST_EARTH_SPIKES_TICK, cooldownTicks, "Earth Spikes", now)) return;

        if (!tryUseVampireAbility(player, "Earth Spikes")) return;

        LAST_EARTH_SPIKES_TICK.put(player.method_5667(), now);

        class_3218 level = player.method_51469();
        boolean isCrouching = player.method_18276();

        if (isCrouching) {
            for (int r = 1; r <= 11; r++) {
                final int radius = r;
                WerewolfEvents.scheduleTask(r * 2, () -> {
                    if (!player.method_5805()) return;
                    int numPoints = Math.max(8, (int)(2 * Math.PI * radius));
                    for (int i = 0; i < numPoints; i++) {
                        double angle = 2.0 * Math.PI * i / numPoints;
                        double dx = Math.cos(angle) * radius;
                        double dz = Math.sin(angle) * radius;

                        class_2338 spikePos = findGround(level, player.method_23317() + dx, player.method_23318(), player.method_23321() + dz);
                        spawnCrouchSpike(level, player, spikePos);
                    }
                    
                    class_2338 playerPos = player.method_24515();
                    level.method_8396(null, playerPos, class_3417.field_28033, class_3419.field_15248, 0.8F, 0.8F);
                });
            }
        } else {
            class_243 look = player.method_5720();
            class_243 lookHorizontal = new class_243(look.field_1352, 0.0, look.field_1350).method_1029();
            class_243 perp = new class_243(-lookHorizontal.field_1350, 0.0, lookHorizontal.field_1352).method_1029();

            for (int step = 1; step <= 20; step++) {
                final int currentStep = step;
                WerewolfEvents.scheduleTask(step * 2, () -> {
                    if (!player.method_5805()) return;

                    class_243 centerVec = player.method_73189().method_1019(lookHorizontal.method_1021(currentStep));
                    class_2338 centerPos = findGround(level, centerVec.field_1352, centerVec.field_1351, centerVec.field_1350);
                    spawnNonCrouchSpike(level, player, centerPos);

                    if (currentStep > 5) {
                        double spreadDist = (currentStep - 5) * 0.45;

                        class_243 leftVec = centerVec.method_1019(perp.method_1021(spreadDist));
                        class_2338 leftPos = findGround(level, leftVec.field_1352, leftVec.field_1351, leftVec.field_1350);
                        spawnNonCrouchSpike(level, player, leftPos);

                        class_243 rightVec = centerVec.method_1019(perp.method_1021(-spreadDist));
                        class_2338 rightPos = findGround(level, rightVec.field_1352, rightVec.field_1351, rightVec.field_1350);
                        spawnNonCrouchSpike(level, player, rightPos);
                    }

                    level.method_8396(null, centerPos, class_3417.field_28033, class_3419.field_15248, 0.9F, 1.1F);
                    level.method_65096(class_2398.field_11205, centerPos.method_10263() + 0.5, centerPos.method_10264() + 0.5, centerPos.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.1);
                });
            }
        }
    }

    /**
     * Needs both blocks replaceable. Both are registered in ACTIVE_EARTH_SPIKES, two field_28048
     * blocks are placed, and 4 true damage plus bleeding go to living entities in the grown box.
     * The spike lasts 60 ticks if it hit anyone, 20 otherwise. Blocks are cleared only if they are
     * still field_28048, and the positions stay registered 5 ticks longer.
     */
    private static void spawnCrouchSpike(class_3218 level, class_3222 player, class_2338 spikePos) {
        class_2338 above = spikePos.method_10084();
        if (!isReplaceable(level, spikePos) || !isReplaceable(level, above)) return;

        WerewolfEvents.ACTIVE_EARTH_SPIKES.add(spikePos);
        WerewolfEvents.ACTIVE_EARTH_SPIKES.add(above);

        level.method_8652(spikePos, class_2246.field_28048.method_9564().method_11657(class_5689.field_28050, class_2350.field_11036).method_11657(class_5689.field_28051, class_5691.field_28068), 3);
        level.method_8652(above, class_2246.field_28048.method_9564().method_11657(class_5689.field_28050, class_2350.field_11036).method_11657(class_5689.field_28051, class_5691.field_28065), 3);

        class_238 area = new class_238(spikePos).method_1009(1.2, 2.0, 1.2);
        boolean impaled = false;

        for (class_1309 target : level.method_8390(class_1309.class, area, e -> e != player && e.method_5805())) {
            impaled = true;
            WerewolfCombat.applyTrueDamage(level, target, 4.0F, player);
            target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 68, 4, false, true, true));
        }

        int lifeTicks = impaled ? 60 : 20;
        WerewolfEvents.scheduleTask(lifeTicks, () -> {
            if (level.method_8320(spikePos).method_27852(class_2246.field_28048)) level.method_8652(spikePos, class_2246.field_10124.method_9564(), 3);
            if (level.method_8320(above).method_27852(class_2246.field_28048)) level.method_8652(above, class_2246.field_10124.method_9564(), 3);

            WerewolfEvents.scheduleTask(5, () -> {
                WerewolfEvents.ACTIVE_EARTH_SPIKES.remove(spikePos);
                WerewolfEvents.ACTIVE_EARTH_SPIKES.remove(above);
            });
        });
    }

    /**
     * Places two blocks when the one above is free, otherwise one tip block. It deals 4 true
     * damage without bleeding and lasts 60 ticks whether or not anything was hit.
     */
    private static void spawnNonCrouchSpike(class_3218 level, class_3222 player, class_2338 pos) {
        if (!isReplaceable(level, pos)) return;

        class_2338 above = pos.method_10084();
        boolean placedTop = false;

        WerewolfEvents.ACTIVE_EARTH_SPIKES.add(pos);
        if (isReplaceable(level, above)) {
            WerewolfEvents.ACTIVE_EARTH_SPIKES.add(above);
            level.method_8652(pos, class_2246.field_28048.method_9564().method_11657(class_5689.field_28050, class_2350.field_11036).method_11657(class_5689.field_28051, class_5691.field_28068), 3);
            level.method_8652(above, class_2246.field_28048.method_9564().method_11657(class_5689.field_28050, class_2350.field_11036).method_11657(class_5689.field_28051, class_5691.field_28065), 3);
            placedTop = true;
        } else {
            level.method_8652(pos, class_2246.field_28048.method_9564().method_11657(class_5689.field_28050, class_2350.field_11036).method_11657(class_5689.field_28051, class_5691.field_28065), 3);
        }

        class_238 area = new class_238(pos).method_1009(1.2, 2.0, 1.2);
        for (class_1309 target : level.method_8390(class_1309.class, area, e -> e != player && e.method_5805())) {
            WerewolfCombat.applyTrueDamage(level, target, 4.0F, player);
        }

        boolean finalPlacedTop = placedTop;
        WerewolfEvents.scheduleTask(60, () -> {
            if (level.method_8320(pos).method_27852(class_2246.field_28048)) level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            if (finalPlacedTop && level.method_8320(above).method_27852(class_2246.field_28048)) level.method_8652(above, class_2246.field_10124.method_9564(), 3);

            WerewolfEvents.scheduleTask(5, () -> {
                WerewolfEvents.ACTIVE_EARTH_SPIKES.remove(pos);
                if (finalPlacedTop) WerewolfEvents.ACTIVE_EARTH_SPIKES.remove(above);
            });
        });
    }

    private static boolean isReplaceable(class_3218 level, class_2338 pos) {
        return level.method_22347(pos) || level.method_8320(pos).method_45474();
    }

    /**
     * The exact opposite of isReplaceable.
     */
    private static boolean isSolidGround(class_3218 level, class_2338 pos) {
        return !level.method_22347(pos) && !level.method_8320(pos).method_45474();
    }

    // Looks down, then up, for a free block resting on solid ground; falls back to the start position
    private static class_2338 findGround(class_3218 level, double x, double y, double z) {
        // Looks down 0 to 4 blocks first, for a solid block with a free block over it, and returns
        // that free block; then up 1 to 4 blocks for a free block on solid ground; otherwise the
        // start. Example: starting at y = 64 with air at 64 and 63 and solid ground at 62 returns
        // y = 63.
        class_2338 start = class_2338.method_49637(x, y, z);

        for (int i = 0; i < 5; i++) {
            class_2338 test = start.method_10087(i);
            if (isSolidGround(level, test) && isReplaceable(level, test.method_10084())) return test.method_10084();
        }
        for (int i = 1; i < 5; i++) {
            class_2338 test = start.method_10086(i);
            if (isSolidGround(level, test.method_10074()) && isReplaceable(level, test)) return test;
        }

        return start;
    }

    // ==== VAMPIRE METEORITE ====

    public static void handleVampireMeteorite(class_3222 player) {
        // Gap of 140 ticks (350 through checkCooldown). The target is the block position from a
        // 40-block ray. 21 tasks at 0 to 20 ticks draw a falling trail from 20 blocks above down
        // to it, with a sound every fourth step. At step 20, every living entity within 7 blocks
        // takes 10 true damage, two 50-tick effects and a -0.8 attack speed modifier removed 50
        // ticks later.
        if (!(player instanceof WerewolfAccess wp) || !wp.modid$isVampireInfected()) {
            return;
        }

        if (!wp.modid$hasVampireMeteorite()) {
            player.method_7353(class_2561.method_43470("Meteorite not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long cooldownTicks = 350;
        if (!checkCooldown(player, LAST_METEORITE_TICK, cooldownTicks, "Meteorite", now)) return;

        if (!tryUseVampireAbility(player, "Meteorite")) return;

        LAST_METEORITE_TICK.put(player.method_5667(), now);
        class_3218 level = player.method_51469();

        class_243 eyePos = player.method_5836(1.0F);
        class_243 lookAngle = player.method_5720();
        class_243 endPos = eyePos.method_1019(lookAngle.method_1021(40.0)); 

        class_3959 ctx = new class_3959(eyePos, endPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player);
        class_3965 hit = level.method_17742(ctx);
        class_2338 targetPos = hit.method_17777();

        // 20 blocks above the hit block, so step i sits i blocks lower and step 20 reaches the
        // block's own y.
        double startY = targetPos.method_10264() + 20; 

        for (int i = 0; i <= 20; i++) { 
            final int step = i;
            final double currentY = startY - step; 

            WerewolfEvents.scheduleTask(step, () -> {
                class_2338 tracePos = class_2338.method_49637(targetPos.method_10263(), currentY, targetPos.method_10260());

                level.method_65096(class_2398.field_11240, targetPos.method_10263() + 0.5, currentY, targetPos.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.05);
                level.method_65096(class_2398.field_11237, targetPos.method_10263() + 0.5, currentY, targetPos.method_10260() + 0.5, 6, 0.3, 0.3, 0.3, 0.02);

                // Falling sound every fourth step
                if (step % 4 == 0) {
                    level.method_8396(null, tracePos, class_3417.field_14702, class_3419.field_15248, 1.2F, 0.6F);
                }

                if (step == 20) {
                    level.method_8396(null, targetPos, class_3417.field_15152.comp_349(), class_3419.field_15248, 2.0F, 0.8F);

                    level.method_65096(class_2398.field_11221, targetPos.method_10263() + 0.5, targetPos.method_10264() + 1.0, targetPos.method_10260() + 0.5, 3, 1.0, 1.0, 1.0, 0.0);
                    level.method_65096(class_2398.field_11237, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5, 100, 3.5, 1.5, 3.5, 0.15);
                    level.method_65096(new class_2388(class_2398.field_11217, class_2246.field_10515.method_9564()), targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5, 120, 3.5, 1.5, 3.5, 0.2);

                    class_238 area = new class_238(targetPos).method_1014(7.0);

                    for (class_1309 target : level.method_8390(class_1309.class, area, e -> e != player && e.method_5805())) {
                        WerewolfCombat.applyTrueDamage(level, target, 10.0F, player);

                        target.method_6092(new class_1293(class_1294.field_5911, 50, 1)); 
                        target.method_6092(new class_1293(class_1294.field_5901, 50, 3)); 

                        class_1324 inst = target.method_5996(class_5134.field_23723);
                        if (inst != null) {
                            inst.method_6200(METEORITE_ATTACK_SPEED_MOD); 
                            class_1322 modifier = new class_1322(METEORITE_ATTACK_SPEED_MOD, -0.8, class_1322.class_1323.field_6330);
                            inst.method_55696(modifier);

                            WerewolfEvents.scheduleTask(50, () -> inst.method_6200(METEORITE_ATTACK_SPEED_MOD)); 
                        }
                    }
                }
            });
        }
    }

    // ==== SERVER PAYLOAD HANDLERS ====


    private static void handleSelectedMove(WerewolfPayloads.SelectedMovePayload payload, ServerPlayNetworking.Context context) {
        // Faction 0 sets the werewolf move, 1 the vampire move and 2 the hunter move; any other
        // faction value is ignored.
        context.server().execute(() -> {
            class_3222 player = context.player();
            if (player instanceof WerewolfAccess access) {
                int faction = payload.faction();
                int idx = payload.index();
                if (faction == 0) access.modid$setSelectedMoveIndex(idx);
                else if (faction == 1) access.modid$setSelectedVampireMoveIndex(idx);
                else if (faction == 2) access.modid$setSelectedHunterMoveIndex(idx);
            }
        });
    }

    private static void handleGroundSlam(WerewolfPayloads.GroundSlamPayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfEvents.tryStartGroundSlam(context.player()));
    }

    private static void handleStomp(WerewolfPayloads.StompPayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfEvents.tryStartStomp(context.player()));
    }

    private static void handlePounceTrigger(WerewolfPayloads.PounceTriggerPayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfEvents.tryStartPounce(context.player()));
    }

    private static void handlePounceUpgradeToggle(WerewolfPayloads.PounceUpgradeTogglePayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            if (payload.enabled()) {
                WerewolfEvents.startPounceUpgrade(context.player());
            } else {
                WerewolfEvents.cancelPounceUpgrade(context.player());
            }
        });
    }

    private static void handleScentDetectionToggle(WerewolfPayloads.ToggleScentDetectionPayload payload, ServerPlayNetworking.Context context) {
        // The toggle changes only when the player owns Scent Detection; otherwise the request is
        // ignored.
        context.server().execute(() -> {
            class_3222 currentPlayer = context.player();
            if (currentPlayer instanceof WerewolfAccess access) {
                if (access.modid$hasWerewolfScentDetection()) {
                    access.modid$setWerewolfScentDetectionActive(payload.enabled());
                }
            }
        });
    }

    private static void handlePredatorSenseToggle(WerewolfPayloads.TogglePredatorSensePayload payload, ServerPlayNetworking.Context context) {
        // Same pattern: the toggle changes only when the player owns Predator Sense.
        context.server().execute(() -> {
            class_3222 currentPlayer = context.player();
            if (currentPlayer instanceof WerewolfAccess access) {
                if (access.modid$hasWerewolfPredatorSense()) {
                    access.modid$setWerewolfPredatorSenseActive(payload.enabled());
                }
            }
        });
    }

    private static void receiveUpgrade(WerewolfPayloads.UpgradePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfSkills.tryUpgrade(context.player(), payload.skillId()));
    }

    private static void receiveLevelUp(WerewolfPayloads.LevelUpPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfLevelingHandler.tryLevelUp(context.player()));
    }

    private static void receiveHunterAccept(WerewolfPayloads.HunterAcceptPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> acceptHunterOffer(context.player()));
    }

    private static void receiveHunterUpgrade(WerewolfPayloads.HunterUpgradePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> HunterSkills.tryUpgrade(context.player(), payload.category(), payload.skillId()));
    }

    private static void receiveHunterLevelUp(WerewolfPayloads.HunterLevelUpPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> HunterLevelingHandler.tryLevelUp(context.player()));
    }

    private static void receiveHunterCamouflage(WerewolfPayloads.HunterCamouflagePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> HunterSkills.toggleCamouflage(context.player()));
    }

    private static void receiveHunterTrap(WerewolfPayloads.HunterTrapPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterTrap(context.player()));
    }

    private static void receiveHunterMark(WerewolfPayloads.HunterMarkPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterMark(context.player()));
    }

    private static void receiveHunterRoll(WerewolfPayloads.HunterRollPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterRoll(context.player()));
    }

    private static void receiveHunterShot(WerewolfPayloads.HunterShotPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterShot(context.player()));
    }

    private static void receiveHunterVanish(WerewolfPayloads.HunterVanishPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterVanish(context.player()));
    }

    private static void receiveHunterFinalStand(WerewolfPayloads.HunterFinalStandPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterFinalStand(context.player()));
    }

    private static void receiveHunterHook(WerewolfPayloads.HunterHookPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterHook(context.player()));
    }

    private static void receiveHunterShove(WerewolfPayloads.HunterShovePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterShove(context.player()));
    }

    private static void receiveHunterHiddenBlade(WerewolfPayloads.HunterHiddenBladePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterHiddenBlade(context.player()));
    }

    private static void receiveHunterBackup(WerewolfPayloads.HunterBackupPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterBackup(context.player()));
    }

    private static void receiveHunterCastNet(WerewolfPayloads.HunterCastNetPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterCastNet(context.player()));
    }

    private static void receiveSetSkin(WerewolfPayloads.SetSkinPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            // Skin changes are not handled on the server; this handler is a no-op.
        });
    }

    private static void receiveDyingAction(WerewolfPayloads.DyingActionPayload payload,
            ServerPlayNetworking.Context context) {
        // Ignored unless the player is dying. Action 0 gives up: dying is cleared, the revive
        // cooldown flag is set, health goes to 0 and method_6078 runs. Action 1 spends one life
        // (not below 0), sets a 6000-tick cooldown (4800 with Carrion Eater) and health 14 (26).
        // Any other value leaves the player dying, although the log line reads it as give_up.
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            if (!(player instanceof WerewolfAccess access)) return;
            if (!access.modid$isDying()) return;
            com.example.ExampleMod.LOGGER.info("Dying action for {} -> {}", player.method_5477().getString(), payload.action() == 1 ? "revive" : "give_up");
            if (payload.action() == 0) {
                // Give up
                access.modid$setDying(false);
                access.modid$setDyingTicks(0);
                access.modid$setReviveCooldown(true);
                player.method_6033(0.0F);
                player.method_6078(player.method_51469().method_48963().method_51847());
            } else if (payload.action() == 1) {
                // Fight back: decrement lives and start cooldown
                access.modid$setDying(false);
                access.modid$setDyingTicks(0);
                int currentLives = access.modid$getReviveLives();
                int newLives = Math.max(0, currentLives - 1);
                access.modid$setReviveLives(newLives);
                // CarrionEater werewolves get shorter cooldown (4 minutes instead of 5)
                int cooldown = access.modid$hasWerewolfCarrionEater() ? 4800 : 6000; // 4 min or 5 min
                access.modid$setReviveCooldownTicks(cooldown);
                // CarrionEater receives more health (26 instead of 14)
                float healthOnReturn = access.modid$hasWerewolfCarrionEater() ? 26.0F : 14.0F;
                player.method_6033(healthOnReturn);
                player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14710, net.minecraft.class_3419.field_15248, 1.0f, 0.5f);
                player.method_7353(net.minecraft.class_2561.method_43470("You fought back the death, but the beast has retreated...").method_27692(net.minecraft.class_124.field_1065), true);
            }
        });
    }

    private static void receiveVampireUpgrade(WerewolfPayloads.VampireUpgradePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> VampireSkills.tryUpgrade(context.player(), payload.category(), payload.skillId()));
    }

    private static void receiveVampireLevelUp(WerewolfPayloads.VampireLevelUpPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> VampireLevelingHandler.tryLevelUp(context.player()));
    }

    private static void receiveVampireBatToggle(WerewolfPayloads.VampireBatTogglePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBatToggle(context.player()));
    }

    private static void receiveVampireScreech(WerewolfPayloads.VampireScreechPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireScreech(context.player()));
    }

    private static void receiveVampireSiphon(WerewolfPayloads.VampireSiphonPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireSiphon(context.player()));
    }

    private static void receiveVampireShadowStep(WerewolfPayloads.VampireShadowStepPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireShadowStep(context.player()));
    }

    private static void receiveVampireShield(WerewolfPayloads.VampireShieldPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireShield(context.player()));
    }

    private static void receiveVampireHypnosis(WerewolfPayloads.VampireHypnosisPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireHypnosis(context.player()));
    }

    private static void receiveVampireBloodSuck(WerewolfPayloads.VampireBloodSuckPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodSuck(context.player()));
    }

    private static void receiveVampireHematurgy(WerewolfPayloads.VampireHematurgyPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireHematurgy(context.player()));
    }

    private static void receiveVampireBloodDaggers(WerewolfPayloads.VampireBloodDaggersPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodDaggers(context.player()));
    }

    private static void receiveVampireBloodRitual(WerewolfPayloads.VampireBloodRitualPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodRitual(context.player()));
    }

    private static void receiveVampireMistForm(WerewolfPayloads.VampireMistFormPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireMistForm(context.player()));
    }

    private static void receiveVampireBloodSpear(WerewolfPayloads.VampireBloodSpearPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodSpear(context.player()));
    }

    private static void receiveVampireBloodWave(WerewolfPayloads.VampireBloodWavePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodWave(context.player()));
    }

    private static void receiveVampireVampiricAura(WerewolfPayloads.VampireVampiricAuraPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampiricAura(context.player()));
    }

    private static void receiveVampireUndeadHorde(WerewolfPayloads.VampireUndeadHordePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleUndeadHorde(context.player()));
    }

    private static void receiveVampireNightVision(WerewolfPayloads.VampireNightVisionPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleNightVision(context.player()));
    }

    private static void receiveVampireFreeze(WerewolfPayloads.VampireFreezePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireFreeze(context.player()));
    }

    private static void receiveVampireParasiticBeam(WerewolfPayloads.VampireParasiticBeamPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireParasiticBeam(context.player()));
    }

    private static void receiveVampireMagicHand(WerewolfPayloads.VampireMagicHandPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireMagicHand(context.player()));
    }

    private static void receiveVampireMagicHandCycle(WerewolfPayloads.VampireMagicHandCyclePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireMagicHandCycle(context.player()));
    }

    private static void receiveVampireEarthSpikes(WerewolfPayloads.VampireEarthSpikesPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireEarthSpikes(context.player()));
    }

    private static void receiveVampireMeteorite(WerewolfPayloads.VampireMeteoritePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireMeteorite(context.player()));
    }

    private static void receiveAmbushSprintStart(WerewolfPayloads.AmbushSprintStartPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleAmbushSprintStart(context.player()));
    }

    private static void receiveWerewolfActionAnimRequest(WerewolfPayloads.WerewolfActionAnimRequestPayload payload,
            ServerPlayNetworking.Context context) {
        // Only animation type 0 is forwarded; other animations are started by the handlers
        // themselves.
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
            if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return; // Don't play animations in human form
            // Only animation type 0 may be requested by the client
            if (payload.animationType() == 0) {
                WerewolfEvents.playWerewolfActionAnimation(player, payload.animationType());
            }
        });
    }

    private static void receiveWerewolfHowl(WerewolfPayloads.WerewolfHowlPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHowl(context.player()));
    }

    private static void receiveLeap(WerewolfPayloads.LeapPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
            if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return; // Don't leap in human form

            // Ensure player has the skill and is on ground
            if (!access.modid$hasWerewolfLeap()) return;
            if (!player.method_24828() || player.method_5799()) return; // on ground and not in water

            java.util.UUID id = player.method_5667();
            // checkCooldown on 300 gives a 120-tick gap between leaps.
            long now = player.method_51469().method_75260();

            // FIRST: Check cooldown before doing anything else
            if (!checkCooldown(player, LAST_LEAP_TICK, 300L, "Leap", now)) return;

            // SECOND: Check if ability can be used (blocks global abilities during toggles)
            if (!tryUseWerewolfAbility(player, "Leap")) return;

            // Update global cooldown
            LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);

            // Set per-ability cooldown
            LAST_LEAP_TICK.put(id, now);

            if (access.modid$hasWerewolfLeapUpgrade()) {
                // With upgrade, the leap is scheduled for the current tick
                LEAP_SCHEDULED_TIME.put(id, now);
            } else {
                // Without upgrade, the leap is scheduled 3 ticks in the future
                long leapTime = now + LEAP_DELAY_TICKS;
                LEAP_SCHEDULED_TIME.put(id, leapTime);
            }
        });
    }

    private static void receiveBite(WerewolfPayloads.BitePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleBite(context.player(), payload.targetId()));
    }

    private static void receiveVampireCosmetics(WerewolfPayloads.VampireCosmeticsPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;

            // Set eye variant and claw variant
            access.modid$setVampireEyeVariant(payload.eyeVariant());
            access.modid$setVampireClawVariant(payload.clawVariant());
        });
    }

    private static void receiveGrab(WerewolfPayloads.GrabPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleGrab(context.player()));
    }

    private static void receiveGrowl(WerewolfPayloads.GrowlPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleGrowl(context.player()));
    }

    private static void receiveToggleQuad(WerewolfPayloads.ToggleQuadPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleToggleQuad(context.player()));
    }

    private static void receiveSniff(WerewolfPayloads.SniffPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleSniff(context.player()));
    }

    private static void receiveNetherFormToggle(WerewolfPayloads.NetherFormTogglePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleNetherFormToggle(context.player()));
    }

    private static void receiveClawFlurry(WerewolfPayloads.ClawFlurryPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleClawFlurry(context.player()));
    }

    private static void receiveSkullCrusher(WerewolfPayloads.SkullCrusherPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleSkullCrusher(context.player()));
    }

    private static void receiveUpperclawToggle(WerewolfPayloads.UpperclawTogglePayload payload,
            ServerPlayNetworking.Context context) {
        // The cooldown lives on the player object (300 ticks), not in a map. The strike lands
        // later through UPPERCLAW_PENDING with 4. suppressEntityActions also applies a 0.0 custom
        // slow to the player, replacing any other custom slow.
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            if (!(player instanceof WerewolfAccess access) || !access.modid$hasWerewolfUpperclaw()) return;
            if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return;

            // Check cooldown (15 seconds = 300 ticks)
            if (access.modid$getWerewolfUpperclawCooldownTicks() > 0) return;

            // Look up the target by entity id
            net.minecraft.class_1297 targetEntity = player.method_51469().method_8469(payload.targetId());
            if (!(targetEntity instanceof net.minecraft.class_1309 living) || !living.method_5805() || living == player) return;

            // Range check
            if (player.method_5739(living) > 5.0) return;

            // Swing animation depends on quad mode
            boolean isQuad = access.modid$isWerewolfQuadMode();
            // Animation 0 in quad mode, 6 otherwise.
            int animationType = isQuad ? 0 : 6;
            WerewolfEvents.playWerewolfActionAnimation(player, animationType);

            // Add to pending strikes
            WerewolfEvents.UPPERCLAW_PENDING.put(player.method_5667(), new WerewolfEvents.UpperclawPending(living.method_5667(), 4));

            // Freeze actions and prevent jumping for 13 ticks
            suppressEntityActions(player, 13L);
            WerewolfEvents.NO_JUMP_TICKS.put(player.method_5667(), 13);

            // Set crosshair lock to player
            ServerPlayNetworking.send(player, new WerewolfPayloads.CrosshairLockPayload(-1, 13));

            // Start cooldown (15 seconds = 300 ticks)
            access.modid$setWerewolfUpperclawCooldownTicks(300);

            // Lock client-side attacks during the strike
            access.modid$setWerewolfUpperclawAttackLockTicks(13);

            // Reduce incoming retaliation damage for 13 ticks
            access.modid$setWerewolfUpperclawDamageReductionTicks(13);
        });
    }

    private static void receiveThroatSlicerToggle(WerewolfPayloads.ThroatSlicerTogglePayload payload,
            ServerPlayNetworking.Context context) {
        // The player gets a velocity of 0.8 toward the target with 0.05 upward. The strike is
        // queued with 20 in THROAT_SLICER_PENDING, and the 600-tick cooldown starts at once,
        // before it lands.
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            if (!(player instanceof WerewolfAccess access) || !access.modid$hasWerewolfThroatSlicer()) return;
            if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return;

            // Check cooldown (30 seconds = 600 ticks)
            if (WerewolfEvents.getThroatSlicerCooldown(player.method_5667()) > 0) return;

            // Look up the target by entity id
            net.minecraft.class_1297 targetEntity = player.method_51469().method_8469(payload.targetId());
            if (!(targetEntity instanceof net.minecraft.class_1309 living) || !living.method_5805() || living == player) return;

            // Range check
            if (player.method_5739(living) > 5.0) return; // 5 block range for Throat Slicer

            // Freeze movement for 20 ticks (1 second)
            suppressEntityActions(player, 20);

            // Prevent jumping during Throat Slicer animation
            WerewolfEvents.NO_JUMP_TICKS.put(player.method_5667(), 20);

            // Apply strong knockback towards the target during the animation
            net.minecraft.class_243 toTarget = living.method_73189().method_1020(player.method_73189()).method_1029();
            double knockbackStr = 0.8;
            player.method_18800(toTarget.field_1352 * knockbackStr, 0.05, toTarget.field_1350 * knockbackStr);
            player.field_6037 = true;

            // Trigger swipe anim + sound immediately
            WerewolfEvents.playWerewolfActionAnimation(player, 6);
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), net.minecraft.class_3417.field_14706, net.minecraft.class_3419.field_15248, 1.0f, 1.0f);

            // Set as pending
            WerewolfEvents.THROAT_SLICER_PENDING.put(player.method_5667(), new WerewolfEvents.ThroatSlicerPending(living.method_5667(), 20));

            // Start cooldown (30 seconds = 600 ticks)
            WerewolfEvents.setThroatSlicerCooldown(player.method_5667(), 600);
        });
    }

    private static void receiveSkinRipperTrigger(WerewolfPayloads.SkinRipperTriggerPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleSkinRipperTrigger(context.player(), payload.enabled()));
    }

    private static void receiveRamTrigger(WerewolfPayloads.RamTriggerPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleRamTrigger(context.player(), payload.enabled()));
    }

    // Rage Mode manual activation
    private static void receiveFeralRage(WerewolfPayloads.FeralRagePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfEvents.tryStartManualFeralRage(context.player()));
    }

    private static void receiveRageTrigger(WerewolfPayloads.RageTriggerPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleRageTrigger(context.player()));
    }

    private static void receiveTogglePredatorSense(WerewolfPayloads.TogglePredatorSensePayload payload,
            ServerPlayNetworking.Context context) {
        // Unlike the receivers above, these call the handle method directly, and the handle method
        // itself moves the work to the server with context.server().execute.
        handlePredatorSenseToggle(payload, context);
    }

    private static void receiveToggleScentDetection(WerewolfPayloads.ToggleScentDetectionPayload payload,
            ServerPlayNetworking.Context context) {
        handleScentDetectionToggle(payload, context);
    }

    private static void receivePounceUpgradeToggle(WerewolfPayloads.PounceUpgradeTogglePayload payload,
            ServerPlayNetworking.Context context) {
        handlePounceUpgradeToggle(payload, context);
    }

    private static void receivePounceTrigger(WerewolfPayloads.PounceTriggerPayload payload,
            ServerPlayNetworking.Context context) {
        handlePounceTrigger(payload, context);
    }

    private static void receiveStomp(WerewolfPayloads.StompPayload payload,
            ServerPlayNetworking.Context context) {
        handleStomp(payload, context);
    }

    private static void receiveGroundSlam(WerewolfPayloads.GroundSlamPayload payload,
            ServerPlayNetworking.Context context) {
        handleGroundSlam(payload, context);
    }

    private static void receiveSelectedMove(WerewolfPayloads.SelectedMovePayload payload,
            ServerPlayNetworking.Context context) {
        handleSelectedMove(payload, context);
    }
}
