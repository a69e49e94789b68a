/*
 * Hooks the werewolf side of the server into Fabric's tick, damage, death, entity-use and join
 * events, and runs the timed ability states that werewolf actions leave behind. Public start
 * methods and outside callers put an entry into one of the UUID-keyed maps; the player's pass in
 * the server tick reads that entry each tick, applies its effect, and removes it when its time is
 * up, its target is gone or the pair drift out of range. The same server tick also runs the hunter
 * runtime, the scheduled-task queue and the pending strikes, while the per-world tick runs the
 * vampire, hypnosis, cast-net and Alpha-launch runtimes. register must run once before any of this
 * happens, and scheduled tasks only advance while the server tick keeps calling runScheduledTasks.
 */
package com.example.werewolf;

import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.WerewolfHunterEntity;
import com.example.werewolf.item.ModItems;

import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1538;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side werewolf runtime: the delayed strikes and timed states the ability handlers in
 * WerewolfNetworking start, the per-tick drivers of the other runtimes, kill counting, the hunter
 * offer and the two cures. All state is in static maps keyed by UUID and is touched only on the
 * server thread. Count-down maps hold ticks left; an entry is removed when it reaches zero.
 */
public final class WerewolfEvents {

    /** A bite that lands a few ticks after the bite animation starts. */
    public record BitePending(UUID targetId, int ticks) {}

    /** An Upperclaw hit that lands a few ticks after the swing starts. */
    public record UpperclawPending(UUID targetId, int ticks) {}

    /** A Throat Slicer cut that lands at the end of the lunge. */
    public record ThroatSlicerPending(UUID targetId, int ticks) {}

    /**
     * runAt is measured on serverTicks, the count of END_SERVER_TICK calls, not on a world clock.
     */
    private record ScheduledTask(long runAt, Runnable task) {}

    /**
     * ticks counts down from SKULL_CRUSHER_TICKS; the record is replaced with one less on each
     * tick.
     */
    private record SkullCrush(UUID targetId, int ticks) {}

    /**
     * pinned turns true once the pouncer comes within 2.5 and then stays true until the pounce
     * ends.
     */
    private record SuperPounce(UUID targetId, int ticks, boolean pinned) {}

    /**
     * preyId stays fixed for the whole rage while ticks counts down from FERAL_RAGE_TICKS.
     */
    private record FeralRage(UUID preyId, int ticks) {}

    // Block positions currently held by earth spikes
    public static final Set<class_2338> ACTIVE_EARTH_SPIKES = new HashSet<>();
    // Entity UUID -> tick until which its landing after an Alpha launch hurts
    public static final Map<UUID, Long> ALPHA_LAUNCHED_FALL_DAMAGE_UNTIL = new HashMap<>();
    // Armor modifier a bite leaves on its target
    public static final class_2960 BITE_OFF_ARMOR_REDUCTION = class_2960.method_60655("mythic_moon", "bite_off_armor_reduction");

    // Pending strikes, keyed by the attacking player
    public static final Map<UUID, BitePending> BITE_PENDING = new HashMap<>();
    public static final Map<UUID, UpperclawPending> UPPERCLAW_PENDING = new HashMap<>();
    public static final Map<UUID, ThroatSlicerPending> THROAT_SLICER_PENDING = new HashMap<>();

    // Ticks left of each lock; jumping is refused while an entry exists
    public static final Map<UUID, Integer> NO_JUMP_TICKS = new HashMap<>();
    public static final Map<UUID, Integer> POUNCE_LOCK_TICKS = new HashMap<>();
    public static final Map<UUID, Integer> CLAW_FLURRY_TICKS = new HashMap<>();
    // Entities stunned by a Ground Slam, with ticks left
    public static final Map<UUID, Integer> GROUND_SLAM_STUN_STATES = new HashMap<>();
    // Cooldown ticks left; the cooldown bars measure both against 160
    public static final Map<UUID, Integer> GROUND_SLAM_COOLDOWNS = new HashMap<>();
    public static final Map<UUID, Integer> STOMP_COOLDOWNS = new HashMap<>();

    // Player UUID -> (entity UUID -> last tick the player hit that entity)
    public static final Map<UUID, Map<UUID, Long>> PLAYER_ATTACKED_ENTITY_TIME = new HashMap<>();
    // Player UUID -> (entity UUID -> last tick that entity hit the player)
    public static final Map<UUID, Map<UUID, Long>> ENTITY_ATTACKED_PLAYER_TIME = new HashMap<>();

    /**
     * Counted down with the other maps each server tick; setThroatSlicerCooldown keeps only
     * positive values, so an absent key means ready.
     */
    private static final Map<UUID, Integer> THROAT_SLICER_COOLDOWNS = new HashMap<>();
    /**
     * Each wood break puts 10 here, spacing Ram's block smashing to at most one pass every 10
     * ticks.
     */
    private static final Map<UUID, Integer> RAM_WOOD_COOLDOWNS = new HashMap<>();
    /**
     * World tick of each player's last manual Feral Rage start; a missing key reads as -99999, so
     * a first use passes the cooldown check.
     */
    private static final Object2LongOpenHashMap<UUID> LAST_MANUAL_FERAL_RAGE_TICK = new Object2LongOpenHashMap<>();

    // Grabber -> grabbed entity
    private static final Map<UUID, UUID> GRAB_TARGETS = new HashMap<>();
    // Flurrying player -> its target
    private static final Map<UUID, UUID> CLAW_FLURRY_TARGETS = new HashMap<>();
    /**
     * Grabber UUID to its running crush; one crush per werewolf, and a new start overwrites the
     * old one.
     */
    private static final Map<UUID, SkullCrush> SKULL_CRUSHES = new HashMap<>();
    // Players in a plain pounce that have not hit anything yet
    private static final Set<UUID> POUNCE_SEEKING = new HashSet<>();
    /**
     * One Super Pounce per player; startPounceUpgrade refuses to start while an entry exists.
     */
    private static final Map<UUID, SuperPounce> SUPER_POUNCES = new HashMap<>();
    // Entity pinned by a Super Pounce -> the pouncing player
    private static final Map<UUID, UUID> POUNCE_UPGRADE_LOCKS = new HashMap<>();
    /**
     * One rage per player; tryStartManualFeralRage refuses while an entry exists.
     */
    private static final Map<UUID, FeralRage> FERAL_RAGES = new HashMap<>();
    // The main-hand item each hunter held last tick; the melee bonuses follow it
    private static final Map<UUID, class_1792> HUNTER_HELD_ITEMS = new HashMap<>();
    // Alpha-launched entities seen off the ground since the launch
    private static final Set<UUID> ALPHA_LAUNCHED_AIRBORNE = new HashSet<>();

    /**
     * runScheduledTasks moves due tasks into a separate list before running them, so a running
     * task can add new ones here without disturbing the iteration.
     */
    private static final List<ScheduledTask> SCHEDULED_TASKS = new ArrayList<>();
    // Counts END_SERVER_TICK calls; scheduled tasks are timed against it
    private static long serverTicks = 0L;

    /**
     * Each effect has its own modifier id, so Claw Flurry's and Ground Slam's slowdowns on the
     * same attribute stay apart and each can be told apart by its id.
     */
    private static final class_2960 CLAW_FLURRY_ATTACK_SLOW_ID = class_2960.method_60655("mythic_moon", "claw_flurry_attack_slow");
    private static final class_2960 CLAW_FLURRY_MINING_SLOW_ID = class_2960.method_60655("mythic_moon", "claw_flurry_mining_slow");
    private static final class_2960 GROUND_SLAM_ATTACK_SPEED_ID = class_2960.method_60655("mythic_moon", "ground_slam_attack_speed");
    private static final class_2960 GROUND_SLAM_MINING_SPEED_ID = class_2960.method_60655("mythic_moon", "ground_slam_mining_speed");
    private static final class_2960 GROUND_SLAM_SLOW_ID = class_2960.method_60655("mythic_moon", "ground_slam_slow");

    private static final int STOMP_COOLDOWN_TICKS = 160;
    private static final int GROUND_SLAM_COOLDOWN_TICKS = 160;
    private static final int GROUND_SLAM_STUN_TICKS = 60;
    /**
     * Pounce and Super Pounce both check and stamp LAST_POUNCE_TICK: 1500 ticks is 75 seconds at
     * 20 ticks a second, 3300 is 165 seconds, and using either restarts the wait for both.
     */
    private static final long POUNCE_COOLDOWN_TICKS = 1500L;
    private static final long SUPER_POUNCE_COOLDOWN_TICKS = 3300L;
    /**
     * Ticks a plain pounce may spend looking for a creature to touch; POUNCE_SEEKING is dropped
     * when this lock runs out.
     */
    private static final int POUNCE_LOCK_DURATION = 20;
    /**
     * A Super Pounce lasts at most 100 ticks, of which the first 31 are allowed for reaching the
     * target.
     */
    private static final int SUPER_POUNCE_TICKS = 100;
    private static final int SUPER_POUNCE_REACH_TICKS = 30;
    /**
     * 240 ticks is 12 seconds of crushing before the final blow.
     */
    private static final int SKULL_CRUSHER_TICKS = 240;
    /**
     * The grip hurts during the first 100 ticks, and the hold is broken at 200 ticks, that is 5
     * and 10 seconds.
     */
    private static final long GRAB_DAMAGE_TICKS = 100L;
    private static final long GRAB_MAX_HOLD_TICKS = 200L;
    private static final int UPPERCLAW_STUN_TICKS = 30;
    private static final int RAM_WOOD_COOLDOWN_TICKS = 10;
    /**
     * 2400 ticks, two minutes at 20 ticks a second, between manual Feral Rage starts;
     * FERAL_RAGE_TICKS of 200 is the 10 seconds a rage can last.
     */
    private static final long MANUAL_FERAL_RAGE_COOLDOWN_TICKS = 2400L;
    private static final int FERAL_RAGE_TICKS = 200;
    /**
     * How long a recorded hit counts; pruneAttackTimes drops anything older.
     */
    private static final long ATTACK_MEMORY_TICKS = 300L;

    private WerewolfEvents() {
    }

    /**
     * Each call adds another set of listeners, so this must run only once or every handler below
     * would run twice per event.
     */
    public static void register(WerewolfLevelingHandler levelingHandler) {
        // The leveling handler's one member is static, so the instance needs no wiring here.
        ServerTickEvents.END_WORLD_TICK.register(level -> {
            // Runs once for each loaded world at the end of that world's tick, handing each
            // runtime the level it works on.
            WerewolfNetworking.tickVampireRuntime(level);
            WerewolfNetworking.tickSuppressedArmor(level);
            WerewolfNetworking.tickHypnotizedEntities(level);
            CastNetManager.tick(level);
            tickAlphaLaunches(level);
        });

        // Runs once per server tick, after the worlds have ticked. Scheduled tasks run before the
        // pending strikes and the player loop, and the count-down maps are decremented only after
        // the loop, so a player's tick still reads this tick's lock values.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            HunterCastleManager.tick(server);
            runScheduledTasks();
            tickPendingStrikes(server);
            for (class_3222 player : server.method_3760().method_14571()) {
                WerewolfNetworking.tickHunterRuntime(player);
                HunterSkills.tickHunter(player);
                // put returns the item held last tick; comparing it with the current item reruns
                // applyHunterAttributes only when the main-hand item changes, including the first
                // tick a hunter is seen, when the old value is null.
                if (player instanceof WerewolfAccess access && access.modid$isHunter()
                        && HUNTER_HELD_ITEMS.put(player.method_5667(), player.method_6047().method_7909()) != player.method_6047().method_7909()) {
                    HunterSkills.applyHunterAttributes(player);
                }
                tickWerewolfPlayer(player);
                // Keeps the cooldown bars current; the sync also credits Claw Flurry recharges
                if (player.field_6012 % 10 == 0) {
                    WerewolfNetworking.syncCooldowns(player);
                }
            }
            countDown(NO_JUMP_TICKS);
            countDown(POUNCE_LOCK_TICKS);
            POUNCE_SEEKING.removeIf(id -> !POUNCE_LOCK_TICKS.containsKey(id));
            countDown(GROUND_SLAM_STUN_STATES);
            countDown(GROUND_SLAM_COOLDOWNS);
            countDown(STOMP_COOLDOWNS);
            countDown(THROAT_SLICER_COOLDOWNS);
            countDown(RAM_WOOD_COOLDOWNS);
        });

        // Remembers who hit whom; Howl reads these to pick its fear targets
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            class_1297 attacker = source.method_5529();
            if (attacker != null && attacker != entity) {
                // Only the latest hit per pair is kept; a repeat hit overwrites the stored time.
                long now = entity.method_73183().method_75260();
                if (attacker instanceof class_3222 player) {
                    PLAYER_ATTACKED_ENTITY_TIME.computeIfAbsent(player.method_5667(), k -> new HashMap<>()).put(entity.method_5667(), now);
                }
                // The reverse map records only living attackers, while the first map records any
                // entity a player hits.
                if (entity instanceof class_3222 player && attacker instanceof class_1309) {
                    ENTITY_ATTACKED_PLAYER_TIME.computeIfAbsent(player.method_5667(), k -> new HashMap<>()).put(attacker.method_5667(), now);
                }
            }
            // The damage is always allowed; this listener only observes.
            return true;
        });

        // Kill counts for leveling
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Self-kills are skipped, and the role checks are independent, so one kill counts once
            // for each role the player holds.
            if (source.method_5529() instanceof class_3222 player && player != entity && player instanceof WerewolfAccess access) {
                if (access.modid$isWerewolfInfected()) {
                    access.modid$setWerewolfKills(access.modid$getWerewolfKills() + 1);
                }
                if (access.modid$isVampireInfected()) {
                    WerewolfNetworking.onVampireKill(player);
                }
                if (access.modid$isHunter()) {
                    access.modid$setHunterKills(access.modid$getHunterKills() + 1);
                }
            }
        });

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.method_8608() || !(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }
            // A hunter shown a silver block offers the player a place in the covenant
            if (entity instanceof WerewolfHunterEntity && serverPlayer.method_5998(hand).method_31574(ModBlocks.SILVER_BLOCK.method_8389())
                    && serverPlayer instanceof WerewolfAccess access && !access.modid$isHunter()
                    && !access.modid$isWerewolfInfected() && !access.modid$isVampireInfected()) {
                // The offer needs a player holding the silver block in the used hand who is
                // neither hunter, werewolf nor vampire; a random number from 0 to 2 travels with
                // the offer.
                ServerPlayNetworking.send(serverPlayer, new WerewolfPayloads.HunterOfferPayload(serverPlayer.method_59922().method_43048(3)));
                return class_1269.field_5812;
            }
            // Right-clicking a creature during hypnosis sends the thralls at it
            if (entity instanceof class_1309 living && WerewolfNetworking.hasActiveHypnosis(serverPlayer)) {
                WerewolfNetworking.onHypnosisRightClick(serverPlayer, living);
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });

        // Every player gets the Cursed Book once, on the first join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // If the book cannot be added to the inventory it is dropped instead, and the flag is
            // set in both cases, so it is given once whether stored or dropped.
            class_3222 player = handler.field_14140;
            if (player instanceof WerewolfAccess access && !access.modid$hasReceivedCursedBook()) {
                class_1799 book = new class_1799(ModItems.CURSED_BOOK);
                if (!player.method_31548().method_7394(book)) {
                    player.method_7328(book, false);
                }
                access.modid$setReceivedCursedBook(true);
            }
        });
    }

    /**
     * Runs the task after the given number of server ticks. A delay of 0 runs it at the end of the
     * next server tick, and a task scheduled by a running task waits at least one tick.
     */
    public static void scheduleTask(int delayTicks, Runnable task) {
        // Worked example: with serverTicks at 500, a delay of 30 gives runAt 530, so the task runs
        // in the pass where the counter reads 530.
        SCHEDULED_TASKS.add(new ScheduledTask(serverTicks + delayTicks, task));
    }

    private static void runScheduledTasks() {
        // Due tasks are moved out before any of them run, so a task that calls scheduleTask adds
        // to SCHEDULED_TASKS without disturbing this loop.
        List<ScheduledTask> due = new ArrayList<>();
        Iterator<ScheduledTask> it = SCHEDULED_TASKS.iterator();
        while (it.hasNext()) {
            ScheduledTask task = it.next();
            if (task.runAt() <= serverTicks) {
                due.add(task);
                it.remove();
            }
        }
        // The counter advances before the tasks run, so a task scheduled from inside one gets a
        // runAt no earlier than the next pass's value.
        serverTicks++;
        for (ScheduledTask task : due) {
            task.task().run();
        }
    }

    private static void countDown(Map<UUID, Integer> map) {
        // Every value drops by one, then zero or less is removed: an entry put at 3 reads 2, then
        // 1, and is gone on the third pass, while one put at 1 is gone after the next pass.
        map.replaceAll((id, ticks) -> ticks - 1);
        map.values().removeIf(ticks -> ticks <= 0);
    }

    // ---- Animations ----

    /** Sends the action animation to every player in the level, the acting player included. */
    public static void playWerewolfActionAnimation(class_3222 player, int type) {
        // The payload carries the acting player's numeric entity id and the action type.
        WerewolfPayloads.WerewolfActionAnimPayload payload = new WerewolfPayloads.WerewolfActionAnimPayload(player.method_5628(), type);
        // Every player in the same world receives it, however far away; players in other worlds do
        // not.
        for (class_3222 viewer : PlayerLookup.world(player.method_51469())) {
            ServerPlayNetworking.send(viewer, payload);
        }
    }

    // Arm swings of a transformed werewolf play the claw swipe
    public static void tryPlayBasicActionAnimation(class_3222 player) {
        // Only an infected werewolf who is transformed plays the claw animation; anyone else gets
        // nothing.
        if (player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()
                && WerewolfUtil.isTransformed(access, player.method_51469())) {
            playWerewolfActionAnimation(player, WerewolfPayloads.ACTION_ANIM_HIT);
        }
    }

    // ---- Per-tick drivers ----

    private static void tickPendingStrikes(MinecraftServer server) {
        // A pending strike resolves on the pass where its count is 1: one put at 3 is rewritten as
        // 2, then lands on the third pass. The entry is removed before the lookups, so a strike
        // whose player has left or whose target is gone is dropped, not retried.
        Iterator<Map.Entry<UUID, BitePending>> bites = BITE_PENDING.entrySet().iterator();
        while (bites.hasNext()) {
            Map.Entry<UUID, BitePending> entry = bites.next();
            BitePending pending = entry.getValue();
            if (pending.ticks() > 1) {
                entry.setValue(new BitePending(pending.targetId(), pending.ticks() - 1));
                continue;
            }
            bites.remove();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            class_1309 target = player == null ? null : findLiving(player.method_51469(), pending.targetId());
            if (target != null) {
                resolveBite(player, target);
            }
        }

        // Upperclaw and Throat Slicer strikes follow the same count and removal as bites, each
        // with its own resolve method.
        Iterator<Map.Entry<UUID, UpperclawPending>> claws = UPPERCLAW_PENDING.entrySet().iterator();
        while (claws.hasNext()) {
            Map.Entry<UUID, UpperclawPending> entry = claws.next();
            UpperclawPending pending = entry.getValue();
            if (pending.ticks() > 1) {
                entry.setValue(new UpperclawPending(pending.targetId(), pending.ticks() - 1));
                continue;
            }
            claws.remove();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            class_1309 target = player == null ? null : findLiving(player.method_51469(), pending.targetId());
            if (target != null) {
                resolveUpperclaw(player, target);
            }
        }

        Iterator<Map.Entry<UUID, ThroatSlicerPending>> slices = THROAT_SLICER_PENDING.entrySet().iterator();
        while (slices.hasNext()) {
            Map.Entry<UUID, ThroatSlicerPending> entry = slices.next();
            ThroatSlicerPending pending = entry.getValue();
            if (pending.ticks() > 1) {
                entry.setValue(new ThroatSlicerPending(pending.targetId(), pending.ticks() - 1));
                continue;
            }
            slices.remove();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            class_1309 target = player == null ? null : findLiving(player.method_51469(), pending.targetId());
            if (target != null) {
                resolveThroatSlicer(player, target);
            }
        }
    }

    /**
     * Called for every online player, infected or not; each step below does nothing unless its own
     * timer or map entry is present.
     */
    private static void tickWerewolfPlayer(class_3222 player) {
        if (!(player instanceof WerewolfAccess access)) {
            return;
        }
        UUID id = player.method_5667();
        long now = player.method_51469().method_75260();

        // The Upperclaw handler sets these timers; they only count down here
        if (access.modid$getWerewolfUpperclawCooldownTicks() > 0) {
            // These three counters live on the player and lose one per server tick, stopping at
            // zero.
            access.modid$setWerewolfUpperclawCooldownTicks(access.modid$getWerewolfUpperclawCooldownTicks() - 1);
        }
        if (access.modid$getWerewolfUpperclawAttackLockTicks() > 0) {
            access.modid$setWerewolfUpperclawAttackLockTicks(access.modid$getWerewolfUpperclawAttackLockTicks() - 1);
        }
        if (access.modid$getWerewolfUpperclawDamageReductionTicks() > 0) {
            access.modid$setWerewolfUpperclawDamageReductionTicks(access.modid$getWerewolfUpperclawDamageReductionTicks() - 1);
        }

        // The ambush sprint boost ends 10 ticks after it starts
        if (WerewolfNetworking.AMBUSH_BOOST_UNTIL.containsKey(id) && WerewolfNetworking.AMBUSH_BOOST_UNTIL.getLong(id) <= now) {
            // The entry and the speed modifier are removed together once the stored deadline is
            // reached.
            WerewolfNetworking.AMBUSH_BOOST_UNTIL.removeLong(id);
            WerewolfNetworking.removeModifier(player, class_5134.field_23719, WerewolfNetworking.AMBUSH_SPEED_MODIFIER_ID);
        }

        // The form's bonuses follow the night and the bought skills, refreshed every second as
        // VampireEvents does for vampires
        if (access.modid$isWerewolfInfected() && player.field_6012 % 20 == 0) {
            WerewolfSkills.applyWerewolfAttributes(player, WerewolfUtil.shouldBeTransformed(access, player.method_51469()));
        }

        tickLeap(player, access, now);
        tickGrab(player, now);
        tickClawFlurry(player, access);
        tickSkullCrusher(player);
        tickPounce(player);
        tickSuperPounce(player);
        tickFeralRage(player);
        tickRamWood(player);

        // Hits older than Howl's 300-tick window are forgotten
        if (player.field_6012 % 100 == 0) {
            // Pruning only every 100 ticks means a remembered hit can be up to 399 ticks old
            // before it is removed.
            pruneAttackTimes(PLAYER_ATTACKED_ENTITY_TIME, id, now);
            pruneAttackTimes(ENTITY_ATTACKED_PLAYER_TIME, id, now);
        }
    }

    /**
     * An inner map emptied by pruning is removed too, so players who stop fighting leave no entry
     * behind.
     */
    private static void pruneAttackTimes(Map<UUID, Map<UUID, Long>> map, UUID id, long now) {
        Map<UUID, Long> times = map.get(id);
        if (times != null) {
            times.values().removeIf(tick -> now - tick >= ATTACK_MEMORY_TICKS);
            if (times.isEmpty()) {
                map.remove(id);
            }
        }
    }

    // The first landing inside the window after an Alpha launch hurts
    private static void tickAlphaLaunches(class_3218 level) {
        // The shared map is walked in every world's tick; an entity not found in this world is
        // skipped and keeps its entry.
        long now = level.method_75260();
        Iterator<Map.Entry<UUID, Long>> it = ALPHA_LAUNCHED_FALL_DAMAGE_UNTIL.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Long> entry = it.next();
            UUID id = entry.getKey();
            // Past its deadline an entry is dropped with no damage, whether or not the entity ever
            // left the ground.
            if (now > entry.getValue()) {
                it.remove();
                ALPHA_LAUNCHED_AIRBORNE.remove(id);
                continue;
            }
            class_1309 living = findLiving(level, id);
            if (living == null) {
                continue;
            }
            // The airborne set makes the damage wait for a real landing: an entity still on the
            // ground right after the launch is only marked once it is seen in the air, and its
            // next grounded tick deals 4 damage and ends the entry.
            if (!living.method_24828()) {
                ALPHA_LAUNCHED_AIRBORNE.add(id);
            } else if (ALPHA_LAUNCHED_AIRBORNE.remove(id)) {
                it.remove();
                living.method_64419(level.method_48963().method_48831(), 4.0F);
            }
        }
    }

    // ---- Leap ----

    // Fires the leap the Leap handler scheduled
    private static void tickLeap(class_3222 player, WerewolfAccess access, long now) {
        UUID id = player.method_5667();
        // Nothing happens until the stored world tick is reached; the entry is removed before the
        // alive check, so a dead player's leap is dropped rather than delayed.
        if (!WerewolfNetworking.LEAP_SCHEDULED_TIME.containsKey(id) || WerewolfNetworking.LEAP_SCHEDULED_TIME.getLong(id) > now) {
            return;
        }
        WerewolfNetworking.LEAP_SCHEDULED_TIME.removeLong(id);
        if (!player.method_5805()) {
            return;
        }
        // The upgraded leap carries further
        double power = access.modid$hasWerewolfLeapUpgrade() ? 1.9D : 1.5D;
        class_243 look = player.method_5720();
        // Height is 0.6 times the look's vertical part plus 0.5, never below 0.5: looking straight
        // up gives 1.1, level or downward gives 0.5. Sideways speed is the look times 1.5, or 1.9
        // with the upgrade.
        player.method_18800(look.field_1352 * power, Math.max(0.5D, look.field_1351 * 0.6D + 0.5D), look.field_1350 * power);
        player.field_6037 = true;
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_23677, class_3419.field_15248, 1.0F, 0.8F);
    }

    // ---- Grab ----

    public static boolean isGrabbing(class_3222 player) {
        return GRAB_TARGETS.containsKey(player.method_5667());
    }

    /**
     * One target per grabber: a new grab overwrites the old target without releasing it. The hold
     * start is what tickGrab measures both the 200-tick limit and the damage rhythm from.
     */
    public static void trackGrab(class_3218 world, class_1309 target, class_3222 player) {
        UUID id = player.method_5667();
        long now = world.method_75260();
        GRAB_TARGETS.put(id, target.method_5667());
        WerewolfNetworking.GRAB_HOLD_START_TICK.put(id, now);
        // The grip hurts for the first 100 ticks of the hold
        WerewolfNetworking.GRAB_DAMAGE_END_TICK.put(id, now + GRAB_DAMAGE_TICKS);
        if (player instanceof WerewolfAccess access) {
            access.modid$setActiveGrabbing(true);
        }
        world.method_8396(null, player.method_24515(), WerewolfSounds.GROWL, class_3419.field_15248, 1.0F, 1.0F);
    }

    /**
     * All grab state is cleared first, even when the target can no longer be found; only a found,
     * living target is thrown 0.8 along the look and 0.3 up.
     */
    public static void releaseGrab(class_3218 world, class_3222 player) {
        UUID id = player.method_5667();
        UUID targetId = GRAB_TARGETS.remove(id);
        WerewolfNetworking.GRAB_HOLD_START_TICK.removeLong(id);
        WerewolfNetworking.GRAB_DAMAGE_END_TICK.removeLong(id);
        if (player instanceof WerewolfAccess access) {
            access.modid$setActiveGrabbing(false);
        }
        // The released target is tossed forward
        class_1309 target = targetId == null ? null : findLiving(world, targetId);
        if (target != null && target.method_5805()) {
            class_243 look = player.method_5720();
            target.method_18800(look.field_1352 * 0.8D, 0.3D, look.field_1350 * 0.8D);
            target.field_6037 = true;
        }
    }

    /** Crushes the held target and restarts the grip damage. False when nothing is held. */
    public static boolean startSqueeze(class_3222 player) {
        UUID targetId = GRAB_TARGETS.get(player.method_5667());
        class_3218 world = player.method_51469();
        class_1309 target = targetId == null ? null : findLiving(world, targetId);
        if (target == null || !target.method_5805()) {
            return false;
        }
        // Moving the damage end to now plus 100 gives the grip another 100 ticks of damage counted
        // from the squeeze, though the 200-tick hold limit from the grab's start still applies.
        WerewolfNetworking.GRAB_DAMAGE_END_TICK.put(player.method_5667(), world.method_75260() + GRAB_DAMAGE_TICKS);
        target.method_64419(world.method_48963().method_48821(player), 4.0F);
        target.method_6092(new class_1293(class_1294.field_5911, 60, 1));
        world.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.0F, 0.7F);
        return true;
    }

    private static void tickGrab(class_3222 player, long now) {
        UUID id = player.method_5667();
        UUID targetId = GRAB_TARGETS.get(id);
        if (targetId == null) {
            return;
        }
        class_3218 world = player.method_51469();
        class_1309 target = findLiving(world, targetId);
        // held counts from the grab's start, and a missing start reads as now, giving 0. The hold
        // is released when the target or grabber dies, isActiveWerewolf fails, the pair are more
        // than 6 apart or held reaches 200.
        long held = now - WerewolfNetworking.GRAB_HOLD_START_TICK.getOrDefault(id, now);
        if (target == null || !target.method_5805() || !player.method_5805() || !isActiveWerewolf(player)
                || player.method_5739(target) > 6.0F || held >= GRAB_MAX_HOLD_TICKS) {
            releaseGrab(world, player);
            return;
        }
        // Hold the target just in front of the grabber
        class_243 flat = horizontalLook(player);
        class_243 hold = new class_243(player.method_23317() + flat.field_1352 * 1.6D, player.method_23318() + 0.4D,
                player.method_23321() + flat.field_1350 * 1.6D);
        // Velocity is half the gap to the hold point each tick, so the target eases in: 2 blocks
        // away gives a pull of 1 per tick.
        target.method_18799(hold.method_1020(target.method_73189()).method_1021(0.5D));
        target.field_6037 = true;
        // Grip damage lands when held is a multiple of 20 while the damage window is open: with no
        // squeeze, at held 0, 20, 40, 60 and 80, at most five hits of 1.5.
        if (now < WerewolfNetworking.GRAB_DAMAGE_END_TICK.getOrDefault(id, 0L) && held % 20 == 0) {
            target.method_64419(world.method_48963().method_48821(player), 1.5F);
        }
    }

    // ---- Claw Flurry ----

    public static void startClawFlurry(class_3218 world, class_3222 player, class_1309 target) {
        UUID id = player.method_5667();
        // Claw Storm lasts half again as long
        int duration = player instanceof WerewolfAccess access && access.modid$hasWerewolfClawFlurryUpgrade() ? 30 : 20;
        CLAW_FLURRY_TARGETS.put(id, target.method_5667());
        CLAW_FLURRY_TICKS.put(id, duration);
        // The flurry leaves the werewolf's own swings and digging sluggish until shortly after it
        WerewolfNetworking.CLAW_FLURRY_DEBUFF_UNTIL.put(id, world.method_75260() + duration + 40L);
        WerewolfNetworking.setModifier(player, class_5134.field_23723, CLAW_FLURRY_ATTACK_SLOW_ID, -0.5D, class_1322.class_1323.field_6331);
        WerewolfNetworking.setModifier(player, class_5134.field_49076, CLAW_FLURRY_MINING_SLOW_ID, -0.5D, class_1322.class_1323.field_6331);
    }

    /**
     * A flurry target is found by scanning every running flurry's target, so one entity can be the
     * target of several werewolves at once.
     */
    public static boolean isClawFlurryTarget(UUID entityId) {
        return CLAW_FLURRY_TARGETS.containsValue(entityId);
    }

    private static void tickClawFlurry(class_3222 player, WerewolfAccess access) {
        UUID id = player.method_5667();
        Integer ticks = CLAW_FLURRY_TICKS.get(id);
        if (ticks == null) {
            return;
        }
        class_3218 world = player.method_51469();
        UUID targetId = CLAW_FLURRY_TARGETS.get(id);
        class_1309 target = targetId == null ? null : findLiving(world, targetId);
        // The flurry ends early when either side dies or the gap grows past 4.5.
        if (target == null || !target.method_5805() || !player.method_5805() || player.method_5739(target) > 4.5F) {
            CLAW_FLURRY_TICKS.remove(id);
            CLAW_FLURRY_TARGETS.remove(id);
            return;
        }
        // One strike every 3 ticks, alternating claws
        if (ticks % 3 == 0) {
            // Counting down from 20, strikes land at 18, 15, 12, 9, 6 and 3, six in all; from 30
            // there are ten. Each deals 2 plus 0.25 per damage level, 3 at level 4, and the
            // animation switches between the two hit types as the count divided by 3 goes even and
            // odd.
            target.method_64419(world.method_48963().method_48821(player), 2.0F + 0.25F * access.modid$getWerewolfDamageLevel());
            playWerewolfActionAnimation(player, (ticks / 3) % 2 == 0 ? WerewolfPayloads.ACTION_ANIM_HIT : WerewolfPayloads.ACTION_ANIM_HIT_LEFT);
            world.method_8396(null, target.method_24515(), player.method_59922().method_43056() ? WerewolfSounds.SLICE_SHORT1 : WerewolfSounds.SLICE_SHORT2,
                    class_3419.field_15248, 0.8F, 1.0F);
        }
        // Only this method decrements CLAW_FLURRY_TICKS; it is not among the maps countDown
        // handles.
        if (ticks <= 1) {
            CLAW_FLURRY_TICKS.remove(id);
            CLAW_FLURRY_TARGETS.remove(id);
        } else {
            CLAW_FLURRY_TICKS.put(id, ticks - 1);
        }
    }

    // ---- Skull Crusher ----

    public static void startSkullCrusher(class_3218 world, class_3222 player, class_1309 target) {
        // A new crush replaces any running one for the same werewolf; the first 20-tick
        // suppression is renewed every 20 ticks by tickSkullCrusher.
        SKULL_CRUSHES.put(player.method_5667(), new SkullCrush(target.method_5667(), SKULL_CRUSHER_TICKS));
        WerewolfNetworking.suppressEntityActions(target, 20L);
        // The client keeps the crosshair on the target and darkens the screen for the whole crush
        ServerPlayNetworking.send(player, new WerewolfPayloads.CrosshairLockPayload(target.method_5628(), SKULL_CRUSHER_TICKS));
        playWerewolfActionAnimation(player, WerewolfPayloads.ACTION_ANIM_HIT_SLOW);
        world.method_8396(null, target.method_24515(), WerewolfSounds.GROWL, class_3419.field_15248, 1.2F, 0.7F);
    }

    private static void tickSkullCrusher(class_3222 player) {
        UUID id = player.method_5667();
        SkullCrush crush = SKULL_CRUSHES.get(id);
        if (crush == null) {
            return;
        }
        class_3218 world = player.method_51469();
        class_1309 target = findLiving(world, crush.targetId());
        if (target == null || !target.method_5805()) {
            SKULL_CRUSHES.remove(id);
            // A lock of -1 for 0 ticks releases the client's crosshair lock; it is sent on both
            // early endings.
            ServerPlayNetworking.send(player, new WerewolfPayloads.CrosshairLockPayload(-1, 0));
            return;
        }
        // Losing the target early costs only part of the cooldown
        if (!player.method_5805() || !isActiveWerewolf(player) || player.method_5739(target) > 6.0F) {
            SKULL_CRUSHES.remove(id);
            WerewolfNetworking.applySkullCrusherCancelCooldown(player);
            ServerPlayNetworking.send(player, new WerewolfPayloads.CrosshairLockPayload(-1, 0));
            player.method_7353(class_2561.method_43470("Skull Crusher interrupted!").method_27692(class_124.field_1061), true);
            return;
        }
        // Worked numbers: starting at 240 the stored count falls one per tick, so the final blow
        // lands on the 240th tick for 12 true damage and 200 ticks of bleeding at amplifier 4.
        // Before it, counts 200, 160, 120, 80 and 40 deal 2 true damage each, 10 in all, and
        // counts 220 down to 20 renew the 20-tick suppression eleven times.
        int ticks = crush.ticks() - 1;
        if (ticks <= 0) {
            SKULL_CRUSHES.remove(id);
            WerewolfCombat.applyTrueDamage(world, target, 12.0F, player);
            target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 200, 4, false, true, true));
            world.method_65096(class_2398.field_11205, target.method_23317(), target.method_23318() + target.method_17682(), target.method_23321(), 30, 0.3D, 0.3D, 0.3D, 0.1D);
            world.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.5F, 0.5F);
            ServerPlayNetworking.send(player, new WerewolfPayloads.CameraShakePayload(0.6F, 10));
            return;
        }
        // The target stays pinned and is hurt every 2 seconds while the skull gives way
        if (ticks % 20 == 0) {
            WerewolfNetworking.suppressEntityActions(target, 20L);
        }
        if (ticks % 40 == 0) {
            WerewolfCombat.applyTrueDamage(world, target, 2.0F, player);
            target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 60, 1, false, true, true));
        }
        SKULL_CRUSHES.put(id, new SkullCrush(crush.targetId(), ticks));
    }

    // ---- Ram ----

    /** A sprinting hit with Ram on knocks the target away and stuns it; one strike per cooldown. */
    public static void tryApplyRamAttack(class_3218 level, class_3222 player, class_1309 target) {
        if (!WerewolfNetworking.isRamEnabled(player) || !player.method_5624() || !WerewolfNetworking.canRamStrike(player)) {
            return;
        }
        // The strike is marked before the push, so canRamStrike sees it on the next sprinting hit.
        WerewolfNetworking.markRamStrike(player);
        class_243 flat = horizontalLook(player);
        target.method_18800(flat.field_1352 * 1.6D, 0.45D, flat.field_1350 * 1.6D);
        target.field_6037 = true;
        WerewolfNetworking.suppressEntityActions(target, 40L);
        level.method_8396(null, target.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.2F, 0.6F);
    }

    // With Ram on, a sprinting werewolf smashes through wood in its path
    private static void tickRamWood(class_3222 player) {
        UUID id = player.method_5667();
        // Checks the block one step ahead along the flat look, at foot height and one above, and
        // breaks each one found in the three block tags; any break starts the 10-tick gap, and
        // both can break on the same pass.
        if (RAM_WOOD_COOLDOWNS.containsKey(id) || !player.method_5624() || !WerewolfNetworking.isRamEnabled(player)) {
            return;
        }
        class_3218 world = player.method_51469();
        class_243 flat = horizontalLook(player);
        class_2338 front = class_2338.method_49637(player.method_23317() + flat.field_1352, player.method_23318(), player.method_23321() + flat.field_1350);
        for (int dy = 0; dy <= 1; dy++) {
            class_2338 pos = front.method_10086(dy);
            if (isRamBreakable(world.method_8320(pos))) {
                world.method_8651(pos, true, player);
                RAM_WOOD_COOLDOWNS.put(id, RAM_WOOD_COOLDOWN_TICKS);
            }
        }
    }

    private static boolean isRamBreakable(class_2680 state) {
        return state.method_26164(class_3481.field_17619)
                || state.method_26164(class_3481.field_15471)
                || state.method_26164(class_3481.field_15475);
    }

    /**
     * Lets a caller allow the next wood smash at once.
     */
    public static void clearRamWoodCooldown(class_3222 player) {
        RAM_WOOD_COOLDOWNS.remove(player.method_5667());
    }

    // ---- Feral Rage ----

    public static void clearManualFeralRageCooldown(class_3222 player) {
        LAST_MANUAL_FERAL_RAGE_TICK.removeLong(player.method_5667());
    }

    /** Locks the werewolf onto the nearest prey and drives it there for 10 seconds. */
    public static void tryStartManualFeralRage(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        UUID id = player.method_5667();
        long now = player.method_51469().method_75260();
        // The checks run in order: werewolf state, an already running rage, the 2400-tick manual
        // cooldown, then tryUseWerewolfAbility. The stamps come only after prey is found, so a try
        // with no prey nearby starts no cooldown here.
        if (FERAL_RAGES.containsKey(id)) {
            return;
        }
        if (now - LAST_MANUAL_FERAL_RAGE_TICK.getOrDefault(id, -99999L) < MANUAL_FERAL_RAGE_COOLDOWN_TICKS) {
            player.method_7353(class_2561.method_43470("Feral Rage is not ready yet!").method_27692(class_124.field_1061), true);
            return;
        }
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Feral Rage")) {
            return;
        }
        class_1309 prey = null;
        // Candidates are any living entity, players included, in the player's box grown by 24 on
        // every side; the nearest wins, and a tie keeps the one found first.
        for (class_1309 candidate : player.method_51469().method_8390(class_1309.class, player.method_5829().method_1014(24.0D),
                e -> e != player && e.method_5805())) {
            if (prey == null || player.method_5739(candidate) < player.method_5739(prey)) {
                prey = candidate;
            }
        }
        if (prey == null) {
            player.method_7353(class_2561.method_43470("No prey nearby.").method_27692(class_124.field_1061), true);
            return;
        }
        WerewolfNetworking.LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
        LAST_MANUAL_FERAL_RAGE_TICK.put(id, now);
        FERAL_RAGES.put(id, new FeralRage(prey.method_5667(), FERAL_RAGE_TICKS));
        // Both effects last exactly as long as the rage count, 200 ticks.
        player.method_6092(new class_1293(class_1294.field_5904, FERAL_RAGE_TICKS, 1));
        player.method_6092(new class_1293(class_1294.field_5910, FERAL_RAGE_TICKS, 0));
        ServerPlayNetworking.send(player, new WerewolfPayloads.BloodHuntStatePayload(true, prey.method_5628(), FERAL_RAGE_TICKS));
        player.method_51469().method_8396(null, player.method_24515(), WerewolfSounds.GROWL, class_3419.field_15248, 1.5F, 0.7F);
    }

    private static void tickFeralRage(class_3222 player) {
        UUID id = player.method_5667();
        FeralRage rage = FERAL_RAGES.get(id);
        if (rage == null) {
            return;
        }
        class_1309 prey = findLiving(player.method_51469(), rage.preyId());
        // The rage ends when its count reaches 1, so one started at 200 steers for 199 ticks; it
        // also ends if the prey dies or vanishes, the player dies, or the gap passes 48. Each
        // ending sends the off state to the client.
        if (prey == null || !prey.method_5805() || !player.method_5805() || rage.ticks() <= 1 || player.method_5739(prey) > 48.0F) {
            FERAL_RAGES.remove(id);
            ServerPlayNetworking.send(player, new WerewolfPayloads.BloodHuntStatePayload(false, -1, 0));
            return;
        }
        // The client drops the player's own movement input, so the chase is steered from here
        if (player.method_5739(prey) > 1.5F) {
            class_243 toPrey = prey.method_73189().method_1020(player.method_73189());
            class_243 flat = new class_243(toPrey.field_1352, 0.0D, toPrey.field_1350).method_1029();
            // The push is 0.35 along the flat direction to the prey with vertical speed kept, and
            // it stops once within 1.5.
            player.method_18800(flat.field_1352 * 0.35D, player.method_18798().field_1351, flat.field_1350 * 0.35D);
            player.field_6037 = true;
        }
        FERAL_RAGES.put(id, new FeralRage(rage.preyId(), rage.ticks() - 1));
    }

    // ---- Pounce ----

    public static void tryStartPounce(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected() || !access.modid$hasWerewolfPounce()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        UUID id = player.method_5667();
        long now = player.method_51469().method_75260();
        // A pounce still locked blocks a new one before any cooldown is checked.
        if (POUNCE_LOCK_TICKS.containsKey(id)) {
            return;
        }
        if (!WerewolfNetworking.checkCooldown(player, WerewolfNetworking.LAST_POUNCE_TICK, POUNCE_COOLDOWN_TICKS, "Pounce", now)) return;
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Pounce")) return;
        WerewolfNetworking.LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
        WerewolfNetworking.LAST_POUNCE_TICK.put(id, now);

        class_243 flat = horizontalLook(player);
        // The lunge is 1.4 along the flat look and 0.55 up; the 20-tick lock both refuses jumps
        // and bounds how long the pounce can seek.
        player.method_18800(flat.field_1352 * 1.4D, 0.55D, flat.field_1350 * 1.4D);
        player.field_6037 = true;
        // The first creature touched during the lunge is pinned
        POUNCE_LOCK_TICKS.put(id, POUNCE_LOCK_DURATION);
        POUNCE_SEEKING.add(id);
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_23677, class_3419.field_15248, 1.2F, 0.7F);
    }

    private static void tickPounce(class_3222 player) {
        UUID id = player.method_5667();
        if (!POUNCE_SEEKING.contains(id)) {
            return;
        }
        class_3218 world = player.method_51469();
        // Touch means the player's box grown by 1 meets the target; the first entity the query
        // returns is taken, not the nearest, and seeking stops, so one pounce hits once for 5
        // damage and a 40-tick suppression.
        List<class_1309> touched = world.method_8390(class_1309.class, player.method_5829().method_1014(1.0D), e -> e != player && e.method_5805());
        if (!touched.isEmpty()) {
            class_1309 target = touched.get(0);
            POUNCE_SEEKING.remove(id);
            target.method_64419(world.method_48963().method_48821(player), 5.0F);
            WerewolfNetworking.suppressEntityActions(target, 40L);
            playWerewolfActionAnimation(player, WerewolfPayloads.ACTION_ANIM_HIT);
        }
    }

    /** Super Pounce: leaps at the looked-at target and holds it down, unable to strike back. */
    public static void startPounceUpgrade(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected() || !access.modid$hasWerewolfPounceUpgrade()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        UUID id = player.method_5667();
        long now = player.method_51469().method_75260();
        if (SUPER_POUNCES.containsKey(id)) {
            return;
        }
        // Super Pounce checks the same LAST_POUNCE_TICK with the longer 3300-tick wait; with no
        // living target under the crosshair within 16 it returns before the stamps, so no cooldown
        // starts.
        if (!WerewolfNetworking.checkCooldown(player, WerewolfNetworking.LAST_POUNCE_TICK, SUPER_POUNCE_COOLDOWN_TICKS, "Pounce", now)) return;
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Pounce")) return;
        class_1309 target = getLookTarget(player, 16.0D);
        if (target == null) {
            return;
        }
        WerewolfNetworking.LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
        WerewolfNetworking.LAST_POUNCE_TICK.put(id, now);
        access.modid$setWerewolfPounceUpgradeActive(true);
        SUPER_POUNCES.put(id, new SuperPounce(target.method_5667(), SUPER_POUNCE_TICKS, false));
        // The 100-tick lock keeps a plain pounce from starting and refuses jumps for the pounce's
        // full length; cancelPounceUpgrade removes it early.
        POUNCE_LOCK_TICKS.put(id, SUPER_POUNCE_TICKS);

        class_243 toTarget = target.method_73189().method_1020(player.method_73189());
        class_243 flat = new class_243(toTarget.field_1352, 0.0D, toTarget.field_1350).method_1029();
        // The leap aims at the target's position, not along the look, at 1.8 sideways and 0.6 up.
        player.method_18800(flat.field_1352 * 1.8D, 0.6D, flat.field_1350 * 1.8D);
        player.field_6037 = true;
        player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_23677, class_3419.field_15248, 1.5F, 0.6F);
    }

    public static void cancelPounceUpgrade(class_3222 player) {
        UUID id = player.method_5667();
        SUPER_POUNCES.remove(id);
        // Locks are keyed by the pinned entity, so this pouncer's lock is found by its value.
        POUNCE_UPGRADE_LOCKS.values().removeIf(id::equals);
        POUNCE_LOCK_TICKS.remove(id);
        if (player instanceof WerewolfAccess access) {
            access.modid$setWerewolfPounceUpgradeActive(false);
        }
    }

    /**
     * True only while an entity is pinned by a Super Pounce; its entry goes away through
     * cancelPounceUpgrade.
     */
    public static boolean isLockedByPounceUpgrade(UUID entityId) {
        return POUNCE_UPGRADE_LOCKS.containsKey(entityId);
    }

    private static void tickSuperPounce(class_3222 player) {
        UUID id = player.method_5667();
        SuperPounce pounce = SUPER_POUNCES.get(id);
        if (pounce == null) {
            return;
        }
        class_3218 world = player.method_51469();
        class_1309 target = findLiving(world, pounce.targetId());
        // The pounce also ends when the count, which starts at 100, reaches 0.
        if (target == null || !target.method_5805() || !player.method_5805() || pounce.ticks() <= 0) {
            cancelPounceUpgrade(player);
            return;
        }
        float dist = player.method_5739(target);
        boolean pinned = pounce.pinned();
        boolean justPinned = false;
        if (!pinned) {
            // A leap that does not reach the target soon ends the pounce
            if (SUPER_POUNCE_TICKS - pounce.ticks() > SUPER_POUNCE_REACH_TICKS) {
                cancelPounceUpgrade(player);
                return;
            }
            if (dist <= 2.5F) {
                pinned = true;
                justPinned = true;
                POUNCE_UPGRADE_LOCKS.put(target.method_5667(), id);
                target.method_64419(world.method_48963().method_48821(player), 8.0F);
                playWerewolfActionAnimation(player, WerewolfPayloads.ACTION_ANIM_HIT);
                world.method_8396(null, target.method_24515(), WerewolfSounds.GROWL, class_3419.field_15248, 1.2F, 0.8F);
            }
        } else if (dist > 4.0F) {
            // The target broke free
            cancelPounceUpgrade(player);
            return;
        }
        // Pinning deals 8 and a 20-tick suppression at once; after that, every count divisible by
        // 20 renews the suppression and adds 2 damage until the count runs out or the gap passes
        // 4.
        if (pinned && (justPinned || pounce.ticks() % 20 == 0)) {
            WerewolfNetworking.suppressEntityActions(target, 20L);
            if (!justPinned) {
                target.method_64419(world.method_48963().method_48821(player), 2.0F);
            }
        }
        SUPER_POUNCES.put(id, new SuperPounce(pounce.targetId(), pounce.ticks() - 1, pinned));
    }

    // ---- Stomp and Ground Slam ----

    public static void tryStartStomp(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected() || !access.modid$hasWerewolfStomp()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        UUID id = player.method_5667();
        // A stomp on cooldown is refused with no message; once tryUseWerewolfAbility allows it,
        // the cooldown is set before any target is hit.
        if (STOMP_COOLDOWNS.containsKey(id)) return;
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Stomp")) return;
        class_3218 world = player.method_51469();
        WerewolfNetworking.LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, world.method_75260());
        STOMP_COOLDOWNS.put(id, STOMP_COOLDOWN_TICKS);

        // Super Stomp reaches further, hits harder and flashes the screens of players it hits
        boolean superStomp = access.modid$hasWerewolfStompUpgrade();
        double radius = superStomp ? 7.0D : 4.0D;
        float damage = superStomp ? 7.0F : 4.0F;
        double push = superStomp ? 1.2D : 0.8D;
        // The box grown by the radius is cut down to a sphere by the distance test, so a mob in a
        // box corner farther than 4, or 7, is spared.
        for (class_1309 target : world.method_8390(class_1309.class, player.method_5829().method_1014(radius),
                e -> e != player && e.method_5805() && e.method_5739(player) <= radius)) {
            target.method_64419(world.method_48963().method_48821(player), damage);
            class_243 away = target.method_73189().method_1020(player.method_73189());
            class_243 flat = new class_243(away.field_1352, 0.0D, away.field_1350).method_1029();
            // Each target is pushed horizontally straight away from the stomper by 0.8, or 1.2 for
            // Super Stomp, and lifted 0.4.
            target.method_18800(flat.field_1352 * push, 0.4D, flat.field_1350 * push);
            target.field_6037 = true;
            if (target instanceof class_3222 hitPlayer) {
                ServerPlayNetworking.send(hitPlayer, new WerewolfPayloads.CameraShakePayload(0.5F, 10));
                if (superStomp) {
                    ServerPlayNetworking.send(hitPlayer, new WerewolfPayloads.SuperStompHitPayload(20));
                }
            }
        }
        world.method_8396(null, player.method_24515(), superStomp ? WerewolfSounds.SUPER_STOMP : WerewolfSounds.GROUND_SLAM,
                class_3419.field_15248, 1.0F, superStomp ? 1.0F : 1.3F);
        world.method_65096(class_2398.field_11236, player.method_23317(), player.method_23318(), player.method_23321(), 1, 0, 0, 0, 0);
        // The stomper gets a shake too, stronger for Super Stomp.
        ServerPlayNetworking.send(player, new WerewolfPayloads.CameraShakePayload(superStomp ? 0.6F : 0.3F, 8));
    }

    public static void tryStartGroundSlam(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected() || !access.modid$hasWerewolfGroundSlam()
                || !WerewolfUtil.isWerewolfActive(player.method_51469())) {
            return;
        }
        UUID id = player.method_5667();
        // As with Stomp, the 160-tick cooldown is taken once the ability is allowed, before any
        // target is found.
        if (GROUND_SLAM_COOLDOWNS.containsKey(id)) return;
        if (!WerewolfNetworking.tryUseWerewolfAbility(player, "Ground Slam")) return;
        class_3218 world = player.method_51469();
        long now = world.method_75260();
        WerewolfNetworking.LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);
        GROUND_SLAM_COOLDOWNS.put(id, GROUND_SLAM_COOLDOWN_TICKS);
        playWerewolfActionAnimation(player, 3);

        // Everything in the shockwave is hurt, slowed and stunned; stunned attackers hit at half strength
        for (class_1309 target : world.method_8390(class_1309.class, player.method_5829().method_1014(6.0D),
                e -> e != player && e.method_5805() && e.method_5739(player) <= 6.0F)) {
            target.method_64419(world.method_48963().method_48821(player), 6.0F);
            // The stun lasts 60 countDown passes, and every target also gets a 0.3 custom slow
            // until the world tick 60 ahead.
            GROUND_SLAM_STUN_STATES.put(target.method_5667(), GROUND_SLAM_STUN_TICKS);
            WerewolfNetworking.setCustomSlow(target, now + GROUND_SLAM_STUN_TICKS, 0.3F, GROUND_SLAM_SLOW_ID);
            if (target instanceof class_3222 hitPlayer) {
                // Players lose these again once the stun entry is gone
                WerewolfNetworking.setModifier(hitPlayer, class_5134.field_23723, GROUND_SLAM_ATTACK_SPEED_ID, -0.5D, class_1322.class_1323.field_6331);
                WerewolfNetworking.setModifier(hitPlayer, class_5134.field_49076, GROUND_SLAM_MINING_SPEED_ID, -0.5D, class_1322.class_1323.field_6331);
                ServerPlayNetworking.send(hitPlayer, new WerewolfPayloads.CameraShakePayload(0.7F, 15));
            }
        }
        world.method_8396(null, player.method_24515(), WerewolfSounds.GROUND_SLAM, class_3419.field_15248, 1.5F, 1.0F);
        world.method_65096(class_2398.field_11236, player.method_23317(), player.method_23318(), player.method_23321(), 3, 1.5D, 0.2D, 1.5D, 0.0D);
        ServerPlayNetworking.send(player, new WerewolfPayloads.CameraShakePayload(0.8F, 15));
    }

    /**
     * A stun is seen only while its count-down entry lasts.
     */
    public static boolean isGroundSlamStunned(UUID entityId) {
        return GROUND_SLAM_STUN_STATES.containsKey(entityId);
    }

    // ---- Strikes that land after their wind-up ----

    private static void resolveBite(class_3222 player, class_1309 target) {
        // A bite lands only if the target is still alive and within 5; damage is 3 plus the bite
        // damage level, 5 at level 2, and one bite sound is picked at random.
        if (!(player instanceof WerewolfAccess access) || !target.method_5805() || player.method_5739(target) > 5.0F) {
            return;
        }
        class_3218 world = player.method_51469();
        target.method_64419(world.method_48963().method_48821(player), 3.0F + access.modid$getWerewolfBiteDamageLevel());
        WerewolfNetworking.applyBiteStatusEffects(access, target);
        class_3414 biteSound = WerewolfSounds.BITE_VARIANTS[player.method_59922().method_43048(WerewolfSounds.BITE_VARIANTS.length)];
        world.method_8396(null, target.method_24515(), biteSound, class_3419.field_15248, 1.0F, 1.0F);
    }

    private static void resolveUpperclaw(class_3222 player, class_1309 target) {
        class_3218 world = player.method_51469();
        // If the target is dead or beyond 6 by the time the wind-up ends, the Upperclaw does
        // nothing.
        if (!target.method_5805() || player.method_5739(target) > 6.0F) {
            return;
        }
        target.method_64419(world.method_48963().method_48821(player), 6.0F);
        // Launch the target skyward and stun it while it hangs in the air
        target.method_18800(target.method_18798().field_1352 * 0.2D, 1.1D, target.method_18798().field_1350 * 0.2D);
        target.field_6037 = true;
        WerewolfNetworking.suppressEntityActions(target, UPPERCLAW_STUN_TICKS);
        // slowUntil is taken now, 70 ticks ahead, while the task runs after 30, so the slow covers
        // the 40 ticks after the stun ends.
        long slowUntil = world.method_75260() + UPPERCLAW_STUN_TICKS + 40L;
        scheduleTask(UPPERCLAW_STUN_TICKS, () -> {
            if (target.method_5805()) {
                WerewolfNetworking.setCustomSlow(target, slowUntil, 0.5F, WerewolfNetworking.MOD_UPPERCLAW_POST_SLOW);
            }
        });

        // Every client learns who was hit; only the hit player's own client draws the vignette
        WerewolfPayloads.UpperclawEffectPayload effect = new WerewolfPayloads.UpperclawEffectPayload(target.method_5628());
        for (class_3222 viewer : PlayerLookup.world(world)) {
            ServerPlayNetworking.send(viewer, effect);
        }
        if (target instanceof class_3222 hitPlayer) {
            ServerPlayNetworking.send(hitPlayer, new WerewolfPayloads.UpperclawWhiteFlashPayload(84));
        }
        // The striker's view follows the swing upward
        ServerPlayNetworking.send(player, new WerewolfPayloads.UpperclawRotationLockPayload(-50.0F, 9));
        world.method_8396(null, target.method_24515(), WerewolfSounds.LONG_SLICE2, class_3419.field_15248, 1.2F, 0.9F);
    }

    private static void resolveThroatSlicer(class_3222 player, class_1309 target) {
        class_3218 world = player.method_51469();
        if (!target.method_5805() || player.method_5739(target) > 6.0F) {
            return;
        }
        // Weakened or fleeing prey bleeds far worse
        boolean vulnerable = target.method_6032() <= target.method_6063() * 0.5F || target.method_5624();
        target.method_64419(world.method_48963().method_48821(player), 4.0F);
        target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING),
                vulnerable ? 200 : 100, vulnerable ? 5 : 2, false, true, true));
        world.method_8396(null, target.method_24515(), WerewolfSounds.LONG_SLICE1, class_3419.field_15248, 1.2F, 1.0F);
        if (target instanceof class_3222 victim) {
            ServerPlayNetworking.send(victim, new WerewolfPayloads.ScreenTintPayload(180, 0, 0, 60));
        }
    }

    // ---- Throat Slicer cooldown ----

    public static int getThroatSlicerCooldown(UUID playerId) {
        return THROAT_SLICER_COOLDOWNS.getOrDefault(playerId, 0);
    }

    public static void setThroatSlicerCooldown(UUID playerId, int ticks) {
        // Zero or less clears the entry, so getThroatSlicerCooldown then reads 0.
        if (ticks > 0) {
            THROAT_SLICER_COOLDOWNS.put(playerId, ticks);
        } else {
            THROAT_SLICER_COOLDOWNS.remove(playerId);
        }
    }

    /** Clears the cooldowns this class keeps by player UUID. */
    public static void resetAllEventsCooldowns(UUID playerId) {
        // Pounce, Feral Rage and Ram wood timers are not touched here; the last two have their own
        // clear methods.
        GROUND_SLAM_COOLDOWNS.remove(playerId);
        STOMP_COOLDOWNS.remove(playerId);
        THROAT_SLICER_COOLDOWNS.remove(playerId);
    }

    // ---- Cures ----

    /** The silver altar ritual: purging lightning strikes the werewolf and lifts the curse. */
    public static void cureWerewolf(class_3218 level, class_3222 player, class_2338 center) {
        class_1538 bolt = class_1299.field_6112.method_5883(level, class_3730.field_16461);
        // The bolt is placed at the block's centre; if it cannot be created the ritual still
        // cures.
        if (bolt != null) {
            bolt.method_5814(center.method_10263() + 0.5D, center.method_10264(), center.method_10260() + 0.5D);
            // Only the flash; the ritual itself does no lightning damage
            bolt.method_29498(true);
            level.method_8649(bolt);
        }
        // No infection check is made here; cureAll runs for whatever player the caller passes.
        InfectionManager.cureAll(player);
        level.method_8396(null, center, WerewolfSounds.WEREWOLF_CURE, class_3419.field_15248, 1.0F, 1.0F);
        player.method_7353(class_2561.method_43470("The purging lightning has cleansed the beast from your blood.").method_27692(class_124.field_1060), false);
    }

    /** Cleansing Altar: a vampire holding Salt in the offhand gives up one salt and is cured. */
    public static void handleAltarRightClick(class_3222 player, class_3218 level, class_2338 pos) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) {
            return;
        }
        class_1799 offhand = player.method_6079();
        // A non-vampire gets nothing at all; a vampire without salt only gets the hint.
        if (!offhand.method_31574(ModItems.SALT)) {
            player.method_7353(class_2561.method_43470("Hold Salt in your offhand to cleanse your blood.").method_27692(class_124.field_1061), true);
            return;
        }
        // One salt is taken from the offhand stack before the cure.
        offhand.method_7934(1);
        InfectionManager.cureAll(player);
        level.method_8396(null, pos, WerewolfSounds.VAMPIRE_CURE, class_3419.field_15248, 1.0F, 1.0F);
        level.method_65096(class_2398.field_11208, pos.method_10263() + 0.5D, pos.method_10264() + 1.2D, pos.method_10260() + 0.5D, 30, 0.4D, 0.5D, 0.4D, 0.05D);
        player.method_7353(class_2561.method_43470("The salt burns the vampire's curse from your blood.").method_27692(class_124.field_1060), false);
    }

    // ---- Helpers ----

    private static boolean isActiveWerewolf(class_3222 player) {
        // This tests infection and the world's werewolf state, not whether the player is
        // transformed.
        return player instanceof WerewolfAccess access && access.modid$isWerewolfInfected()
                && WerewolfUtil.isWerewolfActive(player.method_51469());
    }

    private static class_243 horizontalLook(class_3222 player) {
        class_243 look = player.method_5720();
        // The look with its height removed and rescaled to length 1, so horizontal pushes built on
        // it keep the same size whatever the pitch.
        return new class_243(look.field_1352, 0.0D, look.field_1350).method_1029();
    }

    // Looks up players in this world first, then any loaded entity
    private static class_1309 findLiving(class_3218 world, UUID id) {
        class_3222 player = world.method_8503().method_3760().method_14602(id);
        // A player found in another world is not returned from the player list; the lookup then
        // falls to this world's entities.
        if (player != null && player.method_51469() == world) {
            return player;
        }
        return world.method_66347(id) instanceof class_1309 living ? living : null;
    }

    private static class_1309 getLookTarget(class_3222 player, double reach) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        class_243 end = eye.method_1019(look.method_1021(reach));
        class_238 box = player.method_5829().method_18804(look.method_1021(reach)).method_1014(1.0D);
        // The ray runs from the eyes along the look for reach blocks; only living entities other
        // than the player count, within the squared reach, and the search box is the player's box
        // swept along the ray and grown by 1.
        class_3966 hit = class_1675.method_18075(player, eye, end, box, entity -> entity instanceof class_1309 && entity != player, reach * reach);
        if (hit != null && hit.method_17783() == class_239.class_240.field_1331 && hit.method_17782() instanceof class_1309 living) {
            return living;
        }
        return null;
    }
}
