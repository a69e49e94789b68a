/*
 * Exercises vampire mechanics on the shared GameTest world and player, driving everything through
 * commands, client payloads, item use and ticks, then reading the player's accessors or the chat
 * captured by chat(). Each test starts at overworld time 18000, and cure() runs after each one and
 * is also called mid-test. It leaves the player uninfected, at full health and with every
 * equipment slot empty, so armor, held items and infection don't leak into the next test.
 * Infection is reached by repeating an attempt until it lands, under a loop cap.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.VampireEntity;
import com.example.werewolf.item.ModItems;
import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Vampire infection, lockout, sun, bat form, revive, and the cleansing altar. */
class VampireInfectionTest extends GameTest {
    @BeforeEach
    void night() {
        // 18000 is a time the bat-form toggle accepts; sunTicksAfter switches to 6000, where the
        // toggle is refused and sun ticks build up.
        game.overworld.method_29199(18000L);
    }

    @AfterEach
    void cure() {
        // Runs after every test and directly between the infection ways. Health is refilled
        // because the sun, bat-form and revive tests leave it low, and the slot loop removes the
        // silver armor and any held stack.
        command("/vampire cure Player");
        game.player.method_6033(game.player.method_6063());
        for (class_1304 slot : class_1304.values()) {
            game.player.method_5673(slot, class_1799.field_8037);
        }
    }

    /** Uses (and, for a drink, finishes) one item at a time until the player is infected. */
    private static void useUntilInfected(class_1792 item, int useTicks) {
        // The cap of 200 ends the loop even if infection never lands.
        for (int i = 0; i < 200 && !player().modid$isVampireInfected(); i++) {
            // A fresh stack each pass, because a fang is used up and a drink leaves only an empty
            // bottle behind.
            class_1799 stack = new class_1799(item);
            game.hold(stack);
            game.use();
            game.tick(useTicks);
            // With useTicks 0 (the fang) the stack must be empty after one use; with a drink this
            // check always passes.
            assertTrue(stack.method_7960() || useTicks > 0, "the fang is used up");
        }
        // Right after infection the player is in lockout, the incubation that
        // lockoutLastsTheIncubation times.
        assertTrue(WerewolfUtil.isVampireLockedOut(player()));
    }

    /** The fang (40%), the vampire's blood (30%, drunk to the end) and a vampire's hit (8%) infect. */
    @Test
    void infectionWays() {
        useUntilInfected(ModItems.VAMPIRE_FANG, 0);
        class_1799 fang = new class_1799(ModItems.VAMPIRE_FANG);
        game.hold(fang);
        game.use();
        // Once infected, a further use leaves the count at 1.
        assertEquals(1, fang.method_7947(), "an infected player keeps the fang");
        cure();

        // 33 ticks of use are enough to finish the bottle, which is what makes it count.
        useUntilInfected(ModItems.VAMPIRE_BLOOD_BOTTLE, 33);
        assertTrue(game.player.method_6047().method_31574(class_1802.field_8469), "the empty bottle is left");
        // The drink also leaves a status effect on the player.
        assertTrue(game.player.method_6059(class_1294.field_5903));
        cure();

        VampireEntity vampire = game.summon(ModEntities.VAMPIRE);
        for (int i = 0; i < 400 && !player().modid$isVampireInfected(); i++) {
            // Health is refilled each pass so repeated hits don't kill the player before infection
            // lands; 400 passes bound the loop.
            game.player.method_6033(game.player.method_6063());
            vampire.method_6121(game.overworld, game.player);
        }
        assertTrue(player().modid$isVampireInfected());
        // Removed so the mob doesn't stay in the shared world.
        vampire.method_31472();
    }

    /** For the 3600 ticks of incubation the new vampire can't spend points; then the blood accepts it. */
    @Test
    void lockoutLastsTheIncubation() {
        useUntilInfected(ModItems.VAMPIRE_FANG, 0);
        player().modid$setVampireSkillPoints(2);
        // Sent during lockout; the damage level is still 0 after incubation, so this request is
        // refused rather than queued.
        game.sendToServer(new WerewolfPayloads.VampireUpgradePayload(0, VampireSkills.SKILL_DAMAGE));
        // useUntilInfected ticks 0 times for a fang, so 3598 + 2 ticks from infection make the
        // 3600 of incubation.
        game.tick(3598);
        assertTrue(WerewolfUtil.isVampireLockedOut(player()));
        assertTrue(chat(() -> game.tick(2)).contains("The blood accepts you."));
        // An infection tick count of -1 marks the incubation as over.
        assertEquals(-1, player().modid$getVampireInfectionTicks());
        assertEquals(0, player().modid$getVampireDamageLevel());
        game.sendToServer(new WerewolfPayloads.VampireUpgradePayload(0, VampireSkills.SKILL_DAMAGE));
        game.tick();
        assertEquals(1, player().modid$getVampireDamageLevel());
    }

    /** Ticks of sun the player builds up in the given ticks at noon. */
    private static int sunTicksAfter(int ticks) {
        // Sun ticks are reset to 0 and the time set to 6000 on every call, so each measurement
        // starts fresh; for example, 300 bare ticks return 300.
        player().modid$setVampireSunTicks(0);
        game.overworld.method_29199(6000L);
        game.tick(ticks);
        return player().modid$getVampireSunTicks();
    }

    /** Noon sun weakens and then burns a vampire; helmet and chestplate, a roof, sunscreen and night spare it. */
    @Test
    void sunExposure() {
        command("/vampire become Player");
        // Full health first, so more than 8 points lost over the 300 ticks shows burning.
        game.player.method_6033(game.player.method_6063());
        assertEquals(300, sunTicksAfter(300));
        assertTrue(game.player.method_6059(class_1294.field_5909) && game.player.method_6059(class_1294.field_5916));
        assertTrue(game.player.method_6032() < game.player.method_6063() - 8.0f, "burnt");

        class_1799 helmet = new class_1799(ModItems.SILVER_HELMET);
        game.player.method_5673(class_1304.field_6169, helmet);
        game.player.method_5673(class_1304.field_6174, new class_1799(ModItems.SILVER_CHESTPLATE));
        assertEquals(0, sunTicksAfter(40));
        // The pair blocks all sun ticks, and the helmet takes 10 damage across the 40 ticks.
        assertEquals(10, helmet.method_7919(), "the sun wears the helmet");
        // Only the helmet comes off; the chestplate stays on for the roof and sunscreen checks.
        game.player.method_5673(class_1304.field_6169, class_1799.field_8037);

        // Stone three blocks above the player's feet shuts out the sky; it is set back to air
        // afterwards so the sunscreen check is exposed again.
        class_2338 roof = game.player.method_24515().method_10086(3);
        game.overworld.method_8652(roof, class_2246.field_10340.method_9564(), 3);
        assertEquals(0, sunTicksAfter(40));
        game.overworld.method_8652(roof, class_2246.field_10124.method_9564(), 3);

        player().modid$setVampireBloodRitual(true);
        game.sendToServer(new WerewolfPayloads.VampireBloodRitualPayload());
        assertEquals(0, sunTicksAfter(40), "sunscreen");

        // Burnt once, a vampire killed by something else later does not die of the sun
        class_3222 other = new class_3222(game.overworld, new GameProfile(UUID.randomUUID(), "Other"));
        game.overworld.method_8649(other);
        // Added to the player list so "/vampire become Other" can find the player by name.
        game.server.method_3760().add(other);
        command("/vampire become Other");
        ((WerewolfAccess) other).modid$setVampireReviveLives(0);
        String said = chat(() -> other.method_64419(game.overworld.method_48963().method_48831(), 1000.0f));
        assertFalse(other.method_5805());
        assertFalse(said.contains("mythic_moon.sun"), said);
        game.server.method_3760().remove(other);
    }

    /** Bat form at night: flight that costs blood, no block breaking, weak hits; the sun and hunger end it. */
    @Test
    void batFormAndItsLimits() {
        command("/vampire become Player");
        player().modid$setVampireBatFormUnlock(true);
        game.sendToServer(new WerewolfPayloads.SelectedMovePayload(1, 0));
        game.sendToServer(new WerewolfPayloads.VampireBatTogglePayload());
        game.tick();
        assertTrue(player().modid$isVampireBatForm());
        assertTrue(game.player.method_31549().field_7478);
        // Flight is turned on, with this exact fly speed in bat form.
        assertEquals(0.01455f, game.player.method_31549().method_7252());
        player().modid$setVampireHematurgy(true);
        // Health is set to 10, so staying below 12 shows no other ability ran.
        game.player.method_6033(10.0f);
        game.sendToServer(new WerewolfPayloads.VampireHematurgyPayload());
        game.tick();
        assertTrue(game.player.method_6032() < 12.0f, "no other ability in bat form");

        int food = game.player.method_7344().method_7586();
        game.tick(120);
        assertEquals(food - 2, game.player.method_7344().method_7586(), "blood drains every 60 ticks");
        class_2338 below = game.player.method_24515().method_10074();
        game.overworld.method_8652(below, class_2246.field_10340.method_9564(), 3);
        // Stone is placed under the player so there is a block to try; breaking it must fail.
        assertFalse(game.breakBlock(below));
        class_1309 cow = game.summon(class_1299.field_6085);
        float health = cow.method_6032();
        game.attack(cow);
        // A hit in bat form takes exactly 0.5 from the cow.
        assertEquals(health - 0.5f, cow.method_6032());
        game.player.method_6122(net.minecraft.class_1268.field_5808, class_1799.field_8037);

        // The noon switch and tick inside sunTicksAfter run inside chat(), so the forced-out
        // message is captured along with the further ticks.
        String said = chat(() -> game.tick(sunTicksAfter(1)));
        assertTrue(said.contains("Sunlight has forced you out of bat form!"), said);
        assertFalse(player().modid$isVampireBatForm());
        assertFalse(game.player.method_31549().field_7478);
        game.tick(40);
        assertTrue(chat(() -> {
            game.sendToServer(new WerewolfPayloads.VampireBatTogglePayload());
            game.tick();
        }).contains("Bat Form cannot be activated during daytime."));

        game.overworld.method_29199(18000L);
        game.tick(40);
        game.sendToServer(new WerewolfPayloads.VampireBatTogglePayload());
        game.tick();
        // With food at 4, one 60-tick drain is enough to end bat form for lack of blood.
        game.player.method_7344().method_7580(4);
        assertTrue(chat(() -> game.tick(60)).contains("You ran out of blood to sustain bat form!"));
        assertFalse(player().modid$isVampireBatForm());
        // The stone under the player is put back to air.
        game.overworld.method_8652(below, class_2246.field_10124.method_9564(), 3);
        cow.method_31472();
    }

    /** A lethal hit takes a life instead: 2 health, 80 ticks untouchable, the overlay sent. */
    @Test
    void reviveSendsTheOverlay() {
        command("/vampire become Player");
        int lives = player().modid$getVampireReviveLives();
        // Cleared so the overlay check sees only payloads sent after this hit.
        game.clientPayloads.clear();
        game.player.method_64419(game.overworld.method_48963().method_48831(), 1000.0f);
        game.tick();
        assertTrue(game.clientPayloads.contains(new WerewolfPayloads.VampireReviveOverlayPayload(30)));
        assertEquals(lives - 1, player().modid$getVampireReviveLives());
        assertEquals(2.0f, game.player.method_6032());
        // A false return means the hit was not applied during the 80 untouchable ticks.
        assertFalse(game.player.method_64419(game.overworld.method_48963().method_48831(), 1.0f), "untouchable");
        game.tick(80);
        assertTrue(game.player.method_64419(game.overworld.method_48963().method_48831(), 1.0f));
    }

    /** A vampire right-clicking the cleansing altar with salt in the offhand is cured; one salt goes. */
    @Test
    void cleansingAltarCures() {
        command("/vampire become Player");
        class_2338 altar = new class_2338(3, 63, 0);
        game.overworld.method_8652(altar, ModBlocks.CLEANSING_ALTAR.method_9564(), 3);
        // Without salt the altar only answers in chat, and the infection stays.
        assertTrue(chat(() -> game.useOn(altar, class_2350.field_11036)).contains("Hold Salt in your offhand"));
        assertTrue(player().modid$isVampireInfected());
        class_1799 salt = new class_1799(ModItems.SALT, 3);
        game.player.method_5673(class_1304.field_6171, salt);
        game.useOn(altar, class_2350.field_11036);
        assertFalse(player().modid$isVampireInfected());
        // Of the 3 salt, exactly one is spent.
        assertEquals(2, salt.method_7947());
    }
}
