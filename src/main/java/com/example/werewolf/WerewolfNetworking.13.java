package com.example.werewolf;
import com.example.werewolf.entity.MagicHandEntity;
import com.example.werewolf.entity.ModEntities;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_5689;
import net.minecraft.class_5691;
import net.minecraft.class_7923;

/**
 * Server-side handlers for werewolf and vampire abilities and their client payloads. Cooldowns are
 * kept per player UUID as the tick of last use.
 */
public final class WerewolfNetworking {

    /**
     * This holds the tick of each player's last Magic Ball cast, written only after every check
     * passes.
     */
    private static final Map<UUID, Long> LAST_MAGIC_HAND_TICK = new ConcurrentHashMap<>();
    /**
     * This holds the selected Magic Ball mode, 0..4 in the order Hook, Push, Launch, Squeeze,
     * Slam, and a missing entry means 0.
     */
    public static final Map<UUID, Integer> MAGIC_HAND_MODE = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_EARTH_SPIKES_TICK = new Object2LongOpenHashMap<>();
    private static final Map<UUID, Long> LAST_METEORITE_TICK = new Object2LongOpenHashMap<>();
    public static final Map<UUID, Long> LAST_WEREWOLF_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();
    /**
     * A fixed id lets the meteorite's attack speed modifier be found and removed again.
     */
    public static final class_2960 METEORITE_ATTACK_SPEED_MOD = class_2960.method_60655("mythic_moon", "meteorite_attack_speed");



    public static boolean tryUseWerewolfAbility(class_3222 player, String abilityName) {
        if (isActionSuppressed(player)) return false;
        // While grabbing, only "Grab" in any letter case may go through.
        if (WerewolfEvents.isGrabbing(player) && !"Grab".equalsIgnoreCase(abilityName)) {
            player.method_7353(class_2561.method_43470("Cannot use other abilities while grabbing!").method_27692(class_124.field_1061), true);
            return false;
        }

        long now = player.method_51469().method_75260();
        // With no recorded use, the -99999 default lets the check pass for any now of -99959 or
        // later.
        long lastGlobal = LAST_WEREWOLF_GLOBAL_ABILITY_TICK.getOrDefault(player.method_5667(), -99999L);
        // An ability is refused when fewer than 40 ticks have passed since the last global use.
        // This method only reads the map and writes nothing.
        if (now - lastGlobal < 40L) return false;

        return true;
    }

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
        // The cooldown is checked first and recorded only after tryUseVampireAbility also passes,
        // so a refused cast does not start the 350-tick cooldown.
        if (!checkCooldown(player, LAST_MAGIC_HAND_TICK, cooldownTicks, "Magic Ball", now)) return;

        if (!tryUseVampireAbility(player, "Magic Ball")) return;

        LAST_MAGIC_HAND_TICK.put(player.method_5667(), now);
        int mode = MAGIC_HAND_MODE.getOrDefault(player.method_5667(), 0);
        String[] modes = {"Hook", "Push", "Launch", "Squeeze", "Slam"};

        class_243 look = player.method_5720().method_1029();
        // The hand starts 0.5 blocks along the normalized look from the point method_5836(1.0F)
        // returns.
        class_243 start = player.method_5836(1.0F).method_1019(look.method_1021(0.5));

        class_3218 level = player.method_51469();
        MagicHandEntity hand = (MagicHandEntity) ModEntities.MAGIC_HAND.method_5883(level, class_3730.field_16461);
        // If spawning returns null no hand appears, yet the cooldown is already recorded and the
        // sound below still plays.
        if (hand != null) {
            hand.setOwner(player.method_5667(), player.method_5628(), look);
            hand.setMode(mode);
            hand.method_5814(start.field_1352, start.field_1351, start.field_1350);
            level.method_8649(hand);
        }

        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14858, class_3419.field_15248, 1.0F, 1.2F);
    }

    public static void handleVampireMagicHandCycle(class_3222 player) {
        if (!(player instanceof WerewolfAccess wp) || !wp.modid$isVampireInfected()) {
            return;
        }

        if (!wp.modid$hasVampireMagicHand()) return;

        int currentMode = MAGIC_HAND_MODE.getOrDefault(player.method_5667(), 0);
        // The mode wraps after the fifth one, so 4 becomes 0. The result indexes modes, so it must
        // stay in 0..4.
        int nextMode = (currentMode + 1) % 5;
        MAGIC_HAND_MODE.put(player.method_5667(), nextMode);
        String[] modes = {"Hook", "Push", "Launch", "Squeeze", "Slam"};
        player.method_7353(class_2561.method_43470("Magic Ball mode: " + modes[nextMode]).method_27692(class_124.field_1076), true);
    }

    public static void pauseVampireCooldownsForPlayer(class_3222 player) {
    }

    private static void incrementMap(Map<UUID, Long> map, UUID id) {
        // This bumps only ids already present, so an absent id gets no entry.
        if (map.containsKey(id)) map.put(id, map.get(id) + 1);
    }

    public static void handleVampireEarthSpikes(class_3222 player) {
        if (!(player instanceof WerewolfAccess wp) || !wp.modid$isVampireInfected()) {
            return;
        }

        if (!wp.modid$hasVampireEarthSpikes()) {
            player.method_7353(class_2561.method_43470("Earth Spikes not unlocked!").method_27692(class_124.field_1061), true);
            return;
        }

        long now = player.method_51469().method_75260();
        // The cooldown is 600 ticks, longer than the 350 of Magic Ball and Meteorite.
        long cooldownTicks = 600;
        if (!checkCooldown(player, LAST_EARTH_SPIKES_TICK, cooldownTicks, "Earth Spikes", now)) return;

        if (!tryUseVampireAbility(player, "Earth Spikes")) return;

        LAST_EARTH_SPIKES_TICK.put(player.method_5667(), now);

        class_3218 level = player.method_51469();
        boolean isCrouching = player.method_18276();

        if (isCrouching) {
            for (int r = 1; r <= 11; r++) {
                final int radius = r;
                // Ring r fires 2r ticks after the cast, so the 11 rings spread outward from 2 to
                // 22 ticks. Each ring reads the player's position when it runs, so the rings
                // follow a moving caster.
                WerewolfEvents.scheduleTask(r * 2, () -> {
                    // A ring whose task finds player.method_5805() false is skipped, while rings
                    // already placed stay.
                    if (!player.method_5805()) return;
                    // The point count gives about one point per block of circumference. r = 1
                    // gives 8 (6 raised to the floor of 8), r = 2 gives 12 and r = 11 gives 69.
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
            // The vertical part is dropped so the line runs level however far up or down the
            // player looks.
            class_243 lookHorizontal = new class_243(look.field_1352, 0.0, look.field_1350).method_1029();
            // This is the horizontal perpendicular (-z, 0, x), so the side spikes go left and
            // right of the line.
            class_243 perp = new class_243(-lookHorizontal.field_1350, 0.0, lookHorizontal.field_1352).method_1029();

            for (int step = 1; step <= 20; step++) {
                final int currentStep = step;
                // Step n runs at 2n ticks and is centred n blocks ahead of the caster's position
                // at that moment, along the horizontal look fixed at cast time.
                WerewolfEvents.scheduleTask(step * 2, () -> {
                    if (!player.method_5805()) return;

                    class_243 centerVec = player.method_73189().method_1019(lookHorizontal.method_1021(currentStep));
                    class_2338 centerPos = findGround(level, centerVec.field_1352, centerVec.field_1351, centerVec.field_1350);
                    spawnNonCrouchSpike(level, player, centerPos);

                    if (currentStep > 5) {
                        // Side spikes start at step 6 and widen by 0.45 per step, from 0.45 at
                        // step 6 to 6.75 at step 20, which fans the line into a wedge.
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

    private static void spawnCrouchSpike(class_3218 level, class_3222 player, class_2338 spikePos) {
        class_2338 above = spikePos.method_10084();
        // Both the base and the block above must be replaceable, or no spike is placed at this
        // point.
        if (!isReplaceable(level, spikePos) || !isReplaceable(level, above)) return;

        // Positions are registered before the blocks are set and dropped only 5 ticks after the
        // blocks are cleared.
        WerewolfEvents.ACTIVE_EARTH_SPIKES.add(spikePos);
        WerewolfEvents.ACTIVE_EARTH_SPIKES.add(above);

        level.method_8652(spikePos, class_2246.field_28048.method_9564().method_11657(class_5689.field_28050, class_2350.field_11036).method_11657(class_5689.field_28051, class_5691.field_28068), 3);
        level.method_8652(above, class_2246.field_28048.method_9564().method_11657(class_5689.field_28050, class_2350.field_11036).method_11657(class_5689.field_28051, class_5691.field_28065), 3);

        class_238 area = new class_238(spikePos).method_1009(1.2, 2.0, 1.2);
        boolean impaled = false;

        // Every living entity except the caster in a box 1.2 out sideways and 2 up and down around
        // the base block takes 4 true damage plus bleeding.
        for (class_1309 target : level.method_8390(class_1309.class, area, e -> e != player && e.method_5805())) {
            impaled = true;
            WerewolfCombat.applyTrueDamage(level, target, 4.0F, player);
            target.method_6092(new class_1293(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING), 68, 4, false, true, true));
        }

        // A spike that hit something stays 60 ticks, and an empty one stays 20.
        int lifeTicks = impaled ? 60 : 20;
        WerewolfEvents.scheduleTask(lifeTicks, () -> {
            // Only blocks still of the spike type are cleared, so a block put there in the
            // meantime is left alone.
            if (level.method_8320(spikePos).method_27852(class_2246.field_28048)) level.method_8652(spikePos, class_2246.field_10124.method_9564(), 3);
            if (level.method_8320(above).method_27852(class_2246.field_28048)) level.method_8652(above, class_2246.field_10124.method_9564(), 3);

            WerewolfEvents.scheduleTask(5, () -> {
                WerewolfEvents.ACTIVE_EARTH_SPIKES.remove(spikePos);
                WerewolfEvents.ACTIVE_EARTH_SPIKES.remove(above);
            });
        });
    }

    private static void spawnNonCrouchSpike(class_3218 level, class_3222 player, class_2338 pos) {
        if (!isReplaceable(level, pos)) return;

        class_2338 above = pos.method_10084();
        boolean placedTop = false;

        WerewolfEvents.ACTIVE_EARTH_SPIKES.add(pos);
        // When the block above is taken, a single-block spike goes in, using the same state the
        // tall spike uses for its top.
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

        // This is an effectively final copy for the lambdas, and only a placed top is cleared and
        // unregistered.
        boolean finalPlacedTop = placedTop;
        // The life is a fixed 60 ticks, unlike the crouch ring, which shortens to 20 when nothing
        // is hit.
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
        // A block counts as free or replaceable here, and isSolidGround is the exact negation, so
        // every block is one or the other.
        return level.method_22347(pos) || level.method_8320(pos).method_45474();
    }

    private static boolean isSolidGround(class_3218 level, class_2338 pos) {
        return !level.method_22347(pos) && !level.method_8320(pos).method_45474();
    }

    // Looks down, then up, for a free block resting on solid ground; falls back to the start position
    private static class_2338 findGround(class_3218 level, double x, double y, double z) {
        // For a start Y of 64, the first loop tests 64 down to 60 for solid ground and returns the
        // block above it. The second loop tests 65 to 68, each needing a solid block beneath. With
        // no match, start is returned, and the spawn methods still check it is replaceable.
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
        // The ray reaches 40 blocks from the eye along the look direction.
        class_243 endPos = eyePos.method_1019(lookAngle.method_1021(40.0)); 

        class_3959 ctx = new class_3959(eyePos, endPos, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player);
        class_3965 hit = level.method_17742(ctx);
        class_2338 targetPos = hit.method_17777();

        double startY = targetPos.method_10264() + 20; 

        for (int i = 0; i <= 20; i++) { 
            final int step = i;
            final double currentY = startY - step; 

            // Step i runs i ticks after the cast at height targetY + 20 - i, so the trail falls
            // one block per tick and step 20 lands exactly on the hit block's Y.
            WerewolfEvents.scheduleTask(step, () -> {
                class_2338 tracePos = class_2338.method_49637(targetPos.method_10263(), currentY, targetPos.method_10260());

                level.method_65096(class_2398.field_11240, targetPos.method_10263() + 0.5, currentY, targetPos.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.05);
                level.method_65096(class_2398.field_11237, targetPos.method_10263() + 0.5, currentY, targetPos.method_10260() + 0.5, 6, 0.3, 0.3, 0.3, 0.02);

                // Falling sound every fourth step
                if (step % 4 == 0) {
                    level.method_8396(null, tracePos, class_3417.field_14702, class_3419.field_15248, 1.2F, 0.6F);
                }

                // Only the last step deals damage. The box is the hit block grown by 7 on every
                // side, a 15 x 15 x 15 cube centred on it.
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
                            // Removing by id before adding keeps a single copy when a target is
                            // struck again while an earlier modifier is still on.
                            inst.method_6200(METEORITE_ATTACK_SPEED_MOD); 
                            class_1322 modifier = new class_1322(METEORITE_ATTACK_SPEED_MOD, -0.8, class_1322.class_1323.field_6330);
                            inst.method_55696(modifier);

                            // Removal goes by id 50 ticks later, so it also strips a copy added by
                            // a later hit.
                            WerewolfEvents.scheduleTask(50, () -> inst.method_6200(METEORITE_ATTACK_SPEED_MOD)); 
                        }
                    }
                }
            });
        }
    }

    // ==== SERVER PAYLOAD HANDLERS ====


    private static void handleSelectedMove(WerewolfPayloads.SelectedMovePayload payload, ServerPlayNetworking.Context context) {
        // Work is queued through context.server().execute so the player's state changes on the
        // server thread.
        context.server().execute(() -> {
            class_3222 player = context.player();
            if (player instanceof WerewolfAccess access) {
                int f = payload.faction();
                int idx = payload.index();
                // Faction 0, 1 and 2 set the werewolf, vampire and hunter slot, and any other
                // value is ignored.
                if (f == 0) access.modid$setSelectedMoveIndex(idx);
                else if (f == 1) access.modid$setSelectedVampireMoveIndex(idx);
                else if (f == 2) access.modid$setSelectedHunterMoveIndex(idx);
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
            // True starts the pounce upgrade and false cancels it.
            if (payload.enabled()) {
                WerewolfEvents.startPounceUpgrade(context.player());
            } else {
                WerewolfEvents.cancelPounceUpgrade(context.player());
            }
        });
    }

    private static void handleScentDetectionToggle(WerewolfPayloads.ToggleScentDetectionPayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            class_3222 currentPlayer = context.player();
            if (currentPlayer instanceof WerewolfAccess access) {
                // The toggle is honored only when the ability is unlocked; otherwise the payload
                // is dropped silently.
                if (access.modid$hasWerewolfScentDetection()) {
                    access.modid$setWerewolfScentDetectionActive(payload.enabled());
                }
            }
        });
    }

    private static void handlePredatorSenseToggle(WerewolfPayloads.TogglePredatorSensePayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            class_3222 currentPlayer = context.player();
            if (currentPlayer instanceof WerewolfAccess access) {
                // As with scent detection, a locked ability ignores the payload.
                if (access.modid$hasWerewolfPredatorSense()) {
                    access.modid$setWerewolfPredatorSenseActive(payload.enabled());
                }
            }
        });
    }
}
