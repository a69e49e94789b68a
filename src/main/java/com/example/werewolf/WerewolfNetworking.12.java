package com.example.werewolf;
import com.example.werewolf.entity.VampireEntity;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1420;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

public final class WerewolfNetworking {
    private static final class_2960 MOD_FURY_SELF_SPEED = class_2960.method_60655("mythic_moon", "vampire_fury_speed");
    private static final class_2960 MOD_FURY_SELF_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "vampire_fury_attack_speed");
    private static final class_2960 MOD_FURY_TARGET_SLOW = class_2960.method_60655("mythic_moon", "vampire_fury_target_slow");
    private static final class_2960 MOD_LIFESTEAL_TARGET_SLOW = class_2960.method_60655("mythic_moon", "vampire_lifesteal_target_slow");
    public static final class_2960 AMBUSH_SPEED_MODIFIER_ID = class_2960.method_60655("mythic_moon", "ambush_speed_modifier");
    public static final Object2LongOpenHashMap<UUID> AMBUSH_BOOST_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_VAMPIRE_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> DARK_SHIELD_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> DARK_PROTECTION_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> DEADLY_STEP_NEXT_HIT_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> MIST_FORM_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2FloatOpenHashMap<UUID> LIFESTEAL_HEALED = new Object2FloatOpenHashMap<>();
    private static final Object2IntOpenHashMap<UUID> LIFESTEAL_STACKS = new Object2IntOpenHashMap<>();
    private static final class_2960 MOD_LIFESTEAL_TARGET_AIR_SLOW = class_2960.method_60655("mythic_moon", "vampire_lifesteal_target_air_slow");
    private static final class_2960 MOD_LIFESTEAL_PLAYER_SPEED = class_2960.method_60655("mythic_moon", "vampire_lifesteal_player_speed");
    private static final class_2960 MOD_LIFESTEAL_PLAYER_AIR_SPEED = class_2960.method_60655("mythic_moon", "vampire_lifesteal_player_air_speed");
    private static final Object2IntOpenHashMap<UUID> LIFESTEAL_SPEED_STACKS = new Object2IntOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_SPEED_EXPIRE = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LIFESTEAL_SLOW_EXPIRE = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> VAMPIRIC_FURY_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2IntOpenHashMap<UUID> VAMPIRIC_FURY_BONUS_TICKS = new Object2IntOpenHashMap<>();

    private static final Map<UUID, FuryDebuff> VAMPIRIC_FURY_DEBUFFS = new HashMap<>();
    public static final Map<UUID, SlowState> CUSTOM_SLOWS = new HashMap<>();
    public static final Object2LongOpenHashMap<UUID> JUMP_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> ACTION_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> FROZEN_UNTIL = new Object2LongOpenHashMap<>();
    private static final Map<UUID, ScreechMark> SCREECH_MARKS = new HashMap<>();
    private static final List<PendingLightningStrike> PENDING_LIGHTNING_STRIKES = new ArrayList<>();
    private static final Object2LongOpenHashMap<UUID> LAST_HYPNOSIS_TICK = new Object2LongOpenHashMap<>();

    private static final Map<UUID, UUID> HYPNOTIZED_ENTITIES = new HashMap<>();
    private static final Map<UUID, Long> HYPNOSIS_END_TIME = new HashMap<>();
    private static final Map<UUID, class_243> HYPNOSIS_MOVE_TARGET = new HashMap<>();
    private static final Map<UUID, UUID> HYPNOSIS_ATTACK_TARGET = new HashMap<>();
    private static final Object2LongOpenHashMap<UUID> HYPNOSIS_LAST_STRIKE_TICK = new Object2LongOpenHashMap<>();

    public static boolean shouldBlockFatalUndeadVampireHit(class_1309 self, class_1282 source, float amount) {
        if (!(self instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) {
            return false;
        }
        // Sunlight damage, sun exposure and the two damage types below never get the fatal-hit
        // block.
        if (VampireEvents.isSunDamaging) {
            return false;
        }
        if (self instanceof class_3222 sp && VampireEvents.isExposedToSun(sp)) {
            return false;
        }
        if (source.method_49708(class_8111.field_42347) || source.method_49708(class_8111.field_44869)) {
            return false;
        }

        // Applies the same incoming-damage rules as a real hit. The result blocks only when it
        // would meet or exceed the value from method_6032.
        float finalAmount = modifyVampireIncomingDamage(self, source, amount);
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

    public static float modifyVampireOutgoingDamage(class_1297 attacker, class_1309 target, float amount) {
        long now = attacker.method_73183().method_75260();

        // A frozen attacker deals 20% of the damage before any other change.
        if (FROZEN_UNTIL.getOrDefault(attacker.method_5667(), 0L) > now) {
            amount *= 0.2f;
        }

        FuryDebuff attackerDebuff = VAMPIRIC_FURY_DEBUFFS.get(attacker.method_5667());
        if (attackerDebuff != null && attackerDebuff.until() > now) {
            // Each Fury stack on the attacker cuts its damage by 5%. Stacks are capped at 20, so
            // 20 stacks bring this to zero, and 4 stacks leave 0.8x.
            amount *= Math.max(0.0f, 1.0f - 0.05f * attackerDebuff.stacks());
        }

        if (attacker instanceof class_3222 player && player instanceof WerewolfAccess access && access.modid$isVampireInfected()) {
            if (DARK_PROTECTION_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
                // The boosts below compound in this order, so each later multiplier also scales
                // the flat bonuses added before it. Lifesteal comes last and heals from the fully
                // boosted amount. For example, 5 damage with Fury gives (5 + 4) * 1.34 = 12.06,
                // and lifesteal then heals 3.618.
                amount = (amount + 1.0f) * 1.10f;
            }
            if (DEADLY_STEP_NEXT_HIT_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
                amount = (amount + 2.0f) * 1.20f;
                // This bonus applies to one hit only and is consumed here, even if its timer has
                // not run out.
                DEADLY_STEP_NEXT_HIT_UNTIL.removeLong(player.method_5667());
            }

            ScreechMark mark = SCREECH_MARKS.get(target.method_5667());
            if (mark != null) {
                // Only the caster who placed the mark can cash it in; doing so removes the mark. A
                // live mark from another caster stays. An expired mark is dropped by whoever hits
                // next.
                if (mark.until() > now && mark.casterId().equals(player.method_5667())) {
                    amount *= 1.30f;
                    class_1937 level = target.method_73183();
                    if (level instanceof class_3218 level2) {
                        WerewolfCombat.applyTrueDamage(level2, target, 2.0f, player);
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
                // Target stacks grow by one per boosted hit, up to 20. Each hit refreshes the
                // expiry to 100 ticks from now.
                int stacks = Math.min(20, (old == null ? 0 : old.stacks()) + 1);
                VAMPIRIC_FURY_DEBUFFS.put(target.method_5667(), new FuryDebuff(stacks, now + 2 * 50L));
                // The slow is recomputed from the full stack count under the same id, not added
                // per hit. At 20 stacks it is -1.0.
                setModifier(target, class_5134.field_23719, MOD_FURY_TARGET_SLOW, -0.05 * stacks, class_1322.class_1323.field_6331);
                target.method_6092(new class_1293(class_1294.field_5909, 3 * 20, 1, false, false, false));
                target.method_6092(new class_1293(class_1294.field_5911, 3 * 20, 0, false, false, false));
            }

            if (LIFESTEAL_UNTIL.getOrDefault(player.method_5667(), 0L) > now) {
                float rawHeal = amount * 0.30f;
                // Zero or negative damage heals nothing and adds nothing to the healed total.
                if (rawHeal > 0.0f) {
                    player.method_6025(rawHeal);
                    LIFESTEAL_HEALED.put(player.method_5667(), LIFESTEAL_HEALED.getOrDefault(player.method_5667(), 0.0f) + rawHeal);
                }

                // Player stacks cap at 16, up to +0.80 speed, and expire 100 ticks after the last
                // hit. Target stacks cap at 12, up to -0.60, and expire after 80 ticks.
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

    public static void onVampireKill(class_3222 player) {
        long now = player.method_51469().method_75260();
        if (isVampiricFuryActive(player, now)) {
            int bonus = VAMPIRIC_FURY_BONUS_TICKS.getOrDefault(player.method_5667(), 0);
            if (bonus < 30 * 20) {
                // Each kill during Fury adds up to 60 ticks, with no more than 600 ticks (30 s) of
                // bonus in total. With 570 already banked, only 30 are added. getLong is reached
                // only while Fury is active, so the entry exists.
                int add = Math.min(60, 30 * 20 - bonus);
                VAMPIRIC_FURY_BONUS_TICKS.put(player.method_5667(), bonus + add);
                VAMPIRIC_FURY_UNTIL.put(player.method_5667(), VAMPIRIC_FURY_UNTIL.getLong(player.method_5667()) + add);
            }
        }
        // The kill counter goes up whether or not Fury is active.
        if (player instanceof WerewolfAccess access) {
            access.modid$setVampireKills(access.modid$getVampireKills() + 1);
        }
    }

    public static void handleAmbushSprintStart(class_3222 player) {
        if (!(player instanceof WerewolfAccess access)) return;
        if (!access.modid$isWerewolfInfected() || !WerewolfUtil.isTransformed(access, player.method_51469())) return;

        long now = player.method_51469().method_75260();
        // The boost's end tick is 10 ticks after sprint start.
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

    public static boolean isDarkShieldActive(class_1297 entity) {
        // VampireEntity keeps its own shield state. Other entities are checked against the
        // per-UUID end tick in this class.
        if (entity instanceof VampireEntity ve) {
            return ve.isDarkShieldActive();
        }
        return DARK_SHIELD_UNTIL.getOrDefault(entity.method_5667(), 0L) > entity.method_73183().method_75260();
    }

    public static void breakMistForm(class_1309 entity) {
        MIST_FORM_UNTIL.removeLong(entity.method_5667());
        applyMistFormModifiers(entity, false);
        entity.method_6016(class_1294.field_5905);
        // Only players have a client-side mist flag to clear.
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
     * If the entity has no instance of the attribute, nothing is applied.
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

    public static void resetVampireRuntimeState(class_3222 player) {
        java.util.UUID id = player.method_5667();

        LAST_HYPNOSIS_TICK.removeLong(id);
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
        // Marks placed by this player, and strikes where the player is the caster or target, are
        // removed too. This keeps entries that point at the player from outliving the reset.
        SCREECH_MARKS.entrySet().removeIf(entry -> id.equals(entry.getKey()) || id.equals(entry.getValue().casterId()));
        PENDING_LIGHTNING_STRIKES.removeIf(strike -> id.equals(strike.casterId()) || id.equals(strike.targetId()));
        CUSTOM_SLOWS.remove(id);
        // The map entry is removed first, then the attribute modifiers on the player are cleared.
        clearCustomSlowModifiers(player);

        JUMP_SUPPRESSED_UNTIL.removeLong(id);
        ACTION_SUPPRESSED_UNTIL.removeLong(id);
        FROZEN_UNTIL.removeLong(id);

        player.method_5648(false);

        HYPNOSIS_END_TIME.entrySet().removeIf(e -> id.equals(e.getKey()));
        HYPNOSIS_MOVE_TARGET.entrySet().removeIf(e -> id.equals(e.getKey()));
        HYPNOSIS_ATTACK_TARGET.entrySet().removeIf(e -> id.equals(e.getKey()));
        HYPNOSIS_LAST_STRIKE_TICK.removeLong(id);
        // Entries are removed both where the player is the hypnotized entity and where the player
        // is the one it maps to.
        HYPNOTIZED_ENTITIES.entrySet().removeIf(e -> id.equals(e.getKey()) || id.equals(e.getValue()));

    }

    public static void scheduleVampireRevival(class_1420 bat, class_1297 killer) {
        long now = bat.method_73183().method_75260();
        // Revival is due 100 ticks (5 s) after the bat dies. The killer id may be null, in which
        // case the bat is not pulled.
        BAT_REVIVALS.put(bat.method_5667(), new BatRevivalState(bat.method_5667(), killer != null ? killer.method_5667() : null, now + 100L));
    }

    private static void tickBatRevivals(class_3218 level, long now) {
        if (BAT_REVIVALS.isEmpty()) {
            return;
        }

        // An explicit iterator is used so that finished or stale entries can be removed while
        // looping.
        var iterator = BAT_REVIVALS.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            BatRevivalState state = entry.getValue();
            class_1297 bat = level.method_66347(state.batId());
            // If the bat is missing or no longer alive, its entry is dropped without any revival.
            if (bat == null || !bat.method_5805()) {
                iterator.remove();
                continue;
            }

            // Pull the bat toward its killer while it waits to revive
            if (state.killerId() != null) {
                class_1297 killer = level.method_66347(state.killerId());
                // The pull applies only beyond 4.0 by method_5858. It aims at a point 1.5 above
                // the killer and adds 0.20 to the bat's velocity every tick until revival.
                if (killer != null && killer.method_5805() && bat.method_5858(killer) > 4.0) {
                    class_243 dir = killer.method_73189().method_1031(0, 1.5, 0).method_1020(bat.method_73189()).method_1029().method_1021(0.20);
                    bat.method_18799(bat.method_18798().method_1019(dir));
                }
            }

            if (now < state.revivalTick()) {
                continue;
            }

            // The bat is removed and its entry dropped even if no vampire could be created.
            VampireEntity vampire = (VampireEntity) com.example.werewolf.entity.ModEntities.VAMPIRE.method_5883(level, class_3730.field_16461);
            if (vampire != null) {
                vampire.method_5814(bat.method_23317(), bat.method_23318(), bat.method_23321());
                // The revived vampire starts at full health, with two effects lasting 600 ticks
                // (30 s).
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
     * stacks ranges from 1 to 20; until is a tick value in the same time base as now.
     */
    private record FuryDebuff(int stacks, long until) {}
    private record ScreechMark(java.util.UUID casterId, long until) {}
    private record BatRevivalState(java.util.UUID batId, java.util.UUID killerId, long revivalTick) {}

}
