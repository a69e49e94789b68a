/*
 * Gives client code one static method per player action; each wraps the matching WerewolfPayloads
 * record and sends it to the server through Fabric's ClientPlayNetworking. Nothing is stored
 * between calls, and no method checks its arguments, so each call sends one payload holding
 * exactly the values given. The @Environment(EnvType.CLIENT) mark limits the class to the client
 * side, so server code must not call it.
 */
package com.example.werewolf;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** Helper for sending Werewolf custom payloads from client code. */
@Environment(EnvType.CLIENT)
public final class WerewolfClientNetworking {
    /**
     * The private constructor keeps the class from being instantiated, so all use goes through the
     * static senders.
     */
    private WerewolfClientNetworking() {}

    // ---- Centralized senders -----------------------------------------------------------
    public static void sendUpgrade(int skill) { ClientPlayNetworking.send(new WerewolfPayloads.UpgradePayload(skill)); }
    /**
     * Payloads built with no arguments carry no fields, so the server can tell this action only by
     * the payload type. The same holds for each no-argument sender below.
     */
    public static void sendLevelUp() { ClientPlayNetworking.send(new WerewolfPayloads.LevelUpPayload()); }
    /**
     * Accepting the hunter role is sent as a bare request with no parameters.
     */
    public static void sendHunterAccept() { ClientPlayNetworking.send(new WerewolfPayloads.HunterAcceptPayload()); }
    /**
     * The category and skill id are copied into the payload unchanged. No range check is done
     * here, so invalid values go out as given.
     */
    public static void sendHunterUpgrade(int category, int skillId) { ClientPlayNetworking.send(new WerewolfPayloads.HunterUpgradePayload(category, skillId)); }
    public static void sendHunterLevelUp() { ClientPlayNetworking.send(new WerewolfPayloads.HunterLevelUpPayload()); }
    public static void sendHunterCamouflage() { ClientPlayNetworking.send(new WerewolfPayloads.HunterCamouflagePayload()); }
    /**
     * The skin choice index is sent as given, and this class does not map it to a skin.
     */
    public static void sendSetSkin(int choice) { ClientPlayNetworking.send(new WerewolfPayloads.SetSkinPayload(choice)); }
    /**
     * The animation id goes out as a raw int inside a request payload, with no check in this
     * class.
     */
    public static void sendActionAnim(int id) { ClientPlayNetworking.send(new WerewolfPayloads.WerewolfActionAnimRequestPayload(id)); }
    public static void sendLeap() { ClientPlayNetworking.send(new WerewolfPayloads.LeapPayload()); }
    public static void sendHowl() { ClientPlayNetworking.send(new WerewolfPayloads.WerewolfHowlPayload()); }
    public static void sendAmbushSprintStart() { ClientPlayNetworking.send(new WerewolfPayloads.AmbushSprintStartPayload()); }
    /**
     * The target is passed as an int id, not as an entity object, so the caller must supply the
     * id.
     */
    public static void sendBite(int targetId) { ClientPlayNetworking.send(new WerewolfPayloads.BitePayload(targetId)); }
    public static void sendGrab() { ClientPlayNetworking.send(new WerewolfPayloads.GrabPayload()); }
    public static void sendGrowl() { ClientPlayNetworking.send(new WerewolfPayloads.GrowlPayload()); }
    public static void sendToggleQuad() { ClientPlayNetworking.send(new WerewolfPayloads.ToggleQuadPayload()); }
    public static void sendSniff() { ClientPlayNetworking.send(new WerewolfPayloads.SniffPayload()); }
    public static void sendNetherFormToggle() { ClientPlayNetworking.send(new WerewolfPayloads.NetherFormTogglePayload()); }
    public static void sendClawFlurry() { ClientPlayNetworking.send(new WerewolfPayloads.ClawFlurryPayload()); }
    /**
     * Unlike the no-argument senders, this one carries an explicit boolean, so switching on and
     * switching off both go through it with different values.
     */
    public static void sendSkinRipperTrigger(boolean active) { ClientPlayNetworking.send(new WerewolfPayloads.SkinRipperTriggerPayload(active)); }
    /**
     * Follows the same explicit-state pattern as sendSkinRipperTrigger.
     */
    public static void sendRamTrigger(boolean active) { ClientPlayNetworking.send(new WerewolfPayloads.RamTriggerPayload(active)); }
    /**
     * The entity id names the entity this toggle applies to, and it is sent without any lookup.
     */
    public static void sendUpperclawToggle(int entityId) { ClientPlayNetworking.send(new WerewolfPayloads.UpperclawTogglePayload(entityId)); }
    public static void sendThroatSlicerToggle(int entityId) { ClientPlayNetworking.send(new WerewolfPayloads.ThroatSlicerTogglePayload(entityId)); }
    /**
     * Pounce itself is triggered with no data, while its upgrade state goes through
     * sendPounceUpgradeToggle.
     */
    public static void sendPounceTrigger() { ClientPlayNetworking.send(new WerewolfPayloads.PounceTriggerPayload()); }
    /**
     * Carries the wanted enabled state as a boolean rather than a bare flip request.
     */
    public static void sendPounceUpgradeToggle(boolean enabled) { ClientPlayNetworking.send(new WerewolfPayloads.PounceUpgradeTogglePayload(enabled)); }
    // Stomp specific
    public static void sendStomp() { ClientPlayNetworking.send(new WerewolfPayloads.StompPayload()); }
    public static void sendGroundSlam() { ClientPlayNetworking.send(new WerewolfPayloads.GroundSlamPayload()); }
    public static void sendSkullCrusher() { ClientPlayNetworking.send(new WerewolfPayloads.SkullCrusherPayload()); }
    public static void sendFeralRage() { ClientPlayNetworking.send(new WerewolfPayloads.FeralRagePayload()); }
    /**
     * Sends a rage trigger request separate from sendFeralRage, and each builds its own payload
     * type.
     */
    public static void sendRageTrigger() { ClientPlayNetworking.send(new WerewolfPayloads.RageTriggerPayload()); }
    /**
     * The payload type is named Toggle but still carries the wanted on or off state as a boolean.
     */
    public static void sendPredatorSenseToggle(boolean active) { ClientPlayNetworking.send(new WerewolfPayloads.TogglePredatorSensePayload(active)); }

    /**
     * Uses the same explicit boolean state as sendPredatorSenseToggle.
     */
    public static void sendScentDetectionToggle(boolean enabled) { ClientPlayNetworking.send(new WerewolfPayloads.ToggleScentDetectionPayload(enabled)); }

    // Vampire special methods
    public static void sendVampireBatToggle() { ClientPlayNetworking.send(new WerewolfPayloads.VampireBatTogglePayload()); }
        public static void sendVampireScreech() { ClientPlayNetworking.send(new WerewolfPayloads.VampireScreechPayload()); }
        public static void sendVampireBloodSuck() { ClientPlayNetworking.send(new WerewolfPayloads.VampireBloodSuckPayload()); }
        public static void sendVampireSiphon() { ClientPlayNetworking.send(new WerewolfPayloads.VampireSiphonPayload()); }
    /**
     * Shadow step sends no position or direction, because the payload has no fields.
     */
    public static void sendVampireShadowStep() { ClientPlayNetworking.send(new WerewolfPayloads.VampireShadowStepPayload()); }
        public static void sendVampireShield() { ClientPlayNetworking.send(new WerewolfPayloads.VampireShieldPayload()); }
            /**
             * Builds the same VampireShieldPayload as sendVampireShield, so the server receives
             * identical payloads from both methods and cannot tell which one was called.
             */
            public static void sendVampireDarkShield() { ClientPlayNetworking.send(new WerewolfPayloads.VampireShieldPayload()); }
        public static void sendVampireHypnosis() { ClientPlayNetworking.send(new WerewolfPayloads.VampireHypnosisPayload()); }
        public static void sendVampireHematurgy() { ClientPlayNetworking.send(new WerewolfPayloads.VampireHematurgyPayload()); }
        public static void sendVampireBloodDaggers() { ClientPlayNetworking.send(new WerewolfPayloads.VampireBloodDaggersPayload()); }
        public static void sendVampireBloodRitual() { ClientPlayNetworking.send(new WerewolfPayloads.VampireBloodRitualPayload()); }
        public static void sendVampireMistForm() { ClientPlayNetworking.send(new WerewolfPayloads.VampireMistFormPayload()); }
        public static void sendVampireBloodSpear() { ClientPlayNetworking.send(new WerewolfPayloads.VampireBloodSpearPayload()); }
        /**
         * Unlike sendBite, this sender passes no target id, because the payload is built with no
         * arguments.
         */
        public static void sendVampireBite() { ClientPlayNetworking.send(new WerewolfPayloads.VampireBitePayload()); }
        public static void sendVampireBloodWave() { ClientPlayNetworking.send(new WerewolfPayloads.VampireBloodWavePayload()); }
        public static void sendVampireVampiricAura() { ClientPlayNetworking.send(new WerewolfPayloads.VampireVampiricAuraPayload()); }
        public static void sendVampireUndeadHorde() { ClientPlayNetworking.send(new WerewolfPayloads.VampireUndeadHordePayload()); }
        public static void sendVampireNightVision() { ClientPlayNetworking.send(new WerewolfPayloads.VampireNightVisionPayload()); }
        public static void sendVampireFreeze() { ClientPlayNetworking.send(new WerewolfPayloads.VampireFreezePayload()); }
        public static void sendVampireParasiticBeam() { ClientPlayNetworking.send(new WerewolfPayloads.VampireParasiticBeamPayload()); }
            // Hunter package actions
            public static void sendHunterTrap() { ClientPlayNetworking.send(new WerewolfPayloads.HunterTrapPayload()); }
            public static void sendHunterMark() { ClientPlayNetworking.send(new WerewolfPayloads.HunterMarkPayload()); }
            public static void sendHunterRoll() { ClientPlayNetworking.send(new WerewolfPayloads.HunterRollPayload()); }
            public static void sendHunterShot() { ClientPlayNetworking.send(new WerewolfPayloads.HunterShotPayload()); }
        public static void sendHunterVanish() { ClientPlayNetworking.send(new WerewolfPayloads.HunterVanishPayload()); }
        public static void sendHunterFinalStand() { ClientPlayNetworking.send(new WerewolfPayloads.HunterFinalStandPayload()); }
        public static void sendHunterHook() { ClientPlayNetworking.send(new WerewolfPayloads.HunterHookPayload()); }
        public static void sendHunterShove() { ClientPlayNetworking.send(new WerewolfPayloads.HunterShovePayload()); }
        public static void sendHunterHiddenBlade() { ClientPlayNetworking.send(new WerewolfPayloads.HunterHiddenBladePayload()); }
        public static void sendHunterBackup() { ClientPlayNetworking.send(new WerewolfPayloads.HunterBackupPayload()); }
            /**
             * Calls ClientPlayNetworking by its fully qualified name. It is the same class as the
             * import, so this behaves like the other senders.
             */
            public static void sendHunterCastNet() { net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new WerewolfPayloads.HunterCastNetPayload()); }

            // Vampire upgrade senders
            public static void sendVampireUpgrade(int category, int skillId) { net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new WerewolfPayloads.VampireUpgradePayload(category, skillId)); }
            /**
             * Vampire level-up, like sendHunterLevelUp, is a bare request with no fields.
             */
            public static void sendVampireLevelUp() { net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new WerewolfPayloads.VampireLevelUpPayload()); }
            // Vampire Magic Hand
            public static void sendVampireMagicHand() { net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new WerewolfPayloads.VampireMagicHandPayload()); }
            /**
             * Sends a cycle request with no index, so this method does not decide which option
             * comes next.
             */
            public static void sendVampireMagicHandCycle() { net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new WerewolfPayloads.VampireMagicHandCyclePayload()); }
                public static void sendVampireEarthSpikes() { net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new WerewolfPayloads.VampireEarthSpikesPayload()); }
                /**
                 * Meteorite, like earth spikes above, is sent with no position or target data.
                 */
                public static void sendVampireMeteorite() { net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new WerewolfPayloads.VampireMeteoritePayload()); }
        // Selected move per faction
        public static void sendSelectedMove(int faction, int index) { net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(new WerewolfPayloads.SelectedMovePayload(faction, index)); }

}
