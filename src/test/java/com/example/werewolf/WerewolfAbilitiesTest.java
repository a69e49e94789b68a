/*
 * Drives the werewolf abilities through the server the way a client would. A test unlocks an
 * ability on the player, places a cow or human along x from the player, sends the ability's
 * payload and ticks. It then checks the target's health, velocity, status effects, the player's
 * speed modifiers or the payloads collected in clientPayloads. The player is transformed once for
 * the whole class and nothing undoes unlocked abilities between tests. rested() runs before each
 * test: it clears other entities, waits out the shared 40-tick pause and resets position, health
 * and velocity. Tests that chain abilities tick 40 between them for the same pause.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.entity.ModEntities;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The werewolf's abilities, each asked for by its payload, on a transformed werewolf at night. */
class WerewolfAbilitiesTest extends GameTest {
    @BeforeAll
    static void transformed() {
        // Runs once before all tests, so every test starts from the same transformed player and
        // night.
        transformedAtNight();
    }

    /** Past the 40-tick pause every ability keeps after the last one, and back where the player started. */
    @BeforeEach
    void rested() {
        // Discards every entity but the player, so area abilities such as stomp and howl only
        // reach the creatures the current test summoned.
        game.overworld.entities().stream().filter(e -> e != game.player).forEach(e -> e.method_31472());
        game.tick(40);
        // The block centre that cow(dx) and human(dx) measure from; targets land on the same y and
        // z.
        game.player.method_5814(0.5, 64.0, 0.5);
        // Restores full health, since hits taken in an earlier test would otherwise carry over.
        game.player.method_6033(game.player.method_6063());
        // Zero velocity, so launch and knockback asserts see only the push from the ability under
        // test.
        game.player.method_18800(0.0, 0.0, 0.0);
    }

    /** A cow dx blocks east of the player. */
    private static class_1309 cow(double dx) {
        return placed(game.summon(class_1299.field_6085), dx);
    }

    /** A human dx blocks east of the player: a creature with a size, for the abilities that aim. */
    private static class_1309 human(double dx) {
        return placed(game.summon(ModEntities.HUMAN), dx);
    }

    /**
     * Keeps the player's y and z and shifts x by dx, so with the player at x 0.5 a dx of 2.0 puts
     * the entity at x 2.5.
     */
    private static class_1309 placed(class_1309 entity, double dx) {
        entity.method_5814(game.player.method_23317() + dx, game.player.method_23318(), game.player.method_23321());
        return entity;
    }

    /** Turns the player's eyes to the middle of the entity. */
    private static void face(class_1309 entity) {
        // Vector from the player's eyes to the centre of the entity's bounding box. Yaw is
        // atan2(-x, z) and pitch is -atan2(y, horizontal length). A human at dx 2.5 gives x 2.5
        // and z 0, so yaw -90 degrees, the same yaw the leap test sets to face east.
        class_243 to = entity.method_5829().method_1005().method_1020(game.player.method_33571());
        game.player.method_5710((float) Math.toDegrees(Math.atan2(-to.field_1352, to.field_1350)),
                (float) Math.toDegrees(-Math.atan2(to.field_1351, Math.hypot(to.field_1352, to.field_1350))));
    }

    /**
     * Sends, then runs the one tick the handler needs. Tests that count a wind-up call
     * sendToServer directly so they control every tick themselves.
     */
    private static void send(class_8710 payload) {
        game.sendToServer(payload);
        game.tick();
    }

    /**
     * Matching relies on the payload's equals, so the expected payload must carry the exact entity
     * id and values.
     */
    private static boolean received(class_8710 payload) {
        return game.clientPayloads.contains(payload);
    }

    /**
     * The three strikes are queued in the same tick. Bite and upperclaw show nothing after 3 ticks
     * and land on the 4th. The throat slicer still shows full health after 19 ticks and lands on
     * the 20th, for exactly 4 damage plus bleeding.
     */
    @Test
    void strikesLandAfterTheirWindUp() {
        player().modid$setWerewolfUpperclaw(true);
        player().modid$setWerewolfThroatSlicer(true);
        class_1309 bitten = cow(2.0);
        class_1309 clawed = cow(-2.0);
        class_1309 sliced = cow(3.0);
        // Sent without send(), so the wind-up ticks are counted from this point.
        game.sendToServer(new WerewolfPayloads.BitePayload(bitten.method_5628()));
        game.sendToServer(new WerewolfPayloads.UpperclawTogglePayload(clawed.method_5628()));
        game.sendToServer(new WerewolfPayloads.ThroatSlicerTogglePayload(sliced.method_5628()));
        float full = bitten.method_6063();
        game.tick(3);
        assertEquals(full, bitten.method_6032());
        assertEquals(full, clawed.method_6032());
        game.tick();
        assertTrue(bitten.method_6032() < full);
        assertTrue(clawed.method_6032() < full);
        // The upperclaw sets an exact upward velocity of 1.1 on the clawed cow and tells the
        // client with an effect payload.
        assertEquals(1.1, clawed.method_18798().field_1351);
        assertTrue(received(new WerewolfPayloads.UpperclawEffectPayload(clawed.method_5628())));
        game.tick(15);
        assertEquals(full, sliced.method_6032());
        game.tick();
        assertEquals(full - 4.0f, sliced.method_6032());
        assertTrue(sliced.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING)));
    }

    /**
     * The second GrabPayload releases the hold, so grab works as a toggle. The 19 ticks plus the
     * tick inside send() make 20 ticks held, which is exactly one 1.5-point grip hit. While
     * grabbing, a bite is refused with a chat message.
     */
    @Test
    void grabHoldsHurtsAndReleases() {
        player().modid$setWerewolfGrab(true);
        class_1309 held = human(3.5);
        face(held);
        float full = held.method_6032();
        send(new WerewolfPayloads.GrabPayload());
        assertTrue(player().modid$isActiveGrabbing());
        assertTrue(held.method_18798().method_1033() > 0.0, "pulled in front of the grabber");
        game.tick(19);
        assertEquals(full - 1.5f, held.method_6032(), "the grip hurts once a second");
        assertTrue(chat(() -> send(new WerewolfPayloads.BitePayload(held.method_5628())))
                .contains("Cannot use other abilities while grabbing!"));
        send(new WerewolfPayloads.GrabPayload());
        assertFalse(player().modid$isActiveGrabbing());
        // On release the held human gets an exact upward velocity of 0.3.
        assertEquals(0.3, held.method_18798().field_1351);
    }

    /**
     * Stomp deals 4 and sends a camera shake of 0.3 for 8. Ground slam, 41 ticks later, adds 6 and
     * stuns. Stomp is retried about 82 ticks after first use and refused along with the slam. It
     * succeeds at about 164 ticks, past the 160-tick cooldown, adding 4 more for 14 in all.
     */
    @Test
    void stompAndGroundSlamCoolDownOver160Ticks() {
        player().modid$setWerewolfStomp(true);
        player().modid$setWerewolfGroundSlam(true);
        class_1309 near = cow(2.0);
        float full = near.method_6032();
        send(new WerewolfPayloads.StompPayload());
        assertEquals(full - 4.0f, near.method_6032());
        assertTrue(received(new WerewolfPayloads.CameraShakePayload(0.3f, 8)));
        game.tick(40);
        send(new WerewolfPayloads.GroundSlamPayload());
        assertEquals(full - 10.0f, near.method_6032());
        assertTrue(WerewolfEvents.isGroundSlamStunned(near.method_5667()));
        game.tick(40);
        send(new WerewolfPayloads.StompPayload());
        send(new WerewolfPayloads.GroundSlamPayload());
        assertEquals(full - 10.0f, near.method_6032(), "both still cooling down");
        game.tick(80);
        send(new WerewolfPayloads.StompPayload());
        assertEquals(full - 14.0f, near.method_6032());
    }

    /**
     * Both abilities hit the human the player faces. The flurry's 21 ticks (20 plus the send tick)
     * fit 6 strikes of 2 for 12 damage. The skull crusher locks the crosshair for 240 ticks. The
     * target is still alive after 231 ticks and dead by 241.
     */
    @Test
    void clawFlurryAndSkullCrusherStrikeTheCreatureInSight() {
        player().modid$setWerewolfClawFlurry(true);
        player().modid$setWerewolfSkullCrusher(true);
        class_1309 flurried = human(2.5);
        face(flurried);
        float full = flurried.method_6032();
        send(new WerewolfPayloads.ClawFlurryPayload());
        game.tick(20);
        assertEquals(full - 12.0f, flurried.method_6032(), "a 2-damage strike every 3 ticks");
        // The flurry also reports a left-hit action animation for the player's own entity id.
        assertTrue(received(new WerewolfPayloads.WerewolfActionAnimPayload(game.player.method_5628(), WerewolfPayloads.ACTION_ANIM_HIT_LEFT)));

        game.tick(40);
        class_1309 crushed = human(-2.5);
        face(crushed);
        send(new WerewolfPayloads.SkullCrusherPayload());
        assertTrue(received(new WerewolfPayloads.CrosshairLockPayload(crushed.method_5628(), 240)));
        game.tick(230);
        assertTrue(crushed.method_5805());
        game.tick(10);
        assertFalse(crushed.method_5805());
    }

    /**
     * The first field of SelectedMovePayload picks which index is set: 1 sets the vampire move
     * index, 0 the werewolf one. Skin ripper and ram are armed by their trigger payloads and then
     * act on ordinary sprinting attacks.
     */
    @Test
    void selectedMoveArmsSkinRipperAndRamOnHits() {
        player().modid$setWerewolfBleed(true);
        player().modid$setWerewolfRam(true);
        send(new WerewolfPayloads.SelectedMovePayload(1, 3));
        assertEquals(3, player().modid$getSelectedVampireMoveIndex());
        send(new WerewolfPayloads.SelectedMovePayload(0, 6));
        assertEquals(6, player().modid$getSelectedMoveIndex());
        send(new WerewolfPayloads.SkinRipperTriggerPayload(true));
        send(new WerewolfPayloads.RamTriggerPayload(true));
        class_1309 target = cow(2.0);
        game.player.setSprinting(true);
        // The loop allows up to 60 hits for bleeding to appear and refills the cow's health before
        // each hit so it survives them all.
        for (int i = 0; i < 60 && !target.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING)); i++) {
            target.method_6033(target.method_6063());
            game.attack(target);
        }
        assertTrue(target.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.BLEEDING)));
        // With move 6 selected, no hit gave the target any upward velocity.
        assertEquals(0.0, target.method_18798().field_1351, "no ram outside move 7");

        // With move 7 the next hit rams with 0.45 upward velocity. A second hit right after gives
        // none because the ram is cooling down.
        send(new WerewolfPayloads.SelectedMovePayload(0, 7));
        game.attack(target);
        assertEquals(0.45, target.method_18798().field_1351);
        target.method_18800(0.0, 0.0, 0.0);
        game.attack(target);
        assertEquals(0.0, target.method_18798().field_1351, "one ram per cooldown");
        game.player.setSprinting(false);
    }

    /**
     * Yaw -90 faces +x, so the leap shows up as x velocity.
     */
    @Test
    void leapPounceAndFeralRageLaunchTheWerewolf() {
        player().modid$setWerewolfLeap(true);
        player().modid$setWerewolfPounce(true);
        game.player.method_5710(-90.0f, 0.0f);
        send(new WerewolfPayloads.LeapPayload());
        game.tick(3);
        // rested() leaves the player at y 64 with nothing placed below, and no leap happens from
        // there. Stone is set under the player just for the second leap and removed again after 3
        // ticks.
        assertEquals(0.0, game.player.method_18798().field_1352, "no leap in the air");
        class_2338 ground = game.player.method_24515().method_10074();
        game.overworld.method_8652(ground, class_2246.field_10340.method_9564(), 3);
        send(new WerewolfPayloads.LeapPayload());
        game.tick(3);
        game.overworld.method_8652(ground, class_2246.field_10124.method_9564(), 3);
        // The leap gives 1.5 along x, compared with a tolerance of 1e-6.
        assertEquals(1.5, game.player.method_18798().field_1352, 1.0E-6);

        game.tick(40);
        class_1309 pounced = human(1.0);
        float full = pounced.method_6032();
        // Pounce launches the player up at exactly 0.55 and deals 5 to the human one block ahead
        // within the same tick.
        send(new WerewolfPayloads.PounceTriggerPayload());
        assertEquals(0.55, game.player.method_18798().field_1351);
        assertEquals(full - 5.0f, pounced.method_6032());

        pounced.method_31472();
        game.tick(40);
        class_1309 prey = cow(10.0);
        // Feral rage picks the cow 10 blocks east as prey for 200 ticks, reports it in a blood
        // hunt payload and pushes the player east faster than 0.3.
        send(new WerewolfPayloads.FeralRagePayload());
        assertTrue(received(new WerewolfPayloads.BloodHuntStatePayload(true, prey.method_5628(), 200)));
        assertTrue(game.player.method_18798().field_1352 > 0.3);
    }

    @Test
    void howlGrowlAndSniffReachTheCreaturesAround() {
        player().modid$setWerewolfHowl(true);
        class_1309 near = cow(2.0);
        class_1309 far = cow(25.0);
        // The far cow is made the source of a 1-point hit on the player before the howl. The howl
        // then frightens that cow at 25 blocks but not the unhurt one at 2 blocks, and leaves the
        // player with a howl buff.
        game.player.method_64419(game.overworld.method_48963().method_48812(far), 1.0f);
        send(new WerewolfPayloads.WerewolfHowlPayload());
        assertTrue(far.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.FEAR)));
        assertFalse(near.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.FEAR)));
        assertTrue(WerewolfNetworking.hasActiveHowlBuff(game.player));
        // Growl frightens the near cow. The sniff result must list both cows' ids in one payload.
        send(new WerewolfPayloads.GrowlPayload());
        assertTrue(near.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.FEAR)));
        send(new WerewolfPayloads.SniffPayload());
        assertTrue(game.clientPayloads.stream().anyMatch(p -> p instanceof WerewolfPayloads.SniffResultPayload sniff
                && sniff.entityIds().contains(near.method_5628()) && sniff.entityIds().contains(far.method_5628())));
    }

    @Test
    void formsSensesAndRageChangeTheBonuses() {
        // A NetherFormTogglePayload sent in the overworld leaves quad mode on. Toggling quad off
        // right after gives the player the status effect the assert message calls toggled back too
        // soon.
        send(new WerewolfPayloads.ToggleQuadPayload());
        assertTrue(player().modid$isWerewolfQuadMode());
        send(new WerewolfPayloads.NetherFormTogglePayload());
        assertTrue(player().modid$isWerewolfQuadMode(), "the nether form stays in the nether");
        send(new WerewolfPayloads.ToggleQuadPayload());
        assertFalse(player().modid$isWerewolfQuadMode());
        assertTrue(game.player.method_6059(class_1294.field_5909), "toggled back too soon");

        player().modid$setWerewolfPredatorSense(true);
        player().modid$setWerewolfRage(true);
        send(new WerewolfPayloads.SelectedMovePayload(0, 11));
        send(new WerewolfPayloads.TogglePredatorSensePayload(true));
        send(new WerewolfPayloads.ToggleScentDetectionPayload(true));
        assertTrue(player().modid$isWerewolfPredatorSenseActive());
        // Predator sense is learnt and turns on; scent detection is not learnt, so its toggle is
        // ignored.
        assertFalse(player().modid$isWerewolfScentDetectionActive(), "not learnt");
        send(new WerewolfPayloads.RageTriggerPayload());
        // The ambush sprint adds its speed modifier, and it is gone 20 ticks later. Predator sense
        // and rage keep their own speed modifiers, and turning predator sense off removes its
        // modifier within 20 ticks.
        send(new WerewolfPayloads.AmbushSprintStartPayload());
        assertTrue(speed().method_6199(WerewolfNetworking.AMBUSH_SPEED_MODIFIER_ID) != null);
        game.tick(20);
        assertTrue(speed().method_6199(WerewolfNetworking.AMBUSH_SPEED_MODIFIER_ID) == null);
        assertTrue(speed().method_6199(class_2960.method_60655("mythic_moon", "predator_sense_speed")) != null);
        assertTrue(speed().method_6199(class_2960.method_60655("mythic_moon", "rage_speed")) != null);
        send(new WerewolfPayloads.TogglePredatorSensePayload(false));
        game.tick(20);
        assertTrue(speed().method_6199(class_2960.method_60655("mythic_moon", "predator_sense_speed")) == null);
    }

    /**
     * The player's attribute instance whose modifiers the form and rage test looks up by id.
     */
    private static class_1324 speed() {
        return game.player.method_5996(class_5134.field_23719);
    }
}
