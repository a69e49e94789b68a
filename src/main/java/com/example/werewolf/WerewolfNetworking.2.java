package com.example.werewolf;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_3222;

public final class WerewolfNetworking {
    // last tick each player used any vampire ability (shared global cooldown)
    private static final Object2LongOpenHashMap<UUID> LAST_VAMPIRE_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();
    // 15 seconds hypnosis duration
    private static final long HYPNOSIS_DURATION_TICKS = 300L;
    // Entity UUID -> tick until which its jump is reduced
    public static final java.util.Map<UUID, Long> JUMP_REDUCED_UNTIL = new java.util.HashMap<>();

    private static final Map<UUID, UUID> HYPNOTIZED_ENTITIES = new HashMap<>();

    // Hypnosis Server State
    private static final Map<UUID, Long> HYPNOSIS_END_TIME = new HashMap<>();
    private static final Map<UUID, net.minecraft.class_243> HYPNOSIS_MOVE_TARGET = new HashMap<>();
    private static final Map<UUID, UUID> HYPNOSIS_ATTACK_TARGET = new HashMap<>();
    private static final Object2LongOpenHashMap<UUID> HYPNOSIS_LAST_STRIKE_TICK = new Object2LongOpenHashMap<>();
    private static final long HYPNOSIS_STRIKE_COOLDOWN_TICKS = 10L; // 0.5 seconds for fast strikes

    // Fractional food points per player
    public static final Map<UUID, Float> FRACTIONAL_FOOD = new Object2FloatOpenHashMap<>();

    // Blood Suck cooldown tracking: player UUID -> last usage tick
    private static final Map<UUID, Long> LAST_BLOOD_SUCK_TICK = new Object2LongOpenHashMap<>();
    private static final long BLOOD_SUCK_COOLDOWN_TICKS = 26L;

    // whether sucking damage is currently being applied
    public static boolean isSuckingDamage = false;

    // Hematurgy cooldown tracking: player UUID -> last usage tick
    private static final Map<UUID, Long> LAST_HEMATURGY_TICK = new Object2LongOpenHashMap<>();
    private static final long HEMATURGY_COOLDOWN_TICKS = 600L; // 30 seconds

    // Blood Daggers cooldown tracking: player UUID -> last usage tick
    private static final Map<UUID, Long> LAST_BLOOD_DAGGERS_TICK = new Object2LongOpenHashMap<>();
    private static final long BLOOD_DAGGERS_COOLDOWN_TICKS = 1200L; // 60 seconds

    // Blood Ritual cooldown
    private static final long BLOOD_RITUAL_COOLDOWN_TICKS = 14700L; // 12 mins 15 s
    private static final Map<UUID, Long> LAST_BLOOD_RITUAL_TICK = new Object2LongOpenHashMap<>();

    // Mist Form cooldown & duration (300 ticks = 15 s)
    private static final long MIST_FORM_COOLDOWN_TICKS = 2400L; // 2 minutes
    private static final long MIST_FORM_DURATION_TICKS = 300L; // 15 s
    private static final Map<UUID, Long> LAST_MIST_FORM_TICK = new Object2LongOpenHashMap<>();

    // Blood Spear cooldown tracker (35 sec)
    private static final Map<UUID, Long> LAST_BLOOD_SPEAR_TICK = new Object2LongOpenHashMap<>();
    private static final long BLOOD_SPEAR_COOLDOWN_TICKS = 700L;

    // Magic Hand cooldown tracker (prevent spam)
    private static final Map<UUID, Long> LAST_MAGIC_HAND_TICK = new java.util.concurrent.ConcurrentHashMap<>();
    // Magic Hand mode per player
    public static final Map<UUID, Integer> MAGIC_HAND_MODE = new java.util.concurrent.ConcurrentHashMap<>();

    // Blood Wave cooldown
    private static final Map<UUID, Long> LAST_BLOOD_WAVE_TICK = new Object2LongOpenHashMap<>();
    private static final long BLOOD_WAVE_COOLDOWN_TICKS = 600L; // 30 s

    // Vampiric Aura cooldown
    private static final Map<UUID, Long> LAST_VAMPIRIC_AURA_TICK = new Object2LongOpenHashMap<>();
    private static final long VAMPIRIC_AURA_COOLDOWN_TICKS = 3600L; // 3 minutes
    private static final long VAMPIRIC_FURY_BASE_DURATION_TICKS = 360L;

    // Undead Horde cooldown
    private static final Map<UUID, Long> LAST_UNDEAD_HORDE_TICK = new Object2LongOpenHashMap<>();
    private static final long UNDEAD_HORDE_COOLDOWN_TICKS = 2400L; // 2 minutes

    // Night Vision cooldown
    private static final Map<UUID, Long> LAST_NIGHT_VISION_TICK = new Object2LongOpenHashMap<>();
    private static final long NIGHT_VISION_COOLDOWN_TICKS = 20L; // 1 second

    // Parasitic Beam cooldown
    private static final Map<UUID, Long> LAST_PARASITIC_BEAM_TICK = new Object2LongOpenHashMap<>();
    private static final long PARASITIC_BEAM_COOLDOWN_TICKS = 1800L; // 90 s

    // Freeze Blast cooldown & durations (ticks)
    private static final Map<UUID, Long> LAST_FREEZE_TICK = new Object2LongOpenHashMap<>();
    private static final long FREEZE_COOLDOWN_TICKS = 900L; // 45 s
    private static final long FROSTBITE_COOLDOWN_TICKS = 3000L; // 2 min 30 s
    private static final long FREEZE_DURATION_TICKS = 80L; // 4 s

    // Earth Spikes cooldown tracking
    private static final Map<UUID, Long> LAST_EARTH_SPIKES_TICK = new Object2LongOpenHashMap<>();
    private static final long EARTH_SPIKES_COOLDOWN_TICKS = 600L; // 30 seconds

    // Meteorite cooldown tracking
    private static final Map<UUID, Long> LAST_METEORITE_TICK = new Object2LongOpenHashMap<>();
    private static final long METEORITE_COOLDOWN_TICKS = 350L; // 17.5 seconds

    /**
     * Keyed by entity UUID and holding the end tick. tickSuppressedArmor removes an entry once its
     * tick has passed.
     */
    public static final Map<java.util.UUID, Long> ARMOR_SUPPRESSED_UNTIL = new java.util.HashMap<>();
    public static final Map<java.util.UUID, Long> TOUGHNESS_SUPPRESSED_UNTIL = new java.util.HashMap<>();
    public static final net.minecraft.class_2960 ARMOR_SUPPRESSION_ID = net.minecraft.class_2960
            .method_60655("mythic_moon", "armor_suppression");
    public static final net.minecraft.class_2960 TOUGHNESS_SUPPRESSION_ID = net.minecraft.class_2960
            .method_60655("mythic_moon", "toughness_suppression");
    public static final java.util.Map<java.util.UUID, Long> LAST_WEREWOLF_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();
    public static final net.minecraft.class_2960 METEORITE_ATTACK_SPEED_MOD = net.minecraft.class_2960.method_60655(
            "mythic_moon",
            "meteorite_attack_speed");

    /**
     * Returns false for a null entity or one with no entry. The reduction holds while the tick
     * value is strictly below the stored end.
     */
    public static boolean isJumpReduced(net.minecraft.class_1309 entity) {
        if (entity == null)
            return false;
        Long endTime = JUMP_REDUCED_UNTIL.get(entity.method_5667());
        return endTime != null && entity.method_73183().method_75260() < endTime;
    }

    /**
     * Both maps get the same deadline. Calling again overwrites the deadline even if the new one
     * is earlier. Each modifier is removed by its ID before it is added again, so repeated calls
     * leave one modifier per attribute instead of piling them up.
     */
    public static void suppressArmorAndToughness(net.minecraft.class_1309 entity, int ticks) {
        long until = entity.method_73183().method_75260() + ticks;
        ARMOR_SUPPRESSED_UNTIL.put(entity.method_5667(), until);
        TOUGHNESS_SUPPRESSED_UNTIL.put(entity.method_5667(), until);

        // Each attribute is skipped when method_5996 returns null for it, but the deadline is
        // still stored in both maps.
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
     * Call this repeatedly. A deadline only clears once a call sees now at or past it. For
     * example, a suppression stored at 1000 with 60 ticks ends at the first call where now >=
     * 1060.
     */
    public static void tickSuppressedArmor(net.minecraft.class_3218 level) {
        long now = level.method_75260();

        // Entries are deleted through it.remove() rather than through the map, because changing
        // the HashMap directly during iteration would throw ConcurrentModificationException.
        java.util.Iterator<java.util.Map.Entry<UUID, Long>> it = ARMOR_SUPPRESSED_UNTIL.entrySet().iterator();
        while (it.hasNext()) {
            java.util.Map.Entry<UUID, Long> entry = it.next();
            if (now >= entry.getValue()) {
                net.minecraft.class_1309 entity = findLiving(level, entry.getKey());
                if (entity != null && entity.method_5996(net.minecraft.class_5134.field_23724) != null) {
                    entity.method_5996(net.minecraft.class_5134.field_23724).method_6200(ARMOR_SUPPRESSION_ID);
                }
                // The entry is dropped whether or not findLiving found the entity.
                it.remove();
            }
        }
        java.util.Iterator<java.util.Map.Entry<UUID, Long>> it2 = TOUGHNESS_SUPPRESSED_UNTIL.entrySet().iterator();
        while (it2.hasNext()) {
            java.util.Map.Entry<UUID, Long> entry = it2.next();
            if (now >= entry.getValue()) {
                net.minecraft.class_1309 entity = findLiving(level, entry.getKey());
                if (entity != null && entity.method_5996(net.minecraft.class_5134.field_23725) != null) {
                    entity.method_5996(net.minecraft.class_5134.field_23725)
                            .method_6200(TOUGHNESS_SUPPRESSION_ID);
                }
                it2.remove();
            }
        }
    }

    private WerewolfNetworking() {
    }

    private static boolean tryUseVampireAbility(class_3222 player, String abilityName) {
        if (!canUseVampireActiveSkill(player, abilityName))
            return false;

        if (isActionSuppressed(player)) {
            return false;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_VAMPIRE_GLOBAL_ABILITY_TICK.getOrDefault(player.method_5667(), -99999L);

        // The shared gap is 60 ticks, measured from the last successful use of any vampire
        // ability. The lockout, bat-form and suppression checks run first, so a refused attempt
        // never records a tick and never starts this gap. With the -99999 default, a player with
        // no entry passes whenever now is not negative.
        if (now - last < 60L) {
            return false;
        }

        LAST_VAMPIRE_GLOBAL_ABILITY_TICK.put(player.method_5667(), now);
        return true;
    }

    /**
     * Players that are not WerewolfAccess always pass. In bat form, only "Blood Suck" is allowed,
     * matched without regard to case.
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
     * This only reads map and never writes it, so a use counts toward the cooldown only after the
     * caller stores now under the player's UUID.
     */
    public static boolean checkCooldown(class_3222 player, Map<UUID, Long> map, long cooldownTicks,
            String abilityName, long now) {
        // Effective cooldown is 40% of the base value
        long reducedCooldown = (long) (cooldownTicks * 0.4);

        // The -99999 default is far larger than any reduced cooldown here (at most 5880), so a
        // player's first use always passes.
        long last = map.getOrDefault(player.method_5667(), -99999L);
        if (now - last < reducedCooldown) {
            return false;
        }
        return true;
    }

}
