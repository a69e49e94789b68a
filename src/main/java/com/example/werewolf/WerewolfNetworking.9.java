package com.example.werewolf;
import com.example.werewolf.entity.BloodSpearEntity;
import com.example.werewolf.entity.BloodWaveEntity;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.ParasiticBeamEntity;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1538;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

/**
 * Server-side handlers for the vampire abilities. Per-player state lives in static maps keyed by
 * UUID and measured in world ticks. The public maps hold "until" ticks that other classes read.
 */
public final class WerewolfNetworking {
    private static final class_2390 BLOOD_DUST =
            new class_2390(11798294, 1.45f);

    private static final class_2960 MOD_LIGHTNING_SLOW = class_2960.method_60655("mythic_moon", "vampire_lightning_slow");
    private static final class_2960 MOD_MIST_SPEED = class_2960.method_60655("mythic_moon", "vampire_mist_speed");
    private static final class_2960 MOD_MIST_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "vampire_mist_attack_speed");
    private static final Object2LongOpenHashMap<UUID> MIST_FORM_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> VAMPIRIC_FURY_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2IntOpenHashMap<UUID> VAMPIRIC_FURY_BONUS_TICKS = new Object2IntOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> JUMP_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> REGEN_STOPPED_UNTIL = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> UNHOLY_FIRE_UNTIL = new Object2LongOpenHashMap<>();
    /**
     * The cooldown maps are typed as Map<UUID, Long>, so getOrDefault here boxes. A missing entry
     * defaults to -99999, which lets any first use pass a cooldown shorter than 99999 ticks.
     */
    private static final Map<UUID, Long> LAST_BLOOD_DAGGERS_TICK = new Object2LongOpenHashMap<>();
    private static final Map<UUID, Long> LAST_BLOOD_RITUAL_TICK = new Object2LongOpenHashMap<>();
    private static final Map<UUID, Long> LAST_MIST_FORM_TICK = new Object2LongOpenHashMap<>();
    private static final Map<UUID, Long> LAST_BLOOD_SPEAR_TICK = new Object2LongOpenHashMap<>();
    private static final Map<UUID, Long> LAST_BLOOD_WAVE_TICK = new Object2LongOpenHashMap<>();
    private static final Map<UUID, Long> LAST_VAMPIRIC_AURA_TICK = new Object2LongOpenHashMap<>();
    private static final Map<UUID, Long> LAST_UNDEAD_HORDE_TICK = new Object2LongOpenHashMap<>();
    private static final Map<UUID, Long> LAST_PARASITIC_BEAM_TICK = new Object2LongOpenHashMap<>();

    private static void handleVampireBloodDaggers(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireBloodDaggers()) {
            player.method_7353(class_2561.method_43470("Blood Daggers not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        long lastUse = LAST_BLOOD_DAGGERS_TICK.getOrDefault(player.method_5667(), -99999L);
        if (time - lastUse < 140) return;
        // The cooldown is stamped only after tryUseVampireAbility accepts the use, so a refused
        // attempt never starts the cooldown.
        if (!tryUseVampireAbility(player, "Blood Daggers")) return;

        LAST_BLOOD_DAGGERS_TICK.put(player.method_5667(), time);

        boolean upgraded = access.modid$hasVampireBloodyKunai();
        class_243 look = player.method_5720();
        int count = upgraded ? 10 : 7;
        float speed = upgraded ? 1.85f : 1.50f;

        for (int i = 0; i < count; i++) {
            // Each dagger's direction is the look vector plus a random offset: up to ±0.175
            // sideways and ±0.14 vertically. It is then normalized, so only the speed argument
            // below sets how fast it flies.
            class_243 v = look.method_1031(
                    (player.method_59922().method_43058() - 0.5) * 0.35,
                    (player.method_59922().method_43058() - 0.5) * 0.28,
                    (player.method_59922().method_43058() - 0.5) * 0.35
            ).method_1029();
            class_1665 arr = new class_1667(player.method_51469(), player, new class_1799(class_1802.field_8107), new class_1799(class_1802.field_8107));
            arr.method_5814(player.method_23317(), player.method_23320() - 0.10, player.method_23321());
            arr.method_7485(v.field_1352, v.field_1351, v.field_1350, speed, 0.50f);
            arr.method_7438(3.0);
            arr.field_7572 = class_1665.class_1666.field_7592;
            // These tags let other code recognize the daggers. Upgraded daggers carry both tags,
            // so a check for the base tag also matches kunai.
            arr.method_5780("mythic_moon_blood_dagger");
            if (upgraded) {
                arr.method_5780("mythic_moon_bloody_kunai");
            }
            player.method_51469().method_8649(arr);
        }
        player.method_51469().method_8396(player, player.method_24515(), class_3417.field_14600, class_3419.field_15248, 0.80f, 0.6f);
    }

    private static void handleVampireBloodRitual(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireBloodRitual()) {
            // This ability is shown to players as "Sunscreen", so its messages use that name.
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
     * The effect is measured from the last ritual tick, so the cooldown map also works as the
     * effect timer. Example: a cast at tick 10000 is active through tick 12399 and can be recast
     * at tick 16000.
     */
    public static boolean isSunscreenActive(class_3222 player) {
        long time = player.method_51469().method_75260();
        long lastUse = LAST_BLOOD_RITUAL_TICK.getOrDefault(player.method_5667(), -99999L);
        return time - lastUse < 2400;
    }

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
        // Mist Form ends 200 ticks after the cast. The modifiers applied next stay on until
        // applyMistFormModifiers runs with false.
        MIST_FORM_UNTIL.put(player.method_5667(), time + 200L);

        applyMistFormModifiers(player, true);
        player.method_51469().method_8396(player, player.method_24515(), class_3417.field_14588, class_3419.field_15248, 0.50f, 0.4f);
    }

    private static void applyMistFormModifiers(class_1309 entity, boolean active) {
        if (active) {
            // Removal looks up these same identifier and attribute pairs, so adding and removing
            // must keep them matched.
            setModifier(entity, class_5134.field_23719, MOD_MIST_SPEED, -0.30, class_1322.class_1323.field_6331);
            setModifier(entity, class_5134.field_23723, MOD_MIST_ATTACK_SPEED, -0.40, class_1322.class_1323.field_6331);
        } else {
            removeModifier(entity, class_5134.field_23719, MOD_MIST_SPEED);
            removeModifier(entity, class_5134.field_23723, MOD_MIST_ATTACK_SPEED);
        }
    }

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
        // The spear spawns half a block ahead of the eye position along the look direction, not at
        // the eye itself.
        class_243 spawnPos = player.method_5836(1.0f).method_1019(dir.method_1021(0.5));
        if (player.method_51469() instanceof class_3218 serverLevel) {
            // If creation returns null, no spear appears, but the cooldown and the
            // tryUseVampireAbility use are already spent.
            BloodSpearEntity spear = ModEntities.BLOOD_SPEAR.method_5883(serverLevel, class_3730.field_16461);
            if (spear != null) {
                spear.setOwner(player.method_5667(), dir);
                spear.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                serverLevel.method_8649(spear);
            }
        }
        // The sound plays even when no spear was spawned.
        player.method_51469().method_8396(player, player.method_24515(), class_3417.field_15001.comp_349(), class_3419.field_15248, 1.0f, 0.6f);
    }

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

        if (player.method_51469() instanceof class_3218 serverLevel) {
            BloodWaveEntity wave = ModEntities.BLOOD_WAVE.method_5883(serverLevel, class_3730.field_16461);
            if (wave != null) {
                wave.setOwner(player.method_5667());
                wave.method_5814(player.method_23317(), player.method_23318() + 1.05, player.method_23321());
                serverLevel.method_8649(wave);
            }
        }
        // Passing null plays the sound to everyone, the caster included. Handlers that pass the
        // player leave the caster out.
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_23116, class_3419.field_15248, 1.0f, 0.55f);
    }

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
        // Fury lasts 900 ticks. Each cast resets the bonus tick counter to zero.
        VAMPIRIC_FURY_UNTIL.put(player.method_5667(), time + 900L);
        VAMPIRIC_FURY_BONUS_TICKS.put(player.method_5667(), 0);

        if (player.method_51469() instanceof class_3218 serverLevel) {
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

    private static void handleUndeadHorde(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireUndeadHorde()) {
            // This ability is shown to players as "Lightning Bolt".
            player.method_7353(class_2561.method_43470("Lightning Bolt not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }
        long time = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_UNDEAD_HORDE_TICK, 1100, "Lightning Bolt", time)) return;
        if (!tryUseVampireAbility(player, "Lightning Bolt")) return;

        LAST_UNDEAD_HORDE_TICK.put(player.method_5667(), time);

        if (player.method_51469() instanceof class_3218 serverLevel) {
            class_243 lookDir = player.method_5720().method_1029();
            // A living target within 48 blocks gets the strikes and is slowed. With no such
            // target, the strikes land 24 blocks along the look direction, one block up.
            class_1309 target = getLookTarget(player, 48.0);

            double targetX, targetY, targetZ;
            if (target != null && target.method_5805()) {
                targetX = target.method_23317();
                targetY = target.method_23318() + target.method_17682() * 0.5;
                targetZ = target.method_23321();
                
                long slowUntil = time + 30L; // 1.5 seconds freeze
                setCustomSlow(target, slowUntil, 0.10f, MOD_LIGHTNING_SLOW);
                // Jumping is blocked for the same 30 ticks as the slow.
                JUMP_SUPPRESSED_UNTIL.put(target.method_5667(), slowUntil);
            } else {
                class_243 strike = player.method_73189().method_1019(lookDir.method_1021(24.0));
                targetX = strike.field_1352;
                targetY = strike.field_1351 + 1.0;
                targetZ = strike.field_1350;
            }

            // The strike point is fixed at cast time. Later strikes hit these coordinates even if
            // the target has moved.
            final double finalX = targetX;
            final double finalY = targetY;
            final double finalZ = targetZ;
            // The target is kept as a UUID, so each delayed strike looks the entity up again.
            // Damage is skipped once the target is gone or dead.
            final UUID finalTargetUuid = (target != null) ? target.method_5667() : null;
            // The upgrade state is read once at cast, so all scheduled strikes use the same damage
            // formula and strike count.
            boolean hasLethalBlow = access.modid$hasVampireLethalBlow();

            // Strike 1 (Instant)
            executeLightningStrike(serverLevel, player, finalX, finalY, finalZ, finalTargetUuid, hasLethalBlow);

            // Strike 2 (20 ticks later)
            WerewolfEvents.scheduleTask(20, () -> {
                // A delayed strike is dropped if the caster is no longer alive when it fires.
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
            // Particles play once at the first impact point, not with every strike.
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
            // The bolt is cosmetic only, so vanilla lightning adds no damage or fire. All effects
            // come from executeLightningStrike.
            bolt.method_29498(visualOnly);
            bolt.method_6961(player);
            serverLevel.method_8649(bolt);
        }
    }

    public static void setUnholyFire(class_1309 target, int durationTicks) {
        long time = target.method_73183().method_75260();
        // The custom timer and the vanilla fire ticks share one duration, so both end together
        // unless something else changes them.
        UNHOLY_FIRE_UNTIL.put(target.method_5667(), time + durationTicks);
        target.method_20803(durationTicks);
    }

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
            // Damage scales with the target's max health. For 40 max health, a base strike deals
            // 40×0.05+3 = 5, and an upgraded strike deals 40×0.075+4 = 7. Four upgraded strikes
            // total 28.
            float lightningDamage = hasLethalBlow ? ((float) (target.method_6063() * 0.075) + 4.0f) : ((float) (target.method_6063() * 0.05) + 3.0f);
            WerewolfCombat.applyTrueDamage(serverLevel, target, lightningDamage, player);

            if (hasLethalBlow) {
                // Marking velocity as modified makes the upward launch of 0.69 reach the client.
                target.method_18800(0.0, 0.69, 0.0);
                target.field_6037 = true;

                serverLevel.method_8396(null, target.method_24515(), class_3417.field_15152.comp_349(), class_3419.field_15248, 1.0f, 1.2f);
                serverLevel.method_65096(class_2398.field_11236, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 5, 0.2, 0.2, 0.2, 0.0);

                setUnholyFire(target, 60); // 3 seconds of Unholy Fire
            }
        }
    }

    public static boolean isRegenStopped(class_1309 entity) {
        long time = entity.method_73183().method_75260();
        // An entity with no entry defaults to 0, so it counts as not stopped for any positive
        // time.
        return REGEN_STOPPED_UNTIL.getOrDefault(entity.method_5667(), 0L) > time;
    }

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

        if (player.method_51469() instanceof class_3218 serverLevel) {
            ParasiticBeamEntity beam = ModEntities.PARASITIC_BEAM.method_5883(serverLevel, class_3730.field_16461);
            if (beam != null) {
                // The beam gets both the owner's UUID and their entity id.
                beam.setOwner(player.method_5667(), player.method_5628());
                class_243 start = player.method_5836(1.0f).method_1031(0.0, -0.35, 0.0);
                beam.method_5814(start.field_1352, start.field_1351, start.field_1350);
                // Yaw and pitch are copied from the player, so the beam starts facing where the
                // player looks, 0.35 below eye height.
                beam.method_36456(player.method_36454());
                beam.method_36457(player.method_36455());
                serverLevel.method_8649(beam);
                serverLevel.method_8396(null, player.method_24515(), class_3417.field_14703, class_3419.field_15248, 1.0f, 1.3f);
                // The confirmation appears only when the beam actually spawned. The cooldown was
                // stamped before that.
                player.method_7353(class_2561.method_43470("Siphoning targets with Parasitic Beam!").method_27692(class_124.field_1079), true);
            }
        }
    }
}
