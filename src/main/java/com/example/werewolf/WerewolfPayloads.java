/*
 * Defines the custom network messages that client and server exchange for this mod, each as a
 * record implementing class_8710 with a static TYPE identifier in the mythic_moon namespace and a
 * static class_9139 codec over class_9129 buffers. Records without fields get a codec built from a
 * single instance. Records with fields get an encoder lambda that writes each field in declaration
 * order and a decoder lambda that reads them back in that same order. register() pairs every TYPE
 * with its codec in Fabric's PayloadTypeRegistry, choosing playC2S or playS2C per type, and must
 * run before any of these messages is sent or received. Each record's method_56479 returns its own
 * TYPE, which is how an outgoing instance is matched to the codec registered under that id.
 */
package com.example.werewolf;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Static holder only: the private constructor blocks instances, the nested records carry the wire
 * formats, and register() is the single entry point that makes them known to the networking layer.
 * Adding a payload means declaring its record here and adding one line to register() in the right
 * direction. A record that is declared but never registered has no codec the framework can find
 * for its id.
 */
public final class WerewolfPayloads {

        /**
         * Empty server-to-client signal, registered with playS2C in register(). It carries no
         * data, so the receiver learns only that the message arrived.
         */
        public record CrouchAttackPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_crouch_attack; both client and server builds
                 * must use the same path, or the receiving side will not recognise the message.
                 */
                public static final class_8710.class_9154<CrouchAttackPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_crouch_attack"));
                /**
                 * Because the record has no fields, the codec is built from one shared instance
                 * instead of an encoder and decoder pair; nothing is read from or written to the
                 * buffer beyond what the framework adds for the id.
                 */
                public static final class_9139<class_9129, CrouchAttackPayload> CODEC = class_9139.method_56431(
                                new CrouchAttackPayload());

                /**
                 * Returning TYPE ties every instance to the codec registered under that id;
                 * returning any other id would send the message under a type whose codec does not
                 * match this record.
                 */
                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Ambush Sprint Start ----

        public record AmbushSprintStartPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_ambush_sprint_start. The record is field-less
                 * and registered with playC2S, so the client sends only the event itself.
                 */
                public static final class_8710.class_9154<AmbushSprintStartPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_ambush_sprint_start"));
                /**
                 * Single-instance codec, as for every other field-less record here.
                 */
                public static final class_9139<class_9129, AmbushSprintStartPayload> CODEC = class_9139.method_56431(
                                new AmbushSprintStartPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Visual Effects ----

        public record GarlicVignettePayload(float coverage, int durationTicks) implements class_8710 {
                /**
                 * Identifier mythic_moon:garlic_vignette; registered with playS2C, so only the
                 * server sends it.
                 */
                public static final class_8710.class_9154<GarlicVignettePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "garlic_vignette"));
                /**
                 * Wire layout is coverage as a float followed by durationTicks; the decoder builds
                 * the record from reads in that same order.
                 */
                public static final class_9139<class_9129, GarlicVignettePayload> CODEC = class_9139.method_56437(
                                (buf, value) -> {
                                        // method_52941 is paired with readFloat in the decoder, so
                                        // coverage travels as a float with no rounding to an int.
                                        // Example: coverage 0.75 and durationTicks 60 write 0.75
                                        // first and then 60, and the decoder rebuilds exactly
                                        // (0.75, 60).
                                        buf.method_52941(value.coverage());
                                        // durationTicks uses the method_10804 writer, which the
                                        // decoder undoes with method_10816; the two calls must
                                        // stay paired, since mixing in readInt would read a
                                        // different number of bytes and misalign every later
                                        // field.
                                        buf.method_10804(value.durationTicks());
                                },
                                buf -> new GarlicVignettePayload(buf.readFloat(), buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- Action Animation Types ----
        // Values carried by the action animation request and broadcast payloads

        public static final int ACTION_ANIM_HIT = 0;
        /**
         * The three ACTION_ANIM values are 0, 1 and 2; both action animation records carry
         * animationType as a plain int, so these constants are what sender and receiver compare
         * against, and a new kind of animation needs a new distinct value here.
         */
        public static final int ACTION_ANIM_HIT_LEFT = 1;
        public static final int ACTION_ANIM_HIT_SLOW = 2;

        // ---- Hunter Payloads ----

        public record HunterOfferPayload(int promptVariant) implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_offer; registered with playS2C, so the offer flows
                 * from server to client.
                 */
                public static final class_8710.class_9154<HunterOfferPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_offer"));
                /**
                 * One int, promptVariant, written with method_10804 and read back with
                 * method_10816; the record holds whatever int the server sent.
                 */
                public static final class_9139<class_9129, HunterOfferPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_10804(payload.promptVariant()), buf -> new HunterOfferPayload(buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Field-less client-to-server message registered with playC2S; it carries no data beyond
         * its arrival.
         */
        public record HunterAcceptPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_accept.
                 */
                public static final class_8710.class_9154<HunterAcceptPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_accept"));
                /**
                 * Single-instance codec because the record has no fields to encode.
                 */
                public static final class_9139<class_9129, HunterAcceptPayload> CODEC = class_9139.method_56431(
                                new HunterAcceptPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Carries two ints, category and skillId, from client to server. Unlike UpgradePayload,
         * which sends only a skill id, this one also names a category.
         */
        public record HunterUpgradePayload(int category, int skillId) implements class_8710 {
                public static final class_8710.class_9154<HunterUpgradePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_upgrade"));
                /**
                 * Fields are written category first, then skillId, with the method_10804 writer.
                 */
                public static final class_9139<class_9129, HunterUpgradePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> {
                                        // The decoder's two method_10816 calls are evaluated left
                                        // to right as constructor arguments, so the first value
                                        // read becomes category. Example: (2, 5) writes 2 then 5
                                        // and decodes back to category 2, skillId 5; swapping the
                                        // write order would silently swap the fields.
                                        buf.method_10804(payload.category());
                                        buf.method_10804(payload.skillId());
                                }, buf -> new HunterUpgradePayload(buf.method_10816(), buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Field-less client-to-server message; identifier mythic_moon:hunter_level_up, distinct
         * from the werewolf and vampire level-up ids.
         */
        public record HunterLevelUpPayload() implements class_8710 {
                public static final class_8710.class_9154<HunterLevelUpPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_level_up"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, HunterLevelUpPayload> CODEC = class_9139.method_56431(
                                new HunterLevelUpPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Field-less client-to-server message; identifier mythic_moon:hunter_camouflage.
         */
        public record HunterCamouflagePayload() implements class_8710 {
                public static final class_8710.class_9154<HunterCamouflagePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_camouflage"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, HunterCamouflagePayload> CODEC = class_9139.method_56431(
                                new HunterCamouflagePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Carries faction and index as two ints from client to server, registered with playC2S.
         */
        public record SelectedMovePayload(int faction, int index) implements class_8710 {
                public static final class_8710.class_9154<SelectedMovePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "selected_move"));
                /**
                 * Unlike most int fields in this file, these use method_53002 on write and Netty's
                 * readInt on read, a fixed four-byte int; both sides must keep this pair, because
                 * switching only one side to method_10804 or method_10816 would read the wrong
                 * bytes.
                 */
                public static final class_9139<class_9129, SelectedMovePayload> CODEC = class_9139.method_56437(
                                (buf, value) -> {
                                        // faction is written before index, and the decoder's
                                        // readInt calls run left to right, so (1, 3) decodes back
                                        // as faction 1, index 3.
                                        buf.method_53002(value.faction());
                                        buf.method_53002(value.index());
                                },
                                buf -> new SelectedMovePayload(buf.readInt(), buf.readInt()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Carries totalTicks from server to client, registered with playS2C; identifier
         * mythic_moon:vampire_revive_overlay.
         */
        public record VampireReviveOverlayPayload(int totalTicks) implements class_8710 {
                public static final class_8710.class_9154<VampireReviveOverlayPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_revive_overlay"));
                /**
                 * One int written with method_10804 and read with method_10816; the value travels
                 * unchanged.
                 */
                public static final class_9139<class_9129, VampireReviveOverlayPayload> CODEC = class_9139.method_56437(
                                (buf, value) -> buf.method_10804(value.totalTicks()),
                                buf -> new VampireReviveOverlayPayload(buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Carries eyeVariant and clawVariant from client to server, registered with playC2S;
         * identifier mythic_moon:vampire_cosmetics.
         */
        public record VampireCosmeticsPayload(int eyeVariant, int clawVariant) implements class_8710 {
                public static final class_8710.class_9154<VampireCosmeticsPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_cosmetics"));
                /**
                 * Both variants use the four-byte method_53002 and readInt pair, written
                 * eyeVariant then clawVariant.
                 */
                public static final class_9139<class_9129, VampireCosmeticsPayload> CODEC = class_9139.method_56437(
                                (buf, value) -> {
                                        // Order matters: the first readInt becomes eyeVariant, so
                                        // (2, 0) round-trips as eye 2, claw 0.
                                        buf.method_53002(value.eyeVariant());
                                        buf.method_53002(value.clawVariant());
                                },
                                buf -> new VampireCosmeticsPayload(buf.readInt(), buf.readInt()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Carries one boolean, active, from server to client; identifier mythic_moon:blood_moon.
         */
        public record BloodMoonPayload(boolean active) implements class_8710 {
                public static final class_8710.class_9154<BloodMoonPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "blood_moon"));
                /**
                 * method_52964 writes the flag and readBoolean reads it back, so the receiver gets
                 * the same true or false the server set.
                 */
                public static final class_9139<class_9129, BloodMoonPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_52964(payload.active()),
                                buf -> new BloodMoonPayload(buf.readBoolean()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Private so the class cannot be instantiated; everything on it is static.
         */
        private WerewolfPayloads() {
        }

        /**
         * Registers each payload type with its codec for the play phase, using playC2S for
         * messages the client sends and playS2C for messages the server sends; the grouping
         * comments inside are for reading only, and the direction comes solely from which registry
         * is called. Each record appears in exactly one direction. Call this once during startup,
         * before any receiver for these ids is registered and before any of them is sent, because
         * Fabric looks up the codec by id when a message is encoded or decoded. A second call
         * would try to register the same ids again.
         */
        public static void register() {
                // Client -> Server payloads
                PayloadTypeRegistry.playC2S().register(UpgradePayload.TYPE, UpgradePayload.CODEC);
                // Every entry passes the record's own TYPE and CODEC together; passing one
                // record's TYPE with another's codec would encode or decode the wrong layout under
                // that id.
                PayloadTypeRegistry.playC2S().register(LevelUpPayload.TYPE, LevelUpPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(SetSkinPayload.TYPE, SetSkinPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(LeapPayload.TYPE, LeapPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(WerewolfHowlPayload.TYPE, WerewolfHowlPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(BitePayload.TYPE, BitePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(GrabPayload.TYPE, GrabPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(GrowlPayload.TYPE, GrowlPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(ToggleQuadPayload.TYPE, ToggleQuadPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(SniffPayload.TYPE, SniffPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(NetherFormTogglePayload.TYPE, NetherFormTogglePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(ClawFlurryPayload.TYPE, ClawFlurryPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(SkullCrusherPayload.TYPE, SkullCrusherPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(SkinRipperTriggerPayload.TYPE,
                                SkinRipperTriggerPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(RamTriggerPayload.TYPE, RamTriggerPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(FeralRagePayload.TYPE, FeralRagePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(RageTriggerPayload.TYPE, RageTriggerPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(TogglePredatorSensePayload.TYPE,
                                TogglePredatorSensePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(ToggleScentDetectionPayload.TYPE,
                                ToggleScentDetectionPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(UpperclawTogglePayload.TYPE,
                                UpperclawTogglePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(ThroatSlicerTogglePayload.TYPE,
                                ThroatSlicerTogglePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(WerewolfActionAnimRequestPayload.TYPE,
                                WerewolfActionAnimRequestPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(AmbushSprintStartPayload.TYPE,
                                AmbushSprintStartPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterAcceptPayload.TYPE, HunterAcceptPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterUpgradePayload.TYPE, HunterUpgradePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterLevelUpPayload.TYPE, HunterLevelUpPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterCamouflagePayload.TYPE, HunterCamouflagePayload.CODEC);
                // SelectedMovePayload is registered client-to-server only, so its fixed-width int
                // codec is used only when a client sends it.
                PayloadTypeRegistry.playC2S().register(SelectedMovePayload.TYPE, SelectedMovePayload.CODEC);

                // Server -> Client payloads
                PayloadTypeRegistry.playS2C().register(CrouchAttackPayload.TYPE, CrouchAttackPayload.CODEC);
                // From here the types are registered with playS2C, so a server can send them and a
                // client can decode them.
                PayloadTypeRegistry.playS2C().register(SniffResultPayload.TYPE, SniffResultPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(CrosshairLockPayload.TYPE, CrosshairLockPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(BloodHuntStatePayload.TYPE, BloodHuntStatePayload.CODEC);
                PayloadTypeRegistry.playS2C().register(CooldownSyncPayload.TYPE, CooldownSyncPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(UpperclawEffectPayload.TYPE, UpperclawEffectPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(CameraShakePayload.TYPE, CameraShakePayload.CODEC);
                // BloodMoonPayload is registered server-to-client only.
                PayloadTypeRegistry.playS2C().register(BloodMoonPayload.TYPE, BloodMoonPayload.CODEC);

                // Pounce, stomp and ground slam payloads
                PayloadTypeRegistry.playC2S().register(PounceTriggerPayload.TYPE, PounceTriggerPayload.CODEC);
                // The pounce, stomp and ground slam triggers all go through playC2S, so the client
                // is the sender of each.
                PayloadTypeRegistry.playC2S().register(PounceUpgradeTogglePayload.TYPE,
                                PounceUpgradeTogglePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(StompPayload.TYPE, StompPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(GroundSlamPayload.TYPE, GroundSlamPayload.CODEC);

                // S2C: Screen effect and animation payloads
                PayloadTypeRegistry.playS2C().register(GarlicVignettePayload.TYPE, GarlicVignettePayload.CODEC);
                // The screen-effect and animation types in this group are all registered with
                // playS2C.
                PayloadTypeRegistry.playS2C().register(VampireReviveOverlayPayload.TYPE,
                                VampireReviveOverlayPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(ScreenTintPayload.TYPE, ScreenTintPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(SuperStompHitPayload.TYPE, SuperStompHitPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(WerewolfActionAnimPayload.TYPE,
                                WerewolfActionAnimPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(UpperclawRotationLockPayload.TYPE,
                                UpperclawRotationLockPayload.CODEC);
                PayloadTypeRegistry.playS2C().register(UpperclawWhiteFlashPayload.TYPE,
                                UpperclawWhiteFlashPayload.CODEC);
                // HunterOfferPayload is server-to-client, while its reply types
                // HunterAcceptPayload and HunterUpgradePayload are registered above as
                // client-to-server.
                PayloadTypeRegistry.playS2C().register(HunterOfferPayload.TYPE, HunterOfferPayload.CODEC);

                // ---- Vampire Payloads ----
                PayloadTypeRegistry.playC2S().register(DyingActionPayload.TYPE, DyingActionPayload.CODEC);
                // The vampire group in this block is registered with playC2S, so each of these is
                // sent by the client.
                PayloadTypeRegistry.playC2S().register(VampireUpgradePayload.TYPE, VampireUpgradePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireLevelUpPayload.TYPE, VampireLevelUpPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireBatTogglePayload.TYPE, VampireBatTogglePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireScreechPayload.TYPE, VampireScreechPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireSiphonPayload.TYPE, VampireSiphonPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireShadowStepPayload.TYPE, VampireShadowStepPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireShieldPayload.TYPE, VampireShieldPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireHypnosisPayload.TYPE, VampireHypnosisPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireBitePayload.TYPE, VampireBitePayload.CODEC);

                // ---- Hunter Active Skill Payloads ----
                PayloadTypeRegistry.playC2S().register(HunterTrapPayload.TYPE, HunterTrapPayload.CODEC);
                // The hunter active skill payloads are all field-less and registered with playC2S.
                PayloadTypeRegistry.playC2S().register(HunterMarkPayload.TYPE, HunterMarkPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterRollPayload.TYPE, HunterRollPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterShotPayload.TYPE, HunterShotPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterVanishPayload.TYPE, HunterVanishPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterFinalStandPayload.TYPE, HunterFinalStandPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterHookPayload.TYPE, HunterHookPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterShovePayload.TYPE, HunterShovePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterHiddenBladePayload.TYPE, HunterHiddenBladePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterBackupPayload.TYPE, HunterBackupPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(HunterCastNetPayload.TYPE, HunterCastNetPayload.CODEC);

                // S2C: Cursed book open
                PayloadTypeRegistry.playS2C().register(CursedBookOpenPayload.TYPE, CursedBookOpenPayload.STREAM_CODEC);

                // ---- Vampire Active Payloads ----
                PayloadTypeRegistry.playC2S().register(VampireBloodSuckPayload.TYPE, VampireBloodSuckPayload.CODEC);
                // The remaining vampire active payloads are registered with playC2S, ending with
                // VampireCosmeticsPayload.
                PayloadTypeRegistry.playC2S().register(VampireHematurgyPayload.TYPE, VampireHematurgyPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireBloodDaggersPayload.TYPE,
                                VampireBloodDaggersPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireBloodRitualPayload.TYPE,
                                VampireBloodRitualPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireMistFormPayload.TYPE, VampireMistFormPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireBloodSpearPayload.TYPE,
                                VampireBloodSpearPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireBloodWavePayload.TYPE, VampireBloodWavePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireVampiricAuraPayload.TYPE,
                                VampireVampiricAuraPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireUndeadHordePayload.TYPE,
                                VampireUndeadHordePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireNightVisionPayload.TYPE,
                                VampireNightVisionPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireFreezePayload.TYPE, VampireFreezePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireParasiticBeamPayload.TYPE,
                                VampireParasiticBeamPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireMagicHandPayload.TYPE, VampireMagicHandPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireMagicHandCyclePayload.TYPE,
                                VampireMagicHandCyclePayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireEarthSpikesPayload.TYPE,
                                VampireEarthSpikesPayload.CODEC);
                PayloadTypeRegistry.playC2S().register(VampireMeteoritePayload.TYPE, VampireMeteoritePayload.CODEC);
                // VampireCosmeticsPayload is the last registration; a payload added later needs
                // its own line in the matching direction block.
                PayloadTypeRegistry.playC2S().register(VampireCosmeticsPayload.TYPE, VampireCosmeticsPayload.CODEC);
        }

        // ---- C2S: Upgrade ----

        public record UpgradePayload(int skillId) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_upgrade; carries only a skillId, with no
                 * category field as in the hunter and vampire upgrade payloads.
                 */
                public static final class_8710.class_9154<UpgradePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_upgrade"));
                /**
                 * One int written with method_10804 and decoded with method_10816.
                 */
                public static final class_9139<class_9129, UpgradePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_10804(payload.skillId()),
                                buf -> new UpgradePayload(buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Level Up ----

        public record LevelUpPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_level_up; field-less, so only the request itself
                 * reaches the server.
                 */
                public static final class_8710.class_9154<LevelUpPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_level_up"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, LevelUpPayload> CODEC = class_9139.method_56431(
                                new LevelUpPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Set Skin ----

        public record SetSkinPayload(int choice) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_set_skin; carries the chosen skin as one int,
                 * choice.
                 */
                public static final class_8710.class_9154<SetSkinPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_set_skin"));
                /**
                 * The choice value travels through the method_10804 and method_10816 pair
                 * unchanged.
                 */
                public static final class_9139<class_9129, SetSkinPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_10804(payload.choice()),
                                buf -> new SetSkinPayload(buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Leap ----

        public record LeapPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_leap; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<LeapPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_leap"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, LeapPayload> CODEC = class_9139.method_56431(
                                new LeapPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Howl ----

        public record WerewolfHowlPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_howl; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<WerewolfHowlPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_howl"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, WerewolfHowlPayload> CODEC = class_9139.method_56431(
                                new WerewolfHowlPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Bite ----

        public record BitePayload(int targetId) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_bite; unlike the field-less VampireBitePayload,
                 * this one carries a targetId chosen on the client.
                 */
                public static final class_8710.class_9154<BitePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_bite"));
                /**
                 * targetId uses the four-byte method_53002 and readInt pair, so any int, negative
                 * values included, occupies exactly four bytes on the wire.
                 */
                public static final class_9139<class_9129, BitePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_53002(payload.targetId()),
                                buf -> new BitePayload(buf.readInt()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Grab ----

        public record GrabPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_grab; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<GrabPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_grab"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, GrabPayload> CODEC = class_9139.method_56431(
                                new GrabPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Growl ----

        public record GrowlPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_growl; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<GrowlPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_growl"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, GrowlPayload> CODEC = class_9139.method_56431(
                                new GrowlPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Toggle Quadrupedal ----

        public record ToggleQuadPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_toggle_quad; field-less, so the message carries
                 * no target state, only the request to toggle.
                 */
                public static final class_8710.class_9154<ToggleQuadPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_toggle_quad"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, ToggleQuadPayload> CODEC = class_9139.method_56431(
                                new ToggleQuadPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Sniff ----

        public record SniffPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_sniff; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<SniffPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_sniff"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, SniffPayload> CODEC = class_9139.method_56431(
                                new SniffPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Nether Form Toggle ----

        public record NetherFormTogglePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_nether_form_toggle; field-less, so the message
                 * holds no desired on or off state.
                 */
                public static final class_8710.class_9154<NetherFormTogglePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_nether_form_toggle"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, NetherFormTogglePayload> CODEC = class_9139.method_56431(
                                new NetherFormTogglePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Claw Flurry ----

        public record ClawFlurryPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_claw_flurry; field-less client-to-server
                 * trigger.
                 */
                public static final class_8710.class_9154<ClawFlurryPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_claw_flurry"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, ClawFlurryPayload> CODEC = class_9139.method_56431(
                                new ClawFlurryPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Skull Crusher ----

        public record SkullCrusherPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_skull_crusher; field-less client-to-server
                 * trigger.
                 */
                public static final class_8710.class_9154<SkullCrusherPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_skull_crusher"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, SkullCrusherPayload> CODEC = class_9139.method_56431(
                                new SkullCrusherPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Skin Ripper ----

        public record SkinRipperTriggerPayload(boolean enabled) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_skin_ripper_trigger; unlike the field-less
                 * triggers, it carries an explicit enabled flag.
                 */
                public static final class_8710.class_9154<SkinRipperTriggerPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_skin_ripper_trigger"));
                /**
                 * method_52964 writes the flag and readBoolean restores it, so the receiver gets
                 * the exact state the client chose.
                 */
                public static final class_9139<class_9129, SkinRipperTriggerPayload> CODEC = class_9139.method_56437(
                                (b, p) -> b.method_52964(p.enabled()),
                                b -> new SkinRipperTriggerPayload(b.readBoolean()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Ram ----

        public record RamTriggerPayload(boolean enabled) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_ram_trigger; carries an enabled flag like
                 * SkinRipperTriggerPayload.
                 */
                public static final class_8710.class_9154<RamTriggerPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_ram_trigger"));
                /**
                 * Same boolean write and read pair as the skin ripper codec.
                 */
                public static final class_9139<class_9129, RamTriggerPayload> CODEC = class_9139.method_56437(
                                (b, p) -> b.method_52964(p.enabled()),
                                b -> new RamTriggerPayload(b.readBoolean()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Feral Rage ----

        public record FeralRagePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_feral_rage; field-less, and a separate id from
                 * RageTriggerPayload below.
                 */
                public static final class_8710.class_9154<FeralRagePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_feral_rage"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, FeralRagePayload> CODEC = class_9139.method_56431(
                                new FeralRagePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Rage Trigger ----

        public record RageTriggerPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_rage_trigger; field-less client-to-server
                 * trigger.
                 */
                public static final class_8710.class_9154<RageTriggerPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_rage_trigger"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, RageTriggerPayload> CODEC = class_9139.method_56431(
                                new RageTriggerPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Toggle Predator Sense ----

        public record TogglePredatorSensePayload(boolean enabled) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_toggle_predator_sense; carries the desired state
                 * as a boolean rather than asking the server to flip it.
                 */
                public static final class_8710.class_9154<TogglePredatorSensePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_toggle_predator_sense"));
                /**
                 * The boolean round-trips through method_52964 and readBoolean.
                 */
                public static final class_9139<class_9129, TogglePredatorSensePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_52964(payload.enabled()),
                                buf -> new TogglePredatorSensePayload(buf.readBoolean()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Toggle Scent Detection ----

        public record ToggleScentDetectionPayload(boolean enabled) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_toggle_scent_detection; carries the desired
                 * state as a boolean.
                 */
                public static final class_8710.class_9154<ToggleScentDetectionPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_toggle_scent_detection"));
                /**
                 * The boolean round-trips through method_52964 and readBoolean.
                 */
                public static final class_9139<class_9129, ToggleScentDetectionPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_52964(payload.enabled()),
                                buf -> new ToggleScentDetectionPayload(buf.readBoolean()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Toggle Upperclaw ----

        public record UpperclawTogglePayload(int targetId) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_upperclaw_toggle; carries a targetId from the
                 * client.
                 */
                public static final class_8710.class_9154<UpperclawTogglePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_upperclaw_toggle"));
                /**
                 * targetId uses the fixed four-byte method_53002 and readInt pair, matching
                 * BitePayload.
                 */
                public static final class_9139<class_9129, UpperclawTogglePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_53002(payload.targetId()),
                                buf -> new UpperclawTogglePayload(buf.readInt()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Identifier mythic_moon:werewolf_throat_slicer_toggle; same single targetId layout as
         * UpperclawTogglePayload, but registered under a different id so each is matched to its
         * own codec.
         */
        public record ThroatSlicerTogglePayload(int targetId) implements class_8710 {
                public static final class_8710.class_9154<ThroatSlicerTogglePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_throat_slicer_toggle"));
                /**
                 * Fixed four-byte int written with method_53002 and read with readInt.
                 */
                public static final class_9139<class_9129, ThroatSlicerTogglePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_53002(payload.targetId()),
                                buf -> new ThroatSlicerTogglePayload(buf.readInt()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ==================== S2C: Payloads ====================

        // ---- S2C: Crosshair Lock ----

        public record CrosshairLockPayload(int entityId, int durationTicks) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_crosshair_lock; sent server to client with an
                 * entity id and a duration.
                 */
                public static final class_8710.class_9154<CrosshairLockPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_crosshair_lock"));
                /**
                 * Layout is entityId then durationTicks, both with the method_10804 writer.
                 */
                public static final class_9139<class_9129, CrosshairLockPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> {
                                        // The decoder's two method_10816 reads run left to right,
                                        // so (42, 20) returns as entityId 42 and durationTicks 20.
                                        buf.method_10804(payload.entityId());
                                        buf.method_10804(payload.durationTicks());
                                },
                                buf -> new CrosshairLockPayload(buf.method_10816(), buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Carries three colour components and a duration from server to client; identifier
         * mythic_moon:screen_tint.
         */
        public record ScreenTintPayload(int r, int g, int b, int durationTicks) implements class_8710 {
                public static final class_8710.class_9154<ScreenTintPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "screen_tint"));
                /**
                 * Four ints are written in the order r, g, b, durationTicks and read back in that
                 * order.
                 */
                public static final class_9139<class_9129, ScreenTintPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> {
                                        // Values travel unchanged; for example (255, 0, 0, 40)
                                        // writes 255, 0, 0 and 40 and decodes to the same record.
                                        // Reordering any write without the matching read would
                                        // shift colours into the wrong channels.
                                        buf.method_10804(payload.r());
                                        buf.method_10804(payload.g());
                                        buf.method_10804(payload.b());
                                        buf.method_10804(payload.durationTicks());
                                },
                                buf -> new ScreenTintPayload(buf.method_10816(), buf.method_10816(), buf.method_10816(),
                                                buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Blood Hunt State ----

        public record BloodHuntStatePayload(boolean active, int entityId, int durationTicks) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_blood_hunt_state; carries an on or off flag
                 * together with an entity id and a duration.
                 */
                public static final class_8710.class_9154<BloodHuntStatePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_blood_hunt_state"));
                /**
                 * Layout is the boolean first, then entityId and durationTicks through the
                 * method_10804 writer.
                 */
                public static final class_9139<class_9129, BloodHuntStatePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> {
                                        // The decoder reads readBoolean before the two
                                        // method_10816 calls, so (true, 7, 100) round-trips in
                                        // that order; both ints are still written and read when
                                        // active is false.
                                        buf.method_52964(payload.active());
                                        buf.method_10804(payload.entityId());
                                        buf.method_10804(payload.durationTicks());
                                },
                                buf -> new BloodHuntStatePayload(buf.readBoolean(), buf.method_10816(), buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Sniff Results ----

        public record SniffResultPayload(List<Integer> entityIds) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_sniff_result; carries a variable-length list of
                 * entity ids from server to client.
                 */
                public static final class_8710.class_9154<SniffResultPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_sniff_result"));
                /**
                 * The list is sent as a count followed by that many ids, so the decoder knows
                 * where it ends.
                 */
                public static final class_9139<class_9129, SniffResultPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> {
                                        // The count comes first; an empty list writes only 0 and
                                        // decodes to an empty list, and a null list would fail
                                        // here before anything is written.
                                        buf.method_10804(payload.entityIds().size());
                                        // Each id follows in list order through the same
                                        // method_10804 writer; for [5, 12] the buffer holds 2, 5,
                                        // 12.
                                        for (int id : payload.entityIds())
                                                buf.method_10804(id);
                                },
                                buf -> {
                                        // The count read first bounds the loop below.
                                        int size = buf.method_10816();
                                        // The decoded list is a fresh ArrayList whatever list type
                                        // the sender used, so the receiver may add to or remove
                                        // from it.
                                        List<Integer> ids = new ArrayList<>();
                                        // Reads exactly size ids; with the example above it reads
                                        // 5 then 12 and stops.
                                        for (int i = 0; i < size; i++)
                                                ids.add(buf.method_10816());
                                        // The ids keep the order in which they were written.
                                        return new SniffResultPayload(ids);
                                });

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Ability Cooldown Sync ----

        public record CooldownSyncPayload(
                        float pounceProgress,
                        int flurryCharges,
                        float flurryProgress,
                        float leapProgress,
                        float biteProgress,
                        float skinSlasherProgress,
                        float rageProgress,
                        float skullCrusherProgress,
                        float ramProgress,
                        float howlProgress,
                        float throatSlicerProgress,
                        float stompProgress,
                        float groundSlamProgress,
                        float[] vampireCooldowns,
                        float[] hunterCooldowns) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_cooldown_sync; sends many cooldown values to the
                 * client in one message.
                 */
                public static final class_8710.class_9154<CooldownSyncPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_cooldown_sync"));
                /**
                 * Thirteen fixed fields come first, twelve floats and the int flurryCharges in
                 * second place, then two float arrays, each prefixed by its length; the decoder
                 * must mirror this sequence exactly.
                 */
                public static final class_9139<class_9129, CooldownSyncPayload> CODEC = class_9139.method_56437(
                                (b, p) -> {
                                        // pounceProgress opens the layout; every later read
                                        // depends on the earlier fields being consumed in this
                                        // same order.
                                        b.method_52941(p.pounceProgress());
                                        // flurryCharges is the only int among the fixed fields,
                                        // written with method_10804 and read with method_10816;
                                        // the decoder handles it in the same second position.
                                        b.method_10804(p.flurryCharges());
                                        b.method_52941(p.flurryProgress());
                                        b.method_52941(p.leapProgress());
                                        b.method_52941(p.biteProgress());
                                        b.method_52941(p.skinSlasherProgress());
                                        b.method_52941(p.rageProgress());
                                        b.method_52941(p.skullCrusherProgress());
                                        b.method_52941(p.ramProgress());
                                        b.method_52941(p.howlProgress());
                                        b.method_52941(p.throatSlicerProgress());
                                        b.method_52941(p.stompProgress());
                                        b.method_52941(p.groundSlamProgress());
                                        // The array length goes first so the decoder can size its
                                        // array; both arrays must be non-null, since .length is
                                        // read here, and an empty array writes only 0.
                                        b.method_10804(p.vampireCooldowns().length);
                                        // Each vampire cooldown is written as a float in array
                                        // order; a three-element array writes 3 and then its three
                                        // floats.
                                        for (float f : p.vampireCooldowns())
                                                b.method_52941(f);
                                        // The hunter array follows the vampire array with its own
                                        // length prefix, so the two arrays may differ in length.
                                        b.method_10804(p.hunterCooldowns().length);
                                        for (float f : p.hunterCooldowns())
                                                b.method_52941(f);
                                },
                                b -> {
                                        // Fixed fields are read into locals in exactly the order
                                        // written, because constructor arguments alone would not
                                        // make that sequence obvious.
                                        float pounce = b.readFloat();
                                        // The int is read in second place to match the writer;
                                        // moving it would misread every float that follows.
                                        int flurryCharges = b.method_10816();
                                        float flurry = b.readFloat();
                                        float leap = b.readFloat();
                                        float bite = b.readFloat();
                                        float skinSlasher = b.readFloat();
                                        float rage = b.readFloat();
                                        float skullCrusher = b.readFloat();
                                        float ram = b.readFloat();
                                        float howl = b.readFloat();
                                        float throatSlicer = b.readFloat();
                                        float stomp = b.readFloat();
                                        float groundSlam = b.readFloat();
                                        // vLen sizes the vampire array; a zero length gives an
                                        // empty array and reads no floats.
                                        int vLen = b.method_10816();
                                        // A new array is allocated for the decoded values, so the
                                        // record on the receiving side holds its own copy of the
                                        // data.
                                        float[] vCooldowns = new float[vLen];
                                        for (int i = 0; i < vLen; i++)
                                                vCooldowns[i] = b.readFloat();
                                        // hLen is read only after all vLen vampire floats,
                                        // matching the writer's order.
                                        int hLen = b.method_10816();
                                        // Sized from hLen the same way as the vampire array.
                                        float[] hCooldowns = new float[hLen];
                                        for (int i = 0; i < hLen; i++)
                                                hCooldowns[i] = b.readFloat();
                                        // Locals are passed in record component order; because the
                                        // record holds arrays, its generated equals compares them
                                        // by reference, not by contents.
                                        return new CooldownSyncPayload(pounce, flurryCharges, flurry, leap, bite,
                                                        skinSlasher, rage,
                                                        skullCrusher, ram, howl, throatSlicer, stomp, groundSlam,
                                                        vCooldowns, hCooldowns);
                                });

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Upperclaw Effect ----

        public record UpperclawEffectPayload(int targetEntityId) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_upperclaw_effect; carries one target entity id
                 * from server to client.
                 */
                public static final class_8710.class_9154<UpperclawEffectPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_upperclaw_effect"));
                /**
                 * targetEntityId uses the method_10804 and method_10816 pair, unlike the fixed
                 * four-byte targetId in the client-to-server upperclaw toggle.
                 */
                public static final class_9139<class_9129, UpperclawEffectPayload> CODEC = class_9139.method_56437(
                                (b, p) -> b.method_10804(p.targetEntityId()), b -> new UpperclawEffectPayload(b.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Camera Shake ----

        public record CameraShakePayload(float intensity, int durationTicks) implements class_8710 {
                /**
                 * Identifier mythic_moon:camera_shake; carries an intensity and a duration from
                 * server to client.
                 */
                public static final class_8710.class_9154<CameraShakePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "camera_shake"));
                /**
                 * Layout is intensity as a float, then durationTicks.
                 */
                public static final class_9139<class_9129, CameraShakePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> {
                                        // method_52941 pairs with readFloat; (0.5, 10) is written
                                        // and decoded back as intensity 0.5 and 10 ticks.
                                        buf.method_52941(payload.intensity());
                                        buf.method_10804(payload.durationTicks());
                                },
                                buf -> new CameraShakePayload(buf.readFloat(), buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        /**
         * Identifier mythic_moon:super_stomp_hit; carries one duration in ticks from server to
         * client.
         */
        public record SuperStompHitPayload(int durationTicks) implements class_8710 {
                public static final class_8710.class_9154<SuperStompHitPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "super_stomp_hit"));
                /**
                 * One int through the method_10804 and method_10816 pair.
                 */
                public static final class_9139<class_9129, SuperStompHitPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_10804(payload.durationTicks()),
                                buf -> new SuperStompHitPayload(buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Action Animation Request ----

        public record WerewolfActionAnimRequestPayload(int animationType) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_action_anim_request; the client sends only an
                 * animationType, meant to be one of the ACTION_ANIM values.
                 */
                public static final class_8710.class_9154<WerewolfActionAnimRequestPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_action_anim_request"));
                /**
                 * The int travels unchanged through method_10804 and method_10816, so values
                 * outside 0 to 2 arrive as sent.
                 */
                public static final class_9139<class_9129, WerewolfActionAnimRequestPayload> CODEC = class_9139
                                .method_56437(
                                                (b, p) -> b.method_10804(p.animationType()),
                                                b -> new WerewolfActionAnimRequestPayload(b.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Action Animation ----
        // Carries the entity by entityId and the animation type to play on it.

        public record WerewolfActionAnimPayload(int entityId, int animationType) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_action_anim; server-to-client counterpart of the
                 * request, adding the entity id next to the animation type.
                 */
                public static final class_8710.class_9154<WerewolfActionAnimPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_action_anim"));
                /**
                 * Layout is entityId, then animationType.
                 */
                public static final class_9139<class_9129, WerewolfActionAnimPayload> CODEC = class_9139.method_56437(
                                (b, p) -> {
                                        // Decoding reads the two ints left to right, so (15,
                                        // ACTION_ANIM_HIT_SLOW) returns as entityId 15 and
                                        // animationType 2.
                                        b.method_10804(p.entityId());
                                        b.method_10804(p.animationType());
                                },
                                b -> new WerewolfActionAnimPayload(b.method_10816(), b.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ==================== Pounce, Stomp and Ground Slam Payloads ====================

        // ---- C2S: Pounce Trigger ----

        public record PounceTriggerPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_pounce_trigger; field-less client-to-server
                 * trigger.
                 */
                public static final class_8710.class_9154<PounceTriggerPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_pounce_trigger"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, PounceTriggerPayload> CODEC = class_9139.method_56431(
                                new PounceTriggerPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Pounce Upgrade Toggle ----

        public record PounceUpgradeTogglePayload(boolean enabled) implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_pounce_upgrade_toggle; carries the desired state
                 * as a boolean.
                 */
                public static final class_8710.class_9154<PounceUpgradeTogglePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_pounce_upgrade_toggle"));
                /**
                 * The boolean round-trips through method_52964 and readBoolean.
                 */
                public static final class_9139<class_9129, PounceUpgradeTogglePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_52964(payload.enabled()),
                                buf -> new PounceUpgradeTogglePayload(buf.readBoolean()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Stomp ----

        public record StompPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_stomp; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<StompPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_stomp"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, StompPayload> CODEC = class_9139.method_56431(
                                new StompPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Ground Slam ----

        public record GroundSlamPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:werewolf_ground_slam; field-less, and a separate id from
                 * StompPayload.
                 */
                public static final class_8710.class_9154<GroundSlamPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_ground_slam"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, GroundSlamPayload> CODEC = class_9139.method_56431(
                                new GroundSlamPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Upperclaw Rotation Lock ----

        public record UpperclawRotationLockPayload(float pitch, int durationTicks) implements class_8710 {
                /**
                 * Identifier mythic_moon:upperclaw_rotation_lock; carries a pitch and a duration
                 * from server to client.
                 */
                public static final class_8710.class_9154<UpperclawRotationLockPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "upperclaw_rotation_lock"));
                /**
                 * Layout is pitch as a float, then durationTicks.
                 */
                public static final class_9139<class_9129, UpperclawRotationLockPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> {
                                        // The float pitch keeps fractional values, so -45.5 with
                                        // 12 ticks decodes to exactly (-45.5, 12).
                                        buf.method_52941(payload.pitch());
                                        buf.method_10804(payload.durationTicks());
                                },
                                buf -> new UpperclawRotationLockPayload(buf.readFloat(), buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Upperclaw White Flash ----

        public record UpperclawWhiteFlashPayload(int totalTicks) implements class_8710 {
                /**
                 * Identifier mythic_moon:upperclaw_white_flash; carries one totalTicks value from
                 * server to client.
                 */
                public static final class_8710.class_9154<UpperclawWhiteFlashPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "upperclaw_white_flash"));
                /**
                 * One int through the method_10804 and method_10816 pair.
                 */
                public static final class_9139<class_9129, UpperclawWhiteFlashPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_10804(payload.totalTicks()),
                                buf -> new UpperclawWhiteFlashPayload(buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ==================== Vampire Payloads ====================

        // ---- C2S: Dying Action (Revive/Give Up) ----

        public record DyingActionPayload(int action) implements class_8710 {
                /**
                 * ACTION_GIVE_UP and ACTION_REVIVE are the two values placed in the action field;
                 * the codec sends the int as is, so both sides compare against these constants.
                 */
                public static final int ACTION_GIVE_UP = 0;
                /**
                 * Value 1, distinct from ACTION_GIVE_UP's 0; a new action needs its own distinct
                 * value.
                 */
                public static final int ACTION_REVIVE = 1;

                /**
                 * Identifier mythic_moon:werewolf_dying_action; renaming this path would break
                 * compatibility between client and server builds.
                 */
                public static final class_8710.class_9154<DyingActionPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "werewolf_dying_action"));
                /**
                 * action travels as one int through method_10804 and method_10816.
                 */
                public static final class_9139<class_9129, DyingActionPayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> buf.method_10804(payload.action()),
                                buf -> new DyingActionPayload(buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Upgrade ----

        public record VampireUpgradePayload(int category, int skillId) implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_upgrade; same category and skillId layout as
                 * HunterUpgradePayload but under its own id.
                 */
                public static final class_8710.class_9154<VampireUpgradePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_upgrade"));
                /**
                 * category is written first and skillId second.
                 */
                public static final class_9139<class_9129, VampireUpgradePayload> CODEC = class_9139.method_56437(
                                (buf, payload) -> {
                                        // The decoder reads in the same order, so (1, 4) returns
                                        // as category 1, skillId 4.
                                        buf.method_10804(payload.category());
                                        buf.method_10804(payload.skillId());
                                },
                                buf -> new VampireUpgradePayload(buf.method_10816(), buf.method_10816()));

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Level Up ----

        public record VampireLevelUpPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_level_up; field-less client-to-server request.
                 */
                public static final class_8710.class_9154<VampireLevelUpPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_level_up"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, VampireLevelUpPayload> CODEC = class_9139.method_56431(
                                new VampireLevelUpPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Bat Toggle ----

        public record VampireBatTogglePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_bat_toggle; field-less, so no desired state is
                 * sent.
                 */
                public static final class_8710.class_9154<VampireBatTogglePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_bat_toggle"));
                /**
                 * Single-instance codec; no fields are encoded.
                 */
                public static final class_9139<class_9129, VampireBatTogglePayload> CODEC = class_9139.method_56431(
                                new VampireBatTogglePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Screech ----

        public record VampireScreechPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_screech; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<VampireScreechPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_screech"));
                public static final class_9139<class_9129, VampireScreechPayload> CODEC = class_9139.method_56431(
                                new VampireScreechPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Siphon ----

        public record VampireSiphonPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_siphon; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<VampireSiphonPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_siphon"));
                public static final class_9139<class_9129, VampireSiphonPayload> CODEC = class_9139.method_56431(
                                new VampireSiphonPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Shadow Step ----

        public record VampireShadowStepPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_shadow_step; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<VampireShadowStepPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_shadow_step"));
                public static final class_9139<class_9129, VampireShadowStepPayload> CODEC = class_9139.method_56431(
                                new VampireShadowStepPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Shield ----

        public record VampireShieldPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_shield; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<VampireShieldPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_shield"));
                public static final class_9139<class_9129, VampireShieldPayload> CODEC = class_9139.method_56431(
                                new VampireShieldPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Hypnosis ----

        public record VampireHypnosisPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_hypnosis; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<VampireHypnosisPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_hypnosis"));
                public static final class_9139<class_9129, VampireHypnosisPayload> CODEC = class_9139.method_56431(
                                new VampireHypnosisPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- C2S: Vampire Bite ----

        public record VampireBitePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_bite; unlike BitePayload it sends no target id.
                 */
                public static final class_8710.class_9154<VampireBitePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_bite"));
                public static final class_9139<class_9129, VampireBitePayload> CODEC = class_9139.method_56431(
                                new VampireBitePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ==================== Hunter Active Skill Payloads ====================

        public record HunterTrapPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_trap; the hunter active skill records that follow
                 * are all field-less client-to-server triggers with single-instance codecs.
                 */
                public static final class_8710.class_9154<HunterTrapPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_trap"));
                public static final class_9139<class_9129, HunterTrapPayload> CODEC = class_9139.method_56431(
                                new HunterTrapPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterMarkPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_mark.
                 */
                public static final class_8710.class_9154<HunterMarkPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_mark"));
                public static final class_9139<class_9129, HunterMarkPayload> CODEC = class_9139.method_56431(
                                new HunterMarkPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterRollPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_roll.
                 */
                public static final class_8710.class_9154<HunterRollPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_roll"));
                public static final class_9139<class_9129, HunterRollPayload> CODEC = class_9139.method_56431(
                                new HunterRollPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterShotPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_shot.
                 */
                public static final class_8710.class_9154<HunterShotPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_shot"));
                public static final class_9139<class_9129, HunterShotPayload> CODEC = class_9139.method_56431(
                                new HunterShotPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterVanishPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_vanish.
                 */
                public static final class_8710.class_9154<HunterVanishPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_vanish"));
                public static final class_9139<class_9129, HunterVanishPayload> CODEC = class_9139.method_56431(
                                new HunterVanishPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterFinalStandPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_final_stand.
                 */
                public static final class_8710.class_9154<HunterFinalStandPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_final_stand"));
                public static final class_9139<class_9129, HunterFinalStandPayload> CODEC = class_9139.method_56431(
                                new HunterFinalStandPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterHookPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_hook.
                 */
                public static final class_8710.class_9154<HunterHookPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_hook"));
                public static final class_9139<class_9129, HunterHookPayload> CODEC = class_9139.method_56431(
                                new HunterHookPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterShovePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_shove.
                 */
                public static final class_8710.class_9154<HunterShovePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_shove"));
                public static final class_9139<class_9129, HunterShovePayload> CODEC = class_9139.method_56431(
                                new HunterShovePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ---- S2C: Cursed Book Open ----
        public record CursedBookOpenPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:cursed_book_open; field-less and registered with playS2C,
                 * so only the server sends it.
                 */
                public static final class_8710.class_9154<CursedBookOpenPayload> TYPE =
                        new class_8710.class_9154<>(class_2960.method_60655("mythic_moon", "cursed_book_open"));
                /**
                 * Named STREAM_CODEC instead of CODEC, so register() refers to it by that name;
                 * renaming it means updating that call as well.
                 */
                public static final class_9139<class_9129, CursedBookOpenPayload> STREAM_CODEC =
                        class_9139.method_56431(new CursedBookOpenPayload());
                /**
                 * Like the other records, it returns TYPE so the message is matched to its
                 * registered codec.
                 */
                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
        }

        public record HunterHiddenBladePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_hidden_blade; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<HunterHiddenBladePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_hidden_blade"));
                public static final class_9139<class_9129, HunterHiddenBladePayload> CODEC = class_9139.method_56431(
                                new HunterHiddenBladePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterBackupPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_backup; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<HunterBackupPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_backup"));
                public static final class_9139<class_9129, HunterBackupPayload> CODEC = class_9139.method_56431(
                                new HunterBackupPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record HunterCastNetPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:hunter_cast_net; field-less client-to-server trigger.
                 */
                public static final class_8710.class_9154<HunterCastNetPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "hunter_cast_net"));
                public static final class_9139<class_9129, HunterCastNetPayload> CODEC = class_9139.method_56431(
                                new HunterCastNetPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        // ==================== Vampire Active Payloads ====================

        public record VampireBloodSuckPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_blood_suck; the vampire active records that
                 * follow are all field-less client-to-server triggers with single-instance codecs.
                 */
                public static final class_8710.class_9154<VampireBloodSuckPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_blood_suck"));
                public static final class_9139<class_9129, VampireBloodSuckPayload> CODEC = class_9139.method_56431(
                                new VampireBloodSuckPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireHematurgyPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_hematurgy.
                 */
                public static final class_8710.class_9154<VampireHematurgyPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_hematurgy"));
                public static final class_9139<class_9129, VampireHematurgyPayload> CODEC = class_9139.method_56431(
                                new VampireHematurgyPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireBloodDaggersPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_blood_daggers.
                 */
                public static final class_8710.class_9154<VampireBloodDaggersPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_blood_daggers"));
                public static final class_9139<class_9129, VampireBloodDaggersPayload> CODEC = class_9139.method_56431(
                                new VampireBloodDaggersPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireBloodRitualPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_blood_ritual.
                 */
                public static final class_8710.class_9154<VampireBloodRitualPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_blood_ritual"));
                public static final class_9139<class_9129, VampireBloodRitualPayload> CODEC = class_9139.method_56431(
                                new VampireBloodRitualPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireMistFormPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_mist_form.
                 */
                public static final class_8710.class_9154<VampireMistFormPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_mist_form"));
                public static final class_9139<class_9129, VampireMistFormPayload> CODEC = class_9139.method_56431(
                                new VampireMistFormPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireBloodSpearPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_blood_spear.
                 */
                public static final class_8710.class_9154<VampireBloodSpearPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_blood_spear"));
                public static final class_9139<class_9129, VampireBloodSpearPayload> CODEC = class_9139.method_56431(
                                new VampireBloodSpearPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireBloodWavePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_blood_wave.
                 */
                public static final class_8710.class_9154<VampireBloodWavePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_blood_wave"));
                public static final class_9139<class_9129, VampireBloodWavePayload> CODEC = class_9139.method_56431(
                                new VampireBloodWavePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireVampiricAuraPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_vampiric_aura.
                 */
                public static final class_8710.class_9154<VampireVampiricAuraPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_vampiric_aura"));
                public static final class_9139<class_9129, VampireVampiricAuraPayload> CODEC = class_9139.method_56431(
                                new VampireVampiricAuraPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireUndeadHordePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_undead_horde.
                 */
                public static final class_8710.class_9154<VampireUndeadHordePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_undead_horde"));
                public static final class_9139<class_9129, VampireUndeadHordePayload> CODEC = class_9139.method_56431(
                                new VampireUndeadHordePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireNightVisionPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_night_vision.
                 */
                public static final class_8710.class_9154<VampireNightVisionPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_night_vision"));
                public static final class_9139<class_9129, VampireNightVisionPayload> CODEC = class_9139.method_56431(
                                new VampireNightVisionPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireFreezePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_freeze.
                 */
                public static final class_8710.class_9154<VampireFreezePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_freeze"));
                public static final class_9139<class_9129, VampireFreezePayload> CODEC = class_9139.method_56431(
                                new VampireFreezePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireParasiticBeamPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_parasitic_beam.
                 */
                public static final class_8710.class_9154<VampireParasiticBeamPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_parasitic_beam"));
                public static final class_9139<class_9129, VampireParasiticBeamPayload> CODEC = class_9139
                                .method_56431(new VampireParasiticBeamPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireMagicHandPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_magic_hand.
                 */
                public static final class_8710.class_9154<VampireMagicHandPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_magic_hand"));
                public static final class_9139<class_9129, VampireMagicHandPayload> CODEC = class_9139.method_56431(
                                new VampireMagicHandPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireMagicHandCyclePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_magic_hand_cycle; a separate id from
                 * vampire_magic_hand, so each message is received on its own.
                 */
                public static final class_8710.class_9154<VampireMagicHandCyclePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_magic_hand_cycle"));
                public static final class_9139<class_9129, VampireMagicHandCyclePayload> CODEC = class_9139
                                .method_56431(new VampireMagicHandCyclePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireEarthSpikesPayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_earth_spikes.
                 */
                public static final class_8710.class_9154<VampireEarthSpikesPayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_earth_spikes"));
                public static final class_9139<class_9129, VampireEarthSpikesPayload> CODEC = class_9139
                                .method_56431(new VampireEarthSpikesPayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }

        public record VampireMeteoritePayload() implements class_8710 {
                /**
                 * Identifier mythic_moon:vampire_meteorite; like its neighbours, it carries no
                 * fields and is registered with playC2S.
                 */
                public static final class_8710.class_9154<VampireMeteoritePayload> TYPE = new class_8710.class_9154<>(
                                class_2960.method_60655("mythic_moon", "vampire_meteorite"));
                public static final class_9139<class_9129, VampireMeteoritePayload> CODEC = class_9139
                                .method_56431(new VampireMeteoritePayload());

                @Override
                public class_8710.class_9154<? extends class_8710> method_56479() {
                        return TYPE;
                }
        }
}
