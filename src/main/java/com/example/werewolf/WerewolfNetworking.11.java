package com.example.werewolf;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

public final class WerewolfNetworking {
    public static final class_2960 FEAR_SLOW_ID =
        class_2960.method_60655("mythic_moon", "fear_slow");
    private static final class_2960 MOD_DRAIN_SLOW =
        class_2960.method_60655("mythic_moon", "vampire_drain_slow");
    private static final class_2960 MOD_DRAIN_SELF_SLOW =
        class_2960.method_60655("mythic_moon", "vampire_drain_self_slow");
    private static final class_2960 MOD_BLOOD_WAVE_SLOW =
        class_2960.method_60655("mythic_moon", "vampire_blood_wave_slow");
    private static final class_2960 MOD_LIGHTNING_SLOW =
        class_2960.method_60655("mythic_moon", "vampire_lightning_slow");
    private static final class_2960 MOD_FREEZE_SLOW =
        class_2960.method_60655("mythic_moon", "vampire_freeze_slow");
    public static final class_2960 MOD_ACTION_SUPPRESS_SLOW =
        class_2960.method_60655("mythic_moon", "action_suppress_slow");
    public static final class_2960 MOD_UPPERCLAW_POST_SLOW =
        class_2960.method_60655("mythic_moon", "upperclaw_post_slow");
    private static final class_2960 MOD_FURY_TARGET_SLOW =
        class_2960.method_60655("mythic_moon", "vampire_fury_target_slow");
    public static final Object2LongOpenHashMap<UUID> AMBUSH_BOOST_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> DARK_SHIELD_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> DARK_PROTECTION_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> MIST_FORM_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> VAMPIRIC_FURY_UNTIL = new Object2LongOpenHashMap<>();
    private static final Map<UUID, FuryDebuff> VAMPIRIC_FURY_DEBUFFS = new HashMap<>();
    public static final Map<UUID, SlowState> CUSTOM_SLOWS = new HashMap<>();
    public static final Object2LongOpenHashMap<UUID> JUMP_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> FEAR_UNTIL = new Object2LongOpenHashMap<>();
    private static final class_2960 MOD_FREEZE_NO_ARMOR =
        class_2960.method_60655("mythic_moon", "freeze_no_armor");
    private static final class_2960 MOD_FREEZE_NO_TOUGHNESS =
        class_2960.method_60655("mythic_moon", "freeze_no_toughness");
    public static final Object2LongOpenHashMap<UUID> ACTION_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();
    public static final Object2LongOpenHashMap<UUID> UNHOLY_FIRE_UNTIL = new Object2LongOpenHashMap<>();
    static final Object2LongOpenHashMap<UUID> CLAW_FLURRY_DEBUFF_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> FROZEN_UNTIL = new Object2LongOpenHashMap<>();
    public static final List<DelayedExplosion> DELAYED_EXPLOSIONS = new ArrayList<>();

    /**
     * stacks scales the slow and air-speed penalty, and until is absolute world time.
     */
    private record FuryDebuff(int stacks, long until) {}

    /**
     * scale is a speed multiplier in 0..1. modifierId names the movement modifier that carries it.
     */
    private record SlowState(long until, float scale, class_2960 modifierId) {}

    public static class DelayedExplosion {
        public final UUID targetUuid;
        /**
         * Absolute world time at or after which the explosion fires.
         */
        public final long explodeAt;

        public DelayedExplosion(UUID targetUuid, long explodeAt) {
            this.targetUuid = targetUuid;
            this.explodeAt = explodeAt;
        }
    }

    private static void tickUnholyFire(class_3218 world, long now) {
        if (!UNHOLY_FIRE_UNTIL.isEmpty()) {
        // Expired and unresolvable entries are collected and removed after the loop, not during
        // iteration.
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
            // Damage timing is phased to the expiry tick, not to world time. With expire 100, hits
            // land at now 90, 80 and so on, every 10 ticks.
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
                // Any entity still present is reset, not only living ones.
                if (entity != null) {
                    entity.method_20803(0);
                }
            }
        }
        }
    }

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
                    // Skips the flee when mob and player share a position, since a zero vector
                    // cannot be normalized.
                    if (awayVec.method_1027() > 0.001D) {
                        // Example: mob at (0,0,0), player at (3,0,4). The away vector (-3,0,-4)
                        // normalizes to (-0.6,0,-0.8), so the destination is (-3,0,-4).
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
     * Only prunes expired shield and protection entries. The damage code checks expiry itself, so
     * this just bounds map size.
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

    public static void tickDelayedExplosions(class_3218 world, long now) {
        if (!DELAYED_EXPLOSIONS.isEmpty()) {
        var expIt = DELAYED_EXPLOSIONS.iterator();
        while (expIt.hasNext()) {
            DelayedExplosion exp = expIt.next();
            // The entry is removed before the target is resolved, so each explosion fires at most
            // once, even when the target is gone or dead.
            if (exp.explodeAt <= now) {
                expIt.remove();
                var entity = world.method_66347(exp.targetUuid);
                if (entity instanceof class_1309 target && target.method_5805()) {
                    world.method_65096(net.minecraft.class_2398.field_11236,
                        target.method_23317(), target.method_23318() + target.method_17682() * 0.5D, target.method_23321(),
                        1, 0.0D, 0.0D, 0.0D, 0.0D);
                    // Example: a method_6063() value of 20 gives 4 + 1 = 5 damage.
                    float damage = 4.0F + target.method_6063() * 0.05F;
                    target.method_64419(world.method_48963().method_48831(), damage);
                }
            }
        }
        }
    }

    private static void tickFrozenEntities(class_3218 world, long now) {
        if (!FROZEN_UNTIL.isEmpty()) {
        for (var iterator = FROZEN_UNTIL.object2LongEntrySet().fastIterator(); iterator.hasNext();) {
            var entry = iterator.next();
            class_1309 target = findLiving(world, entry.getKey());
            // An entry is dropped when the target is missing, dead or expired. Modifiers can only
            // be removed when the target was found.
            if (target == null || !target.method_5805() || entry.getLongValue() <= now) {
                if (target != null) {
                    removeModifier(target, class_5134.field_23719, MOD_FREEZE_SLOW);
                    removeModifier(target, class_5134.field_23724, MOD_FREEZE_NO_ARMOR);
                    removeModifier(target, class_5134.field_23725, MOD_FREEZE_NO_TOUGHNESS);
                    target.method_32317(40);
                }
                iterator.remove();
                continue;
            }

            class_243 motion = target.method_18798();
            // Horizontal motion is zeroed, and vertical motion is capped at 0, so a frozen entity
            // can fall but not rise. A y of 0.4 becomes 0, while -0.3 is kept.
            target.method_18800(0.0D, Math.min(0.0D, motion.field_1351), 0.0D);
            target.field_6037 = true;
            // Only ever raises the value, to at least 180, while frozen. On thaw it is set to 40.
            target.method_32317(Math.max(target.method_32312(), 180));

            // Particles and damage follow world time, not the freeze start. Damage of 3 lands
            // every 20 ticks.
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
            // Reapplied every tick with amount scale - 1. A scale of 0.3 gives -0.7, and 0 gives
            // -1.0.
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
                // The entry is removed even when the entity cannot be found, and its modifiers are
                // then left in place.
                if (entity != null) {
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
            // Each stack removes 5% speed. For example, 4 stacks give -0.2. No cap is applied to
            // this amount.
            double amount = -0.05D * entry.getValue().stacks();
            setModifier(target, class_5134.field_23719, MOD_FURY_TARGET_SLOW, amount, class_1322.class_1323.field_6331);
        }
    }

    // Looks up players in this world first, then any loaded entity
    private static class_1309 findLiving(class_3218 world, UUID id) {
        class_3222 player = world.method_8503().method_3760().method_14602(id);
        // The player lookup spans the whole server, so a player is only returned if they are in
        // this world.
        if (player != null && player.method_51469() == world) {
            return player;
        }
        var entity = world.method_66347(id);
        return entity instanceof class_1309 living ? living : null;
    }

    public static void setCustomSlow(class_1309 entity, long until, float scale, class_2960 modifierId) {
        // An entity holds one custom slow at a time. The new one replaces any earlier one
        // regardless of its strength or remaining time.
        clearCustomSlowModifiers(entity);
        // The scale is clamped to 0..1, so a custom slow can never speed an entity up.
        CUSTOM_SLOWS.put(entity.method_5667(), new SlowState(until, class_3532.method_15363(scale, 0.0F, 1.0F), modifierId));
        setModifier(entity, class_5134.field_23719, modifierId, class_3532.method_15363(scale, 0.0F, 1.0F) - 1.0D, class_1322.class_1323.field_6331);
    }

    /**
     * Only these IDs are removed. A slow registered with any other ID is not cleared here on
     * replace or expiry.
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

    public static void suppressEntityActions(class_1309 entity, long durationTicks) {
        // The expiry is absolute world time, shared by the action, jump and slow entries so that
        // all three end together.
        long until = entity.method_73183().method_75260() + durationTicks;
        ACTION_SUPPRESSED_UNTIL.put(entity.method_5667(), until);
        JUMP_SUPPRESSED_UNTIL.put(entity.method_5667(), until);
        setCustomSlow(entity, until, 0.0F, MOD_ACTION_SUPPRESS_SLOW);
        // The duration is narrowed to int, so tick counts beyond the int range do not carry over
        // to these effects.
        entity.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5911, (int) durationTicks, 255, false, false, true));
        entity.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5901, (int) durationTicks, 255, false, false, true));
    }

    public static boolean isActionSuppressed(class_1309 entity) {
        // A missing entry reads as 0 and so never counts as suppressed. The strict comparison ends
        // suppression on the expiry tick itself, which matches the tick loops' pruning at expiry
        // <= now.
        return ACTION_SUPPRESSED_UNTIL.getOrDefault(entity.method_5667(), 0L) > entity.method_73183().method_75260();
    }

    public static boolean isJumpSuppressed(class_1309 entity) {
        return JUMP_SUPPRESSED_UNTIL.getOrDefault(entity.method_5667(), 0L) > entity.method_73183().method_75260();
    }

    /**
     * The factors multiply. Frozen is applied after the slow and fury factors and replaces them
     * with 0, which the later boosts cannot lift. Example: slow 0.5, 3 fury stacks (0.85), mist
     * (0.65) and ambush (1.6) give 0.442. Each check compares its expiry with the current time, so
     * entries not yet pruned by the tick loops are ignored.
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
            // Clamped so that 20 or more stacks give 0 rather than a negative scale.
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
     * Dark protection takes precedence over dark shield. The reflected share uses the original
     * amount, not the reduced one. Example: a 10 hit under protection reflects 3 to the attacker
     * and leaves 1.0 before level reductions. All reductions multiply: 10 under shield gives 2.0,
     * then DR level 4 (x0.9) gives 1.8, then magic level 5 (x0.8) gives 1.44.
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
            if (entity instanceof class_1309 living && living != self && self.method_73183() instanceof class_3218 world) {
                living.method_64419(world.method_48963().method_48831(), amount * 0.3F);
            }
            result *= 0.1F;
        } else if (DARK_SHIELD_UNTIL.getOrDefault(self.method_5667(), 0L) > now) {
            class_1297 entity = source.method_5529();
            if (entity instanceof class_1309 living && living != self && self.method_73183() instanceof class_3218 world) {
                living.method_64419(world.method_48963().method_48831(), amount * 0.2F);
            }
            result *= 0.2F;
        }

        int drLevel = access.modid$getVampireDRLevel();
        if (drLevel > 0) {
            // Each DR level removes 2.5%, and the factor bottoms out at 0 from level 40 up.
            result *= Math.max(0.0F, 1.0F - 0.025F * drLevel);
        }

        int magicLevel = access.modid$getVampireMagicResistLevel();
        if (magicLevel > 0 && isMagicDamage(source)) {
            // Each magic level removes 4%, reaching full immunity from level 25 up.
            result *= Math.max(0.0F, 1.0F - 0.04F * magicLevel);
        }
        return result;
    }

}
