package com.example.werewolf;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Per-player ability state lives in static maps keyed by UUID. Most are plain fastutil hash maps
 * with no locking, so they must only be touched from the server thread; the Sonic Screech delay
 * hands its work back to that thread for this reason.
 */
public final class WerewolfNetworking {

    // =========================================================================
    // State maps
    // =========================================================================

    /** UUID → tick when the mid-air leap was last activated. */
    static final Object2LongOpenHashMap<UUID> LAST_LEAP_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when Pounce was last activated (server-side). */
    public static final Object2LongOpenHashMap<UUID> LAST_POUNCE_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when Howl was last activated (server-side). */
    public static final Object2LongOpenHashMap<UUID> LAST_HOWL_TICK = new Object2LongOpenHashMap<>();

    /** UUID → number of Claw Flurry charges remaining (0, 1, or 2). */
    public static final Object2IntOpenHashMap<UUID> CLAW_FLURRY_CHARGES = new Object2IntOpenHashMap<>();

    /** UUID → tick at which the current recharge cycle started (-1 if not recharging). */
    public static final Object2LongOpenHashMap<UUID> FLURRY_RECHARGE_START = new Object2LongOpenHashMap<>();

    /** UUID → tick when Rage was last activated (server-side, for cooldown sync). */
    public static final Object2LongOpenHashMap<UUID> LAST_RAGE_ACTIVATE_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Bite last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_BITE_TICK = new Object2LongOpenHashMap<>();

    /**
     * UUID → server tick until which the Ram Strike cooldown is active.
     */
    private static final Object2LongOpenHashMap<UUID> RAM_STRIKE_COOLDOWN_UNTIL = new Object2LongOpenHashMap<>();

    /** UUID → tick when Skull Crusher was last activated (server-side). */
    public static final Object2LongOpenHashMap<UUID> LAST_SKULL_CRUSHER_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when the hunter's Roll last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_ROLL_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Shot last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOT_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Vanish last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_VANISH_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Final Stand last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_FINAL_STAND_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Hook last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HOOK_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Shove last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_SHOVE_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Hidden Blade last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_HIDDEN_BLADE_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Backup last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_BACKUP_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when the hunter's Cast Net last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_HUNTER_CAST_NET_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when Vampire Bat Form was last toggled (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_BAT_TOGGLE_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Sonic Screech last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_SCREECH_TICK = new Object2LongOpenHashMap<>();
    /**
     * UUID → tick at which the Sonic Screech wind-up began.
     */
    private static final Object2LongOpenHashMap<UUID> SCREECH_WINDUP_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Blood Siphon last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_SIPHON_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when Shadow Step last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_SHADOW_STEP_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Vampire Shield last fired (server-side). */
    private static final Object2LongOpenHashMap<UUID> LAST_SHIELD_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Hematurgy last fired (server-side). */
    private static final Map<UUID, Long> LAST_HEMATURGY_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Blood Daggers last fired (server-side). */
    private static final Map<UUID, Long> LAST_BLOOD_DAGGERS_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Blood Ritual last fired (server-side). */
    private static final Map<UUID, Long> LAST_BLOOD_RITUAL_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Mist Form last fired (server-side). */
    private static final Map<UUID, Long> LAST_MIST_FORM_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Blood Spear last fired (server-side). */
    private static final Map<UUID, Long> LAST_BLOOD_SPEAR_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Magic Hand last fired (server-side). */
    private static final Map<UUID, Long> LAST_MAGIC_HAND_TICK = new ConcurrentHashMap<>();
    /** UUID → tick when Blood Wave last fired (server-side). */
    private static final Map<UUID, Long> LAST_BLOOD_WAVE_TICK = new Object2LongOpenHashMap<>();

    /**
     * UUID → tick when Vampiric Aura last fired (server-side).
     */
    private static final Map<UUID, Long> LAST_VAMPIRIC_AURA_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Undead Horde last fired (server-side). */
    private static final Map<UUID, Long> LAST_UNDEAD_HORDE_TICK = new Object2LongOpenHashMap<>();
    /** UUID → tick when Night Vision last fired (server-side). */
    private static final Map<UUID, Long> LAST_NIGHT_VISION_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when Parasitic Beam last fired (server-side). */
    private static final Map<UUID, Long> LAST_PARASITIC_BEAM_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when Freeze last fired (server-side). */
    private static final Map<UUID, Long> LAST_FREEZE_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when Earth Spikes last fired (server-side). */
    private static final Map<UUID, Long> LAST_EARTH_SPIKES_TICK = new Object2LongOpenHashMap<>();

    /** UUID → tick when Meteorite last fired (server-side). */
    private static final Map<UUID, Long> LAST_METEORITE_TICK = new Object2LongOpenHashMap<>();

    /** Marks a target hit by the upgraded Sonic Screech, with the caster and the tick it expires. */
    private record ScreechMark(UUID casterId, long until) {}

    /**
     * Turns each stored tick into a 0..1 readiness fraction and sends them all in one payload.
     * This is not read-only: it also credits Claw Flurry charges and advances the recharge clock.
     */
    public static void syncCooldowns(class_3222 player) {
        long now = player.method_51469().method_75260();
        UUID id  = player.method_5667();

        // Pounce cooldown (75 s base, 165 s with the upgrade)
        var wa = (WerewolfAccess) player;
        final boolean hasGallop = wa.modid$hasWerewolfPounceUpgrade();
        // 3_300 ticks is 165 s and 1_500 ticks is 75 s at 20 ticks per second.
        final long POUNCE_CD_TICKS = hasGallop ? 3_300L : 1_500L;
        // The -99_999 default makes a never-used ability read as ready. It is far older than the
        // longest cooldown here, which is 15_000.
        long lastPounce = LAST_POUNCE_TICK.getOrDefault(id, -99_999L);
        float pounceProg = Math.max(0f, Math.min(1f, (float)(now - lastPounce) / POUNCE_CD_TICKS));

        // Claw Flurry charges and recharge progress
        // Charge recharges at 36 s (720 ticks) each; with the upgrade it takes 54 s (1080 ticks)
        int charges = CLAW_FLURRY_CHARGES.getOrDefault(id, 2);
        // A charge is only credited when this sync runs, and at most one per call. A missing entry
        // means the clock is stopped.
        long rechargeStart = FLURRY_RECHARGE_START.getOrDefault(id, -1L);
        float flurryProg = 1f;
        WerewolfAccess wa3 = (WerewolfAccess) player;
        final long FLURRY_CHARGE_CD = wa3.modid$hasWerewolfClawFlurryUpgrade() ? 1_080L : 720L;
        if (rechargeStart != -1L) {
            long elapsed = now - rechargeStart;
            // The next cycle restarts from now, not from rechargeStart + CD, so ticks past the
            // threshold before this sync are not carried over.
            if (elapsed >= FLURRY_CHARGE_CD) {
                CLAW_FLURRY_CHARGES.put(id, ++charges);
                // charges < 2: count this charge and start the next recharge cycle.
                if (charges < 2) {
                    FLURRY_RECHARGE_START.put(id, now);
                    flurryProg = 0f;
                } else {
                    // charges >= 2: both charges are now full.  Stop the recharge
                    // clock and report the bar as full.
                    FLURRY_RECHARGE_START.remove(id);
                    flurryProg = 1f;
                }
            } else {
                // elapsed is below FLURRY_CHARGE_CD here, so the fraction stays under 1.
                flurryProg = (float) elapsed / (float) FLURRY_CHARGE_CD;
            }
        }

        // 300 ticks is 15 s.
        float leapProg = cooldownProgress(now, LAST_LEAP_TICK.getOrDefault(id, -99_999L), 300L);
        float biteProg = cooldownProgress(now, LAST_BITE_TICK.getOrDefault(id, -99_999L), 201L);
        int slamCd = WerewolfEvents.GROUND_SLAM_COOLDOWNS.getOrDefault(id, 0);
        float skinSlasherProg = 1f;
        // slamCd counts remaining ticks down from 160. For example, 40 left gives 1 - 40/160 =
        // 0.75. This is not clamped, so a count above 160 would go negative.
        float groundSlamProg = slamCd <= 0 ? 1f : 1f - ((float) slamCd / 160f);

        float rageProg = cooldownProgress(now, LAST_RAGE_ACTIVATE_TICK.getOrDefault(id, -99_999L), 8_000L);

        float skullCrusherProg = cooldownProgress(now, LAST_SKULL_CRUSHER_TICK.getOrDefault(id, -99_999L), 12_000L);

        // Ram Strike cooldown: progress measured from RAM_STRIKE_COOLDOWN_UNTIL over 200 ticks
        float ramProg = cooldownProgress(now, RAM_STRIKE_COOLDOWN_UNTIL.getOrDefault(id, -99_999L), 200L);

        float howlProg = cooldownProgress(now, LAST_HOWL_TICK.getOrDefault(id, -99_999L), 3_000L);

        int throatCd = WerewolfEvents.getThroatSlicerCooldown(id);
        // Same countdown shape as Ground Slam, over 1200 ticks. For example, 300 left gives 0.75.
        float throatSlicerProg = throatCd <= 0 ? 1f : 1f - ((float) throatCd / 1200f);

        int stompCd = WerewolfEvents.STOMP_COOLDOWNS.getOrDefault(id, 0);
        float stompProg = stompCd <= 0 ? 1f : 1f - ((float) stompCd / 160f);

        // Slots are positional within the payload array. Any slot not assigned below, such as 10,
        // keeps the fill value 1 and reads as ready.
        float[] vampireCooldowns = new float[21];
        Arrays.fill(vampireCooldowns, 1f);
        vampireCooldowns[0]  = cooldownProgress(now, LAST_BAT_TOGGLE_TICK.getOrDefault(id, -99_999L), 75L);
        // The bar measures 500 ticks, while handleVampireScreech gates on 200.
        vampireCooldowns[1]  = cooldownProgress(now, LAST_SCREECH_TICK.getOrDefault(id, -99_999L), 500L);
        vampireCooldowns[2]  = cooldownProgress(now, LAST_SHADOW_STEP_TICK.getOrDefault(id, -99_999L), 350L);
        vampireCooldowns[3]  = cooldownProgress(now, LAST_SHIELD_TICK.getOrDefault(id, -99_999L), 1_350L);
        vampireCooldowns[4]  = 1f;
        vampireCooldowns[5]  = cooldownProgress(now, LAST_HEMATURGY_TICK.getOrDefault(id, -99_999L), 350L);
        vampireCooldowns[6]  = cooldownProgress(now, LAST_BLOOD_DAGGERS_TICK.getOrDefault(id, -99_999L), 350L);
        vampireCooldowns[7]  = cooldownProgress(now, LAST_BLOOD_RITUAL_TICK.getOrDefault(id, -99_999L), 15_000L);
        vampireCooldowns[8]  = cooldownProgress(now, LAST_MIST_FORM_TICK.getOrDefault(id, -99_999L), 3_000L);
        vampireCooldowns[9]  = cooldownProgress(now, LAST_BLOOD_SPEAR_TICK.getOrDefault(id, -99_999L), 600L);
        vampireCooldowns[11] = cooldownProgress(now, LAST_BLOOD_WAVE_TICK.getOrDefault(id, -99_999L), 850L);
        vampireCooldowns[12] = cooldownProgress(now, LAST_VAMPIRIC_AURA_TICK.getOrDefault(id, -99_999L), 8_250L);
        vampireCooldowns[13] = cooldownProgress(now, LAST_UNDEAD_HORDE_TICK.getOrDefault(id, -99_999L), 1_100L);
        vampireCooldowns[14] = cooldownProgress(now, LAST_NIGHT_VISION_TICK.getOrDefault(id, -99_999L), 20L);  // 1 sec cooldown
        vampireCooldowns[15] = cooldownProgress(now, LAST_SIPHON_TICK.getOrDefault(id, -99_999L), 1_200L);
        vampireCooldowns[16] = cooldownProgress(now, LAST_FREEZE_TICK.getOrDefault(id, -99_999L), 600L);
        vampireCooldowns[17] = cooldownProgress(now, LAST_PARASITIC_BEAM_TICK.getOrDefault(id, -99_999L), 3_000L);
        vampireCooldowns[18] = cooldownProgress(now, LAST_MAGIC_HAND_TICK.getOrDefault(id, -99_999L), 350L);
        vampireCooldowns[19] = cooldownProgress(now, LAST_EARTH_SPIKES_TICK.getOrDefault(id, -99_999L), 600L);
        vampireCooldowns[20] = cooldownProgress(now, LAST_METEORITE_TICK.getOrDefault(id, -99_999L), 350L);

        // Only slots 3 to 11 carry real cooldowns. All others stay at 1.
        float[] hunterCooldowns = new float[20];
        Arrays.fill(hunterCooldowns, 1f);
        hunterCooldowns[2]  = 1f;
        hunterCooldowns[3]  = cooldownProgress(now, LAST_HUNTER_ROLL_TICK.getOrDefault(id, -99_999L), 1_000L);
        hunterCooldowns[4]  = cooldownProgress(now, LAST_HUNTER_SHOT_TICK.getOrDefault(id, -99_999L), 1_000L);  // Shot
        hunterCooldowns[5]  = cooldownProgress(now, LAST_HUNTER_VANISH_TICK.getOrDefault(id, -99_999L), 1_200L); // Vanish
        hunterCooldowns[6]  = cooldownProgress(now, LAST_HUNTER_HOOK_TICK.getOrDefault(id, -99_999L), 200L);      // Hook
        hunterCooldowns[7]  = cooldownProgress(now, LAST_HUNTER_SHOVE_TICK.getOrDefault(id, -99_999L), 250L);     // Shove
        hunterCooldowns[8]  = cooldownProgress(now, LAST_HUNTER_HIDDEN_BLADE_TICK.getOrDefault(id, -99_999L), 6_000L); // Hidden Blade
        hunterCooldowns[9]  = cooldownProgress(now, LAST_HUNTER_BACKUP_TICK.getOrDefault(id, -99_999L), 3_000L);   // Backup
        // The stored tick is shifted back 600 before measuring over 1_800. Right after use the bar
        // already shows 600/1800 ≈ 0.33, and it fills 1_200 ticks after use.
        hunterCooldowns[10] = cooldownProgress(now, LAST_HUNTER_FINAL_STAND_TICK.getOrDefault(id, -99_999L) - 600L, 1_800L); // Final Stand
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
     * Result is clamped to 0..1. Callers must pass a positive duration: with 0, a zero elapsed
     * time gives NaN, which the clamp does not remove.
     */
    private static float cooldownProgress(long now, long lastUseTick, long cooldownTicks) {
        long adj = cooldownTicks;
        return Math.max(0f, Math.min(1f, (float)(now - lastUseTick) / adj));
    }

    /**
     * For "active-until" type cooldowns: the terminal tick is
     * {@code cooldownUntil}, so the cooldown start is {@code cooldownUntil - cooldownTicks}.
     * Returns 0 when the cooldown just started and 1 when it has fully expired.
     */
    private static float untilProgress(long now, long cooldownUntil, long cooldownTicks) {
        // A terminal tick at or before now counts as fully expired.
        if (cooldownUntil <= now) return 1f; // already expired
        long adj   = cooldownTicks;
        // For example, until = now + 50 and cooldownTicks = 200 give start = now - 150, so
        // progress is 150/200 = 0.75.
        long start = cooldownUntil - adj;
        return Math.max(0f, Math.min(1f, (float)(now - start) / adj));
    }


    // =========================================================================
    // Vampire server handlers
    // =========================================================================

    private static void handleVampireBatToggle(class_3222 player) {
        // Players who are not infected are ignored without a message. Only a missing unlock is
        // reported.
        if (!(player instanceof WerewolfAccess)) return;
        WerewolfAccess wa = (WerewolfAccess) player;
        if (!wa.modid$isVampireInfected()) return;

        if (!wa.modid$hasVampireBatFormUnlock()) {
            player.method_7353(class_2561.method_43470("Bat Form not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_BAT_TOGGLE_TICK.getOrDefault(player.method_5667(), -99999L);
        // The toggle is gated at 30 ticks, but the synced bar in slot 0 measures 75.
        if (now - last < 30L) return; // Small cooldown for toggle

        // The tick is stored before the daytime check, so a refused daytime attempt still uses up
        // the 30-tick gate.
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

    private static boolean isDaytime(class_1937 level) {
        // Daytime counts as ticks 100 to 13000 of the 24000-tick day cycle.
        if (!level.method_8597().comp_642() || level.method_8597().comp_643()) return false;
        // The value is reduced modulo 24000. For example, 48_150 gives 150, which counts as day;
        // 13_000 and later does not.
        long dayTime = level.method_8532() % 24000;
        return dayTime >= 100 && dayTime < 13000;
    }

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
        // LAST_SCREECH_TICK is only written when the screech lands, so this gate does not see a
        // press still in its wind-up.
        if (now - last < 200L) return; // 10 sec cooldown

        if (!tryUseVampireAbility(player,"Sonic Screech")) return;

        // 0.5s Pre-cast delay, waited off the server thread
        SCREECH_WINDUP_TICK.put(player.method_5667(), now);
        // This is 500 ms of wall-clock time, which is 10 ticks at 20 ticks per second. The screech
        // itself runs through method_8503's executor, not on the delay thread, because it touches
        // the world and the static maps.
        CompletableFuture.delayedExecutor(500L, TimeUnit.MILLISECONDS).execute(() ->
            player.method_51469().method_8503().execute(() -> executeSonicScreech(player)));
    }

    private static void executeSonicScreech(class_3222 player) {
        long now = player.method_51469().method_75260();
        // The cooldown is counted from when the screech lands, not from the key press.
        LAST_SCREECH_TICK.put(player.method_5667(), now);

        boolean upgraded = (player instanceof WerewolfAccess wa) && wa.modid$hasVampireSonicScreechUpgrade();
        
        // Sweep a box along 30 blocks of the look direction
        class_243 look = player.method_5720();
        class_243 start = player.method_5836(1.0f);
        class_243 end = start.method_1031(look.field_1352 * 30, look.field_1351 * 30, look.field_1350 * 30);
        // The box spans the start and end points, grown by 0.5 on every side.
        class_238 box = new class_238(start, end).method_1014(0.5);

        // Particles
        for (int i = 0; i <= 30; i++) {
            // 31 particle points from t = 0 to t = 1 inclusive, in steps of 1/30.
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
            
            // Scales with the target's max health. For example, 20 max health gives 2 (base) or 3
            // (upgraded).
            float maxHpTrueDamage = upgraded ? target.method_6063() * 0.15f : target.method_6063() * 0.10f;
            float baseDamage = upgraded ? 12.0f : 10.0f;
            
            // Ordinary damage is applied first, then the true-damage portion, with the hurt timer
            // cleared in between so the second hit is not swallowed.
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
            // Horizontal push follows only the look's x and z. The vertical lift is fixed, so
            // looking up or down does not change it.
            target.method_45319(new class_243(look.field_1352 * kbMult, vertKb, look.field_1350 * kbMult));

            if (upgraded) {
                suppressArmorAndToughness(target, 40);
                // Effect for 3.5 s (70 ticks) at amplifier 100
                target.method_6092(new class_1293(
                        class_1294.field_5920, 70, 100, false, true, true));
                // The mark lasts 140 ticks, twice the 70-tick effect. It is keyed by target, so a
                // later caster replaces an earlier mark.
                SCREECH_MARKS.put(target.method_5667(), new ScreechMark(player.method_5667(), now + 140L));
            }
            hitCount++;
        }
    }

    private static void handleVampireSiphon(class_3222 player) {
        if (!(player instanceof WerewolfAccess)) return;
        WerewolfAccess wa = (WerewolfAccess) player;
        if (!wa.modid$isVampireInfected()) return;

        if (!wa.modid$hasVampireBloodSiphon()) {
            player.method_7353(class_2561.method_43470("Lifesteal not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        // Same 1_200-tick duration as the synced bar in slot 15.
        if (!checkCooldown(player, LAST_SIPHON_TICK, 1_200L, "Lifesteal", now)) return;

        if (!tryUseVampireAbility(player,"Lifesteal")) return;

        // The cooldown is only recorded once tryUseVampireAbility has accepted the use.
        LAST_SIPHON_TICK.put(player.method_5667(), now);
        // Lifesteal window of 20 seconds (400 ticks)
        LIFESTEAL_UNTIL.put(player.method_5667(), now + 400L);
        // Each activation restarts the amount healed in this window from zero.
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

}
