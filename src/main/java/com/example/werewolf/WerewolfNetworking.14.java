package com.example.werewolf;

import com.example.ExampleMod;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Server-side handlers for the client payloads in WerewolfPayloads. Each one passes its work to
 * context.server().execute, so game state is changed by a server task and not inside the receive
 * callback itself. The static maps below are keyed by player UUID and are never cleared here.
 */
public final class WerewolfNetworking {
    /**
     * Tick of the last accepted leap per player. The Leap handler reads it for the 300-tick
     * cooldown and rewrites it only after every check has passed.
     */
    static final Object2LongOpenHashMap<UUID> LAST_LEAP_TICK = new Object2LongOpenHashMap<>();
    /**
     * Tick at which each player's accepted leap should fire. Each accepted request overwrites the
     * entry, so a player holds at most one scheduled leap.
     */
    static final Object2LongOpenHashMap<UUID> LEAP_SCHEDULED_TIME = new Object2LongOpenHashMap<>();

    // Global cooldown for werewolf abilities (not toggles)
    public static final java.util.Map<UUID, Long> LAST_WEREWOLF_GLOBAL_ABILITY_TICK = new Object2LongOpenHashMap<>();

    /**
     * Only the skill id from the payload is forwarded. Whether the upgrade is allowed is decided
     * by WerewolfSkills.tryUpgrade, not here.
     */
    private static void _lambda$registerServer$1(WerewolfPayloads.UpgradePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfSkills.tryUpgrade(context.player(), payload.skillId()));
    }

    private static void _lambda$registerServer$3(WerewolfPayloads.LevelUpPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfLevelingHandler.tryLevelUp(context.player()));
    }

    private static void _lambda$registerServer$5(WerewolfPayloads.HunterAcceptPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> acceptHunterOffer(context.player()));
    }

    private static void _lambda$registerServer$7(WerewolfPayloads.HunterUpgradePayload payload,
            ServerPlayNetworking.Context context) {
        // Category and skill id come from the client as sent. HunterSkills.tryUpgrade receives
        // them unchanged.
        context.server().execute(() -> HunterSkills.tryUpgrade(context.player(), payload.category(), payload.skillId()));
    }

    private static void _lambda$registerServer$9(WerewolfPayloads.HunterLevelUpPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> HunterLevelingHandler.tryLevelUp(context.player()));
    }

    private static void _lambda$registerServer$11(WerewolfPayloads.HunterCamouflagePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> HunterSkills.toggleCamouflage(context.player()));
    }

    private static void _lambda$registerServer$13(WerewolfPayloads.HunterTrapPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterTrap(context.player()));
    }

    private static void _lambda$registerServer$15(WerewolfPayloads.HunterMarkPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterMark(context.player()));
    }

    private static void _lambda$registerServer$17(WerewolfPayloads.HunterRollPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterRoll(context.player()));
    }

    private static void _lambda$registerServer$19(WerewolfPayloads.HunterShotPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterShot(context.player()));
    }

    private static void _lambda$registerServer$21(WerewolfPayloads.HunterVanishPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterVanish(context.player()));
    }

    private static void _lambda$registerServer$23(WerewolfPayloads.HunterFinalStandPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterFinalStand(context.player()));
    }

    private static void _lambda$registerServer$25(WerewolfPayloads.HunterHookPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterHook(context.player()));
    }

    private static void _lambda$registerServer$27(WerewolfPayloads.HunterShovePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterShove(context.player()));
    }

    private static void _lambda$registerServer$29(WerewolfPayloads.HunterHiddenBladePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterHiddenBlade(context.player()));
    }

    private static void _lambda$registerServer$31(WerewolfPayloads.HunterBackupPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterBackup(context.player()));
    }

    private static void _lambda$registerServer$33(WerewolfPayloads.HunterCastNetPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHunterCastNet(context.player()));
    }

    private static void _lambda$registerServer$35(WerewolfPayloads.SetSkinPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            // Skin changes are not handled on the server; this handler is a no-op.
        });
    }

    private static void _lambda$registerServer$37(WerewolfPayloads.DyingActionPayload payload,
            ServerPlayNetworking.Context context) {
        // A dying action counts only while the player is marked dying. A late or repeated packet
        // after the state has ended falls through the guards and changes nothing.
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            if (!(player instanceof WerewolfAccess access)) return;
            if (!access.modid$isDying()) return;
            com.example.ExampleMod.LOGGER.info("Dying action for {} -> {}", player.method_5477().getString(), payload.action() == 1 ? "revive" : "give_up");
            // Action 0 gives up and action 1 fights back. Any other value passes the guards and
            // the log line but changes no state.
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
                // Lives never go below zero. A player with 0 lives can still fight back here, and
                // the count stays at 0.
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

    private static void _lambda$registerServer$39(WerewolfPayloads.VampireUpgradePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> VampireSkills.tryUpgrade(context.player(), payload.category(), payload.skillId()));
    }

    private static void _lambda$registerServer$41(WerewolfPayloads.VampireLevelUpPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> VampireLevelingHandler.tryLevelUp(context.player()));
    }

    private static void _lambda$registerServer$43(WerewolfPayloads.VampireBatTogglePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBatToggle(context.player()));
    }

    private static void _lambda$registerServer$45(WerewolfPayloads.VampireScreechPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireScreech(context.player()));
    }

    private static void _lambda$registerServer$47(WerewolfPayloads.VampireSiphonPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireSiphon(context.player()));
    }

    private static void _lambda$registerServer$49(WerewolfPayloads.VampireShadowStepPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireShadowStep(context.player()));
    }

    private static void _lambda$registerServer$51(WerewolfPayloads.VampireShieldPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireShield(context.player()));
    }

    private static void _lambda$registerServer$53(WerewolfPayloads.VampireHypnosisPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireHypnosis(context.player()));
    }

    private static void _lambda$registerServer$55(WerewolfPayloads.VampireBloodSuckPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodSuck(context.player()));
    }

    private static void _lambda$registerServer$57(WerewolfPayloads.VampireHematurgyPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireHematurgy(context.player()));
    }

    private static void _lambda$registerServer$59(WerewolfPayloads.VampireBloodDaggersPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodDaggers(context.player()));
    }

    private static void _lambda$registerServer$61(WerewolfPayloads.VampireBloodRitualPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodRitual(context.player()));
    }

    private static void _lambda$registerServer$63(WerewolfPayloads.VampireMistFormPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireMistForm(context.player()));
    }

    private static void _lambda$registerServer$65(WerewolfPayloads.VampireBloodSpearPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodSpear(context.player()));
    }

    private static void _lambda$registerServer$67(WerewolfPayloads.VampireBloodWavePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireBloodWave(context.player()));
    }

    private static void _lambda$registerServer$69(WerewolfPayloads.VampireVampiricAuraPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampiricAura(context.player()));
    }

    private static void _lambda$registerServer$71(WerewolfPayloads.VampireUndeadHordePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleUndeadHorde(context.player()));
    }

    private static void _lambda$registerServer$73(WerewolfPayloads.VampireNightVisionPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleNightVision(context.player()));
    }

    private static void _lambda$registerServer$75(WerewolfPayloads.VampireFreezePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireFreeze(context.player()));
    }

    private static void _lambda$registerServer$77(WerewolfPayloads.VampireParasiticBeamPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireParasiticBeam(context.player()));
    }

    private static void _lambda$registerServer$79(WerewolfPayloads.VampireMagicHandPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireMagicHand(context.player()));
    }

    private static void _lambda$registerServer$81(WerewolfPayloads.VampireMagicHandCyclePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireMagicHandCycle(context.player()));
    }

    private static void _lambda$registerServer$83(WerewolfPayloads.VampireEarthSpikesPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireEarthSpikes(context.player()));
    }

    private static void _lambda$registerServer$85(WerewolfPayloads.VampireMeteoritePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleVampireMeteorite(context.player()));
    }

    private static void _lambda$registerServer$87(WerewolfPayloads.AmbushSprintStartPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleAmbushSprintStart(context.player()));
    }

    private static void _lambda$registerServer$89(WerewolfPayloads.WerewolfActionAnimRequestPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            // Only infected players in an active werewolf state can request an action animation.
            if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
            if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return; // Don't play animations in human form
            // Only animation type 0 may be requested by the client
            if (payload.animationType() == 0) {
                WerewolfEvents.playWerewolfActionAnimation(player, payload.animationType());
            }
        });
    }

    private static void _lambda$registerServer$91(WerewolfPayloads.WerewolfHowlPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleHowl(context.player()));
    }

    private static void _lambda$registerServer$93(WerewolfPayloads.LeapPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            if (!(player instanceof WerewolfAccess access) || !access.modid$isWerewolfInfected()) return;
            if (!WerewolfUtil.isWerewolfActive(player.method_51469())) return; // Don't leap in human form

            // Ensure player has the skill and is on ground
            if (!access.modid$hasWerewolfLeap()) return;
            // The ground and water checks come before the cooldown check, so a refused airborne or
            // in-water request does not count as a use.
            if (!player.method_24828() || player.method_5799()) return; // on ground and not in water

            java.util.UUID id = player.method_5667();
            long now = player.method_51469().method_75260();

            // FIRST: Check cooldown before doing anything else
            if (!checkCooldown(player, LAST_LEAP_TICK, 300L, "Leap", now)) return;

            // SECOND: Check if ability can be used (blocks global abilities during toggles)
            if (!tryUseWerewolfAbility(player, "Leap")) return;

            // Update global cooldown
            LAST_WEREWOLF_GLOBAL_ABILITY_TICK.put(id, now);

            // Set per-ability cooldown
            LAST_LEAP_TICK.put(id, now);

            // The value stored is an absolute tick. For example, with now = 1000 the upgraded leap
            // is stored as 1000 and the plain leap as 1003.
            if (access.modid$hasWerewolfLeapUpgrade()) {
                // With upgrade, the leap is scheduled for the current tick
                LEAP_SCHEDULED_TIME.put(id, now);
            } else {
                // Without upgrade, the leap is scheduled 3 ticks in the future
                long leapTime = now + 3L;
                LEAP_SCHEDULED_TIME.put(id, leapTime);
            }
        });
    }

    private static void _lambda$registerServer$95(WerewolfPayloads.BitePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleBite(context.player(), payload.targetId()));
    }

    private static void _lambda$registerServer$97(WerewolfPayloads.VampireCosmeticsPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            // Only vampire-infected players may set cosmetics. Eye and claw variants are stored
            // exactly as the payload carries them, with no range check in this handler.
            if (!(player instanceof WerewolfAccess access) || !access.modid$isVampireInfected()) return;

            // Set eye variant and claw variant
            access.modid$setVampireEyeVariant(payload.eyeVariant());
            access.modid$setVampireClawVariant(payload.clawVariant());
        });
    }

    private static void _lambda$registerServer$99(WerewolfPayloads.GrabPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleGrab(context.player()));
    }

    private static void _lambda$registerServer$101(WerewolfPayloads.GrowlPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleGrowl(context.player()));
    }

    private static void _lambda$registerServer$103(WerewolfPayloads.ToggleQuadPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleToggleQuad(context.player()));
    }

    private static void _lambda$registerServer$105(WerewolfPayloads.SniffPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleSniff(context.player()));
    }

    private static void _lambda$registerServer$107(WerewolfPayloads.NetherFormTogglePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleNetherFormToggle(context.player()));
    }

    private static void _lambda$registerServer$109(WerewolfPayloads.ClawFlurryPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleClawFlurry(context.player()));
    }

    private static void _lambda$registerServer$111(WerewolfPayloads.SkullCrusherPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleSkullCrusher(context.player()));
    }

    private static void _lambda$registerServer$113(WerewolfPayloads.UpperclawTogglePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            // Guard order: must have Upperclaw, be in werewolf form, be off cooldown, and have a
            // valid target. Every failure returns before any effect or cooldown is applied.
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
            // Quad mode uses animation 0, and upright mode uses animation 6.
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

    private static void _lambda$registerServer$115(WerewolfPayloads.ThroatSlicerTogglePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            net.minecraft.class_3222 player = context.player();
            // Guard order matches Upperclaw: skill, werewolf form, cooldown, then target. Nothing
            // is applied until all of them pass.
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
            // Only field_1352 and field_1350 of toTarget are scaled by 0.8. The other component is
            // fixed at 0.05, so the push strength does not depend on the height difference to the
            // target.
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

    private static void _lambda$registerServer$117(WerewolfPayloads.SkinRipperTriggerPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleSkinRipperTrigger(context.player(), payload.enabled()));
    }

    private static void _lambda$registerServer$119(WerewolfPayloads.RamTriggerPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleRamTrigger(context.player(), payload.enabled()));
    }

    // Rage Mode manual activation
    private static void _lambda$registerServer$121(WerewolfPayloads.FeralRagePayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> WerewolfEvents.tryStartManualFeralRage(context.player()));
    }

    private static void _lambda$registerServer$123(WerewolfPayloads.RageTriggerPayload payload,
            ServerPlayNetworking.Context context) {
        context.server().execute(() -> handleRageTrigger(context.player()));
    }

    /**
     * Holds a target UUID and the time to explode at. Both fields are final, so rescheduling an
     * explosion means creating a new instance.
     */
    public static class DelayedExplosion {
        public final UUID targetUuid;
        public final long explodeAt;

        public DelayedExplosion(UUID targetUuid, long explodeAt) {
            this.targetUuid = targetUuid;
            this.explodeAt = explodeAt;
        }
    }

    private record ScreechMark(UUID casterId, long until) {}

    private record SlowState(long until, float scale, class_2960 modifierId) {}

    /**
     * Stores the strike position and the target UUID separately, so the position is known even if
     * the target can no longer be found.
     */
    private record PendingLightningStrike(UUID casterId, UUID targetId, double x, double y, double z, long strikeTick) {}

    private record FuryDebuff(int stacks, long until) {}

    private record BatRevivalState(UUID batId, UUID killerId, long revivalTick) {}
}
