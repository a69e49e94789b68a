package com.example.werewolf;
import com.example.werewolf.entity.DarkShieldEntity;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.WerewolfEntity;
import com.example.werewolf.item.BloodBottleItem;
import com.example.werewolf.item.ModItems;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1322;
import net.minecraft.class_1422;
import net.minecraft.class_1480;
import net.minecraft.class_1621;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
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
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Holds per-entity vampire ability state as static maps keyed by UUID, with times as game ticks.
 * The handlers here only add or overwrite entries; the one removal is in the shield handler.
 */
public final class WerewolfNetworking {

    /**
     * Key for the per-target count of blood sucks. The suck handler reads it, compares it with
     * getMaxBloodSucks and writes back the count plus one, so it must be assigned before any suck
     * runs.
     */
    public static class_2940<Integer> MODID_BLOOD_SUCKED;

    // --- Blood/drain dust particles ---
    private static final class_2390 BLOOD_DUST = new class_2390(11798294, 1.45f);

    // --- Drain slow modifier ids (target and self) ---
    private static final class_2960 MOD_DRAIN_SLOW = class_2960.method_60655("mythic_moon", "vampire_drain_slow");
    private static final class_2960 MOD_DRAIN_SELF_SLOW = class_2960.method_60655("mythic_moon", "vampire_drain_self_slow");

    // ---------- Transient combat/movement state ----------
    private static final Object2LongOpenHashMap<UUID> DARK_SHIELD_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> DARK_PROTECTION_UNTIL = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> DEADLY_STEP_NEXT_HIT_UNTIL = new Object2LongOpenHashMap<>();

    /**
     * Pairs an expiry tick and scale with the modifier id applied for that slow, so each entry
     * records which modifier it belongs to.
     */
    public static final java.util.Map<UUID, SlowState> CUSTOM_SLOWS = new java.util.HashMap<>();
    private record SlowState(long until, float scale, net.minecraft.class_2960 modifierId) {}

    /**
     * A blood suck writes the same expiry tick for both the drainer and the target.
     */
    public static final Object2LongOpenHashMap<UUID> JUMP_SUPPRESSED_UNTIL = new Object2LongOpenHashMap<>();

    private static final Object2LongOpenHashMap<UUID> LAST_SHADOW_STEP_TICK = new Object2LongOpenHashMap<>();
    private static final Object2LongOpenHashMap<UUID> LAST_SHIELD_TICK = new Object2LongOpenHashMap<>();

    /**
     * Holds the part of a food point below one, carried between sucks. After each update it lies
     * in [0, 1) because the integer part is split off and granted.
     */
    public static final Map<UUID, Float> FRACTIONAL_FOOD = new Object2FloatOpenHashMap<>();

    private static final Map<UUID, Long> LAST_BLOOD_SUCK_TICK = new Object2LongOpenHashMap<>();
    /**
     * True only while the drain damage call runs. The finally block resets it even if that call
     * throws.
     */
    public static boolean isSuckingDamage = false;
    private static final Map<UUID, Long> LAST_HEMATURGY_TICK = new Object2LongOpenHashMap<>();

    private static void handleVampireShadowStep(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireShadowStep()) {
            player.method_7353(class_2561.method_43470("Shadow Step not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        // The -99999 default lets a first use pass for any non-negative tick: 0 - (-99999) is well
        // over the 140-tick cooldown.
        long now = player.method_51469().method_75260();
        long cd = 140L;
        long last = LAST_SHADOW_STEP_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last >= cd) {
            class_243 look = player.method_5720();
            class_243 start = player.method_5836(1.0F);
            // The ray runs 20 units along look from start. The entity search box is that segment's
            // bounds grown by 1.0 on every side.
            class_243 end = start.method_1031(look.field_1352 * 20.0, look.field_1351 * 20.0, look.field_1350 * 20.0);

            class_3966 entityHit = class_1675.method_37226(
                    player.method_51469(), player, start, end,
                    new class_238(start, end).method_1014(1.0D),
                    e -> e instanceof class_1309 && e.method_5805() && e != player, 1.0F
            );

            // Position, cooldown and sound change only when this returns true, so a refused use
            // leaves no cooldown.
            if (tryUseVampireAbility(player, "Shadow Step")) {
                if (entityHit != null) {
                    // The predicate above admits only class_1309 instances, so this cast holds.
                    class_1309 target = (class_1309) entityHit.method_17782();
                    class_243 targetLook = target.method_5720();
                    // Only the horizontal parts of the target's look are used, and the player
                    // keeps the target's own height. For a look of (0, 0, 1), the player lands 2
                    // units toward negative z.
                    class_243 behind = target.method_73189().method_1023(targetLook.field_1352 * 2.0, 0.0D, targetLook.field_1350 * 2.0);
                    player.method_5859(behind.field_1352, target.method_23318(), behind.field_1350);

                    if (access.modid$hasVampireDeadlyStep()) {
                        class_3218 serverLevel;
                        if ((serverLevel = player.method_51469()) instanceof class_3218) {
                            // Worked example: if method_6063 returns 20, the target takes 3.0 true
                            // damage and the player gets 4.5 through method_6025.
                            float trueDamage = target.method_6063() * 0.15f;
                            WerewolfCombat.applyTrueDamage(serverLevel, target, trueDamage, player);
                            player.method_6025(trueDamage * 1.5f);
                            DEADLY_STEP_NEXT_HIT_UNTIL.put(player.method_5667(), now + 200L);
                        }
                    }
                } else {
                    // The block ray runs only when no entity was hit. With no block hit either,
                    // the player moves the full 20 units.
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

                // The cooldown is recorded for entity and block destinations alike.
                LAST_SHADOW_STEP_TICK.put(player.method_5667(), now);
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0F, 0.8F);
            }
        }
    }

    private static void handleVampireShield(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireDarkShield()) {
            player.method_7353(class_2561.method_43470("Dark Shield not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        if (!checkCooldown(player, LAST_SHIELD_TICK, 1400L, "Dark Shield", now)) return;

        // The shield cooldown starts only when the ability is paid for.
        if (tryUseVampireAbility(player, "Dark Shield")) {
            LAST_SHIELD_TICK.put(player.method_5667(), now);
            boolean upgraded = access.modid$hasVampireDarkProtection();
            // The upgrade lengthens the shield from 160 to 200 ticks and adds a protection window.
            // Without the upgrade, any older protection entry is removed so it does not carry into
            // this cast.
            DARK_SHIELD_UNTIL.put(player.method_5667(), now + (upgraded ? 200L : 160L));
            if (upgraded) {
                DARK_PROTECTION_UNTIL.put(player.method_5667(), now + 200L);
            } else {
                DARK_PROTECTION_UNTIL.removeLong(player.method_5667());
            }

            class_3218 world;
            if ((world = player.method_51469()) instanceof class_3218) {
                DarkShieldEntity shield;
                // The timers above are set even if no shield entity is created here.
                if ((shield = (DarkShieldEntity) ModEntities.DARK_SHIELD.method_5883(world, class_3730.field_16461)) != null) {
                    shield.setOwner(player.method_5667(), player.method_5628());
                    shield.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
                    world.method_8649(shield);
                }
            }
            player.method_51469().method_8396(null, player.method_24515(), (class_3414) class_3417.field_15150.comp_349(), class_3419.field_15248, 1.0F, 0.8F);
        }
    }

    private static void handleVampireHypnosis(class_3222 player) { }

    public static void onHypnosisLeftClick(class_3222 player, class_243 targetPos) { }

    public static void onHypnosisRightClick(class_3222 player, class_1309 target) { }

    public static void tickHypnotizedEntities(class_3218 level) { }

    private static void releaseHypnotizedEntity(class_3218 level, UUID entityId) { }

    /**
     * Types not listed get 6 sucks.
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
     * Spawn group and instance checks come first. After them, any registry id whose full
     * "namespace:path" text contains one of these words counts, including types from other
     * namespaces.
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

    private static void handleVampireBloodSuck(class_3222 player) {
        // The 16-tick cooldown is recorded before a target is searched, so a miss or a refused
        // target still uses it up.
        long cd = 16L;
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!canUseVampireActiveSkill(player, "Blood Suck")) return;

        long now = player.method_51469().method_75260();
        long last = LAST_BLOOD_SUCK_TICK.getOrDefault(player.method_5667(), -99999L);
        if (now - last < cd) return;
        LAST_BLOOD_SUCK_TICK.put(player.method_5667(), now);

        class_243 start = player.method_5836(1.0F);
        class_243 look = player.method_5720();
        // The box is axis-aligned and grown by 0.5, so entities beside the 3-unit line also
        // qualify. The nearest one wins.
        class_243 end = start.method_1031(look.field_1352 * 3.0, look.field_1351 * 3.0, look.field_1350 * 3.0);
        class_238 box = new class_238(start, end).method_1014(0.5);

        class_1309 target = null;
        double closest = Double.MAX_VALUE;
        for (class_1309 entity : player.method_51469().method_8390(class_1309.class, box, e -> (e != player && e.method_5805()))) {
            double dist = entity.method_5858(player);
            if (dist < closest) {
                closest = dist;
                target = entity;
            }
        }

        if (target != null) {
            class_1299<?> type = target.method_5864();

            // Every refusal comes before the count is raised, so refused targets keep their count.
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

            // With a maximum of 3, sucks one to three go ahead and the fourth is refused.
            int maxSucks = getMaxBloodSucks(type);
            int currentSucks = target.method_5841().method_12789(MODID_BLOOD_SUCKED);

            if (currentSucks >= maxSucks) {
                player.method_7353(class_2561.method_43470("This creature has been drained completely!").method_27692(class_124.field_1061), true);
                return;
            }
            target.method_5841().method_12778(MODID_BLOOD_SUCKED, currentSucks + 1);

            boolean isWerewolfTarget = target instanceof WerewolfEntity;
            if (!isWerewolfTarget && target instanceof class_3222 targetPlayer1 && targetPlayer1 instanceof WerewolfAccess targetAccess1 && targetAccess1.modid$isWerewolfInfected()) {
                isWerewolfTarget = true;
            }

            // Bat form is checked last, so it sets 0.2 even for werewolf targets.
            float damage = 1.0F;
            if (isWerewolfTarget) damage = 2.0F;
            if (access.modid$isVampireBatForm()) damage = 0.2F;

            target.method_6015(player);
            if (target instanceof class_1308 mob) {
                mob.method_5980(player);
            }
            try {
                isSuckingDamage = true;
                target.method_64419(player.method_48923().method_48831(), damage);
            } finally {
                isSuckingDamage = false;
            }

            // The reward branches are exclusive and checked in order: werewolf target first, then
            // isPiglinOrStrider (the drainer takes 1.0 damage), then isBlaze (the drainer loses 4
            // food, never below 0). Only other targets feed or fill a bottle.
            boolean isPiglinOrStrider = type == class_1299.field_22281 || type == class_1299.field_25751 || type == class_1299.field_23214;
            boolean isBlaze = type == class_1299.field_6099;

            if (isWerewolfTarget) {
                player.method_6092(new class_1293(class_1294.field_5903, 200, 1));
            } else if (isPiglinOrStrider) {
                player.method_64419(player.method_48923().method_48831(), 1.0F);
            } else if (isBlaze) {
                player.method_20803(60);
                int food = player.method_7344().method_7586();
                player.method_7344().method_7580(Math.max(0, food - 4));
            } else {
                // A bottle fills only while crouching. A blood bottle at stage 6 or above is not
                // advanced, and that suck feeds the player instead.
                boolean isCrouching = player.method_5715() || player.method_18276();
                class_1799 heldItem = player.method_5998(class_1268.field_5808);
                boolean holdingBottle = isCrouching && (heldItem.method_31574(class_1802.field_8469) || (heldItem.method_7909() instanceof BloodBottleItem bloodItem && bloodItem.getStage() < 6));

                if (holdingBottle) {
                    class_1799 newBottle;
                    if (heldItem.method_31574(class_1802.field_8469)) {
                        newBottle = new class_1799(ModItems.BLOOD_BOTTLE_1);
                    } else {
                        int nextStage = ((BloodBottleItem) heldItem.method_7909()).getStage() + 1;
                        newBottle = new class_1799(ModItems.getBloodBottle(nextStage));
                    }
                    // A single item is replaced in place. From a larger stack one item is taken,
                    // and the new bottle is dropped if the inventory cannot take it.
                    if (heldItem.method_7947() == 1) {
                        player.method_6122(class_1268.field_5808, newBottle);
                    } else {
                        heldItem.method_7934(1);
                        if (!player.method_31548().method_7394(newBottle)) {
                            player.method_7328(newBottle, false);
                        }
                    }
                } else {
                    // Example: a stored 0.4 becomes 1.4, so 1 food is granted and 0.4 is kept.
                    float currentFrac = FRACTIONAL_FOOD.getOrDefault(player.method_5667(), 0.0f);
                    currentFrac += 1.0f;
                    int foodToAdd = (int) currentFrac;
                    currentFrac -= foodToAdd;
                    FRACTIONAL_FOOD.put(player.method_5667(), currentFrac);

                    if (foodToAdd > 0) {
                        int currentFood = player.method_7344().method_7586();
                        // Food is capped at 30. Saturation rises by 3.0, capped at 30.0.
                        player.method_7344().method_7580(Math.min(30, currentFood + foodToAdd));
                    }
                    float currentSat = player.method_7344().method_7589();
                    player.method_7344().method_7581(Math.min(30.0f, currentSat + 3.0f));
                }
            }

            // Players with neither infection also lose 4 food, never below 0.
            if (target instanceof class_3222 targetPlayer2 && targetPlayer2 instanceof WerewolfAccess targetAccess2 && !targetAccess2.modid$isWerewolfInfected() && !targetAccess2.modid$isVampireInfected()) {
                int targetFood = targetPlayer2.method_7344().method_7586();
                targetPlayer2.method_7344().method_7580(Math.max(0, targetFood - 4));
            }

            // Both slows and both jump suppressions share one 40-tick expiry.
            long until = now + 40L;
            setCustomSlow(target, until, 0.35f, MOD_DRAIN_SLOW);

            CUSTOM_SLOWS.put(player.method_5667(), new SlowState(until, 0.2f, MOD_DRAIN_SELF_SLOW));
            // The amount equals (double)0.2f - 1, matching the 0.2 scale stored in the SlowState
            // just above.
            setModifier(player, class_5134.field_23719, MOD_DRAIN_SELF_SLOW, -0.7999999970197678, class_1322.class_1323.field_6331);

            JUMP_SUPPRESSED_UNTIL.put(target.method_5667(), until);
            JUMP_SUPPRESSED_UNTIL.put(player.method_5667(), until);

            class_3218 serverLevel;
            // Particles are sent only on a class_3218 level. The sounds below play either way.
            if ((serverLevel = player.method_51469()) instanceof class_3218) {
                serverLevel.method_65096(BLOOD_DUST, target.method_23317(), target.method_23318() + (double)target.method_17682() * 0.85D, target.method_23321(), 8, 0.16D, -0.35D, 0.16D, 0.01D);
                serverLevel.method_65096(new class_2388(class_2398.field_11206, class_2246.field_10002.method_9564()), target.method_23317(), target.method_23318() + (double)target.method_17682() * 0.75D, target.method_23321(), 6, 0.18D, 0.05D, 0.18D, 0.02D);
            }
            player.method_51469().method_8396(null, player.method_24515(), (class_3414) class_3417.field_20615.comp_349(), class_3419.field_15248, 0.35F, 0.45F);
            player.method_51469().method_8396(null, target.method_24515(), class_3417.field_38068, class_3419.field_15248, 0.32F, 0.65F);
        }
    }

    private static void handleVampireHematurgy(class_3222 player) {
        if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;
        if (!access.modid$hasVampireHematurgy()) {
            player.method_7353(class_2561.method_43470("Hematurgy not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        long last = LAST_HEMATURGY_TICK.getOrDefault(player.method_5667(), -99999L);
        // Hematurgy fails silently on cooldown, and the tick is recorded only when the ability is
        // paid for.
        if (now - last < 140L) return;

        if (tryUseVampireAbility(player, "Hematurgy")) {
            LAST_HEMATURGY_TICK.put(player.method_5667(), now);
            player.method_6025(12.0F);
            player.method_51469().method_8396(player, player.method_24515(), class_3417.field_15065, class_3419.field_15248, 1.0F, 0.5F);
        }
    }

}
