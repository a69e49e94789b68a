package com.example.werewolf;
import com.example.werewolf.block.ModBlocks;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Hypnosis state for every player sits in these static maps. They are plain HashMaps, so all reads
 * and writes must stay on the server thread.
 */
public final class WerewolfNetworking {
    /**
     * Maps a hypnotized entity's UUID to the UUID of the player controlling it. hasActiveHypnosis
     * compares the values with a player's own UUID.
     */
    private static final Map<UUID, UUID> HYPNOTIZED_ENTITIES = new HashMap<>();
    /**
     * Maps a hypnotized entity's UUID to the time its hypnosis ends, on the same clock
     * hasActiveHypnosis reads from the player's world. Keys should match HYPNOTIZED_ENTITIES,
     * because an entity missing here never counts as active.
     */
    private static final Map<UUID, Long> HYPNOSIS_END_TIME = new HashMap<>();

    /**
     * Binds each payload type to exactly one receiver, and each receiver only forwards to its
     * handler. A new payload needs both its TYPE and a line here, or the server has nothing to
     * handle it.
     */
    public static void registerServer() {
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.UpgradePayload.TYPE,
                (payload, context) -> _lambda$registerServer$1(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.LevelUpPayload.TYPE,
                (payload, context) -> _lambda$registerServer$3(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterAcceptPayload.TYPE,
                (payload, context) -> _lambda$registerServer$5(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterUpgradePayload.TYPE,
                (payload, context) -> _lambda$registerServer$7(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterLevelUpPayload.TYPE,
                (payload, context) -> _lambda$registerServer$9(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterCamouflagePayload.TYPE,
                (payload, context) -> _lambda$registerServer$11(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterTrapPayload.TYPE,
                (payload, context) -> _lambda$registerServer$13(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterMarkPayload.TYPE,
                (payload, context) -> _lambda$registerServer$15(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterRollPayload.TYPE,
                (payload, context) -> _lambda$registerServer$17(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterShotPayload.TYPE,
                (payload, context) -> _lambda$registerServer$19(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterVanishPayload.TYPE,
                (payload, context) -> _lambda$registerServer$21(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterFinalStandPayload.TYPE,
                (payload, context) -> _lambda$registerServer$23(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterHookPayload.TYPE,
                (payload, context) -> _lambda$registerServer$25(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterShovePayload.TYPE,
                (payload, context) -> _lambda$registerServer$27(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterHiddenBladePayload.TYPE,
                (payload, context) -> _lambda$registerServer$29(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterBackupPayload.TYPE,
                (payload, context) -> _lambda$registerServer$31(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.HunterCastNetPayload.TYPE,
                (payload, context) -> _lambda$registerServer$33(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SetSkinPayload.TYPE,
                (payload, context) -> _lambda$registerServer$35(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.DyingActionPayload.TYPE,
                (payload, context) -> _lambda$registerServer$37(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireUpgradePayload.TYPE,
                (payload, context) -> _lambda$registerServer$39(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireLevelUpPayload.TYPE,
                (payload, context) -> _lambda$registerServer$41(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBatTogglePayload.TYPE,
                (payload, context) -> _lambda$registerServer$43(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireScreechPayload.TYPE,
                (payload, context) -> _lambda$registerServer$45(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireSiphonPayload.TYPE,
                (payload, context) -> _lambda$registerServer$47(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireShadowStepPayload.TYPE,
                (payload, context) -> _lambda$registerServer$49(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireShieldPayload.TYPE,
                (payload, context) -> _lambda$registerServer$51(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireHypnosisPayload.TYPE,
                (payload, context) -> _lambda$registerServer$53(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodSuckPayload.TYPE,
                (payload, context) -> _lambda$registerServer$55(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireHematurgyPayload.TYPE,
                (payload, context) -> _lambda$registerServer$57(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodDaggersPayload.TYPE,
                (payload, context) -> _lambda$registerServer$59(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodRitualPayload.TYPE,
                (payload, context) -> _lambda$registerServer$61(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireMistFormPayload.TYPE,
                (payload, context) -> _lambda$registerServer$63(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodSpearPayload.TYPE,
                (payload, context) -> _lambda$registerServer$65(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireBloodWavePayload.TYPE,
                (payload, context) -> _lambda$registerServer$67(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireVampiricAuraPayload.TYPE,
                (payload, context) -> _lambda$registerServer$69(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireUndeadHordePayload.TYPE,
                (payload, context) -> _lambda$registerServer$71(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireNightVisionPayload.TYPE,
                (payload, context) -> _lambda$registerServer$73(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireFreezePayload.TYPE,
                (payload, context) -> _lambda$registerServer$75(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireParasiticBeamPayload.TYPE,
                (payload, context) -> _lambda$registerServer$77(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireMagicHandPayload.TYPE,
                (payload, context) -> _lambda$registerServer$79(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireMagicHandCyclePayload.TYPE,
                (payload, context) -> _lambda$registerServer$81(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireEarthSpikesPayload.TYPE,
                (payload, context) -> _lambda$registerServer$83(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireMeteoritePayload.TYPE,
                (payload, context) -> _lambda$registerServer$85(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.AmbushSprintStartPayload.TYPE,
                (payload, context) -> _lambda$registerServer$87(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.WerewolfActionAnimRequestPayload.TYPE,
                (payload, context) -> _lambda$registerServer$89(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.WerewolfHowlPayload.TYPE,
                (payload, context) -> _lambda$registerServer$91(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.LeapPayload.TYPE,
                (payload, context) -> _lambda$registerServer$93(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.BitePayload.TYPE,
                (payload, context) -> _lambda$registerServer$95(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.VampireCosmeticsPayload.TYPE,
                (payload, context) -> _lambda$registerServer$97(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.GrabPayload.TYPE,
                (payload, context) -> _lambda$registerServer$99(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.GrowlPayload.TYPE,
                (payload, context) -> _lambda$registerServer$101(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ToggleQuadPayload.TYPE,
                (payload, context) -> _lambda$registerServer$103(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SniffPayload.TYPE,
                (payload, context) -> _lambda$registerServer$105(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.NetherFormTogglePayload.TYPE,
                (payload, context) -> _lambda$registerServer$107(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ClawFlurryPayload.TYPE,
                (payload, context) -> _lambda$registerServer$109(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SkullCrusherPayload.TYPE,
                (payload, context) -> _lambda$registerServer$111(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.UpperclawTogglePayload.TYPE,
                (payload, context) -> _lambda$registerServer$113(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ThroatSlicerTogglePayload.TYPE,
                (payload, context) -> _lambda$registerServer$115(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SkinRipperTriggerPayload.TYPE,
                (payload, context) -> _lambda$registerServer$117(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.RamTriggerPayload.TYPE,
                (payload, context) -> _lambda$registerServer$119(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.FeralRagePayload.TYPE,
                (payload, context) -> _lambda$registerServer$121(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.RageTriggerPayload.TYPE,
                (payload, context) -> _lambda$registerServer$123(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.TogglePredatorSensePayload.TYPE,
                (payload, context) -> _lambda$registerServer$125(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.ToggleScentDetectionPayload.TYPE,
                (payload, context) -> _lambda$registerServer$127(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.PounceUpgradeTogglePayload.TYPE,
                (payload, context) -> _lambda$registerServer$129(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.PounceTriggerPayload.TYPE,
                (payload, context) -> _lambda$registerServer$131(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.StompPayload.TYPE,
                (payload, context) -> _lambda$registerServer$133(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.GroundSlamPayload.TYPE,
                (payload, context) -> _lambda$registerServer$135(payload, context));
        ServerPlayNetworking.registerGlobalReceiver(WerewolfPayloads.SelectedMovePayload.TYPE,
                (payload, context) -> _lambda$registerServer$137(payload, context));
    }

    /**
     * A null player yields false. Otherwise every hypnotized entity is scanned, so the cost grows
     * with the total count across all players, not just this one.
     */
    public static boolean hasActiveHypnosis(class_3222 player) {
        if (player == null) {
            return false;
        }
        UUID controllerId = player.method_5667();
        // True while any entity this player controls is still within its hypnosis window.
        for (Map.Entry<UUID, UUID> entry : HYPNOTIZED_ENTITIES.entrySet()) {
            // The end time is fetched inside the condition so that only entries owned by this
            // player need the second lookup.
            Long endTime;
            // The comparison is strict. With an end time of 1200 and a current time of 1200 the
            // hypnosis is already over. Entries past their end time stay in the maps but are
            // ignored here.
            if (controllerId.equals(entry.getValue()) && (endTime = HYPNOSIS_END_TIME.get(entry.getKey())) != null
                    && endTime > player.method_51469().method_75260()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only checks the controller map and never reads the end time. An entity whose window has
     * passed still reports true until its entry is removed.
     */
    public static boolean isHypnotized(UUID entityId) {
        return HYPNOTIZED_ENTITIES.containsKey(entityId);
    }

    /**
     * Turns the player into a level 1 hunter in exchange for one silver block. If the player is
     * already a hunter, is infected with either curse, is transformed, or holds no silver, nothing
     * changes and no message is sent.
     */
    private static void acceptHunterOffer(class_3222 player) {
        WerewolfAccess access;
        // Players not implementing WerewolfAccess fail the first test and are ignored. The cast
        // result is kept for the checks and setters that follow.
        if (player instanceof WerewolfAccess && !(access = (WerewolfAccess) player).modid$isHunter()
                && !access.modid$isWerewolfInfected() && !access.modid$isVampireInfected()
                && !WerewolfUtil.isTransformed(access, player.method_51469())) {
            class_1799 hand = player.method_6047();
            class_1799 offhand = player.method_6079();
            // Becoming a hunter costs one silver block, taken from the main hand first.
            class_1799 payment = hand.method_31574(ModBlocks.SILVER_BLOCK.method_8389()) ? hand
                    : offhand.method_31574(ModBlocks.SILVER_BLOCK.method_8389()) ? offhand : class_1799.field_8037;
            // The fallback stack counts as empty, so this branch is skipped when neither hand
            // holds silver.
            if (!payment.method_7960()) {
                // Removes exactly one block from whichever held stack matched. The rest of a
                // larger stack stays in that hand.
                payment.method_7934(1);
                // Every hunter field is reset, so a new hunter starts with no kills, no skill
                // points and no camouflage state or cooldown.
                access.modid$setHunter(true);
                access.modid$setHunterLevel(1);
                access.modid$setHunterKills(0);
                access.modid$setHunterSkillPoints(0);
                access.modid$setHunterCamouflageActive(false);
                access.modid$setHunterCamouflageTicks(0);
                access.modid$setHunterCamouflageCooldownTicks(0);
                // Runs only after the hunter flag and level are set above.
                HunterSkills.applyHunterAttributes(player);
                class_3218 world = player.method_51469();
                // world is already typed as class_3218, so this test fails only when the world is
                // null.
                if (world instanceof class_3218) {
                    // The first burst is 40 particles centred 1.0 above the feet with wide spread.
                    // The second is 24 particles at 0.65 with a tighter spread.
                    world.method_65096(class_2398.field_11208, player.method_23317(), player.method_23318() + 1.0,
                            player.method_23321(), 40, 0.45, 0.7, 0.45, 0.12);
                    world.method_65096(class_2398.field_11207, player.method_23317(), player.method_23318() + 0.65,
                            player.method_23321(), 24, 0.35, 0.45, 0.35, 0.04);
                    // Passing null as the excluded player lets every nearby listener hear the
                    // sound, the new hunter included.
                    world.method_8396(null, player.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.0F,
                            1.0F);
                }
                // The true flag shows the text in the action bar instead of the chat log.
                player.method_7353(class_2561.method_43470("You became a hunter.").method_27692(class_124.field_1065),
                        true);
            }
        }
    }
}
