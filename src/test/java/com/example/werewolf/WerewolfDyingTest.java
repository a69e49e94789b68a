/*
 * Follows a werewolf's revive life across two nights. nightFalls sets a day's morning and then its
 * night, waiting until the player is transformed; lethalHit deals 1000 from a wolf. With one life
 * the hit leaves the player dying, and a second hit does not end that. DyingActionPayload(1)
 * spends the life and restores the player at 14 health. With no life left, the next hit reverts
 * the beast at 80% of max health instead. On day 16 the life is back, and DyingActionPayload(0)
 * lets the player die.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import org.junit.jupiter.api.Test;

/** Ends with the player dead, so it has a game of its own. */
class WerewolfDyingTest extends GameTest {
    private static void lethalHit(class_1493 wolf) {
        game.player.method_64419(game.overworld.method_48963().method_48812(wolf), 1000.0f);
    }

    private static void nightFalls(long day) {
        // The morning of the day comes first and then its night, so each call gives a new
        // nightfall; the test uses days 8 and 16.
        game.overworld.method_29199(day * 24000L + 1000L);
        game.tick(20);
        game.overworld.method_29199(day * 24000L + 15000L);
        game.tick(80);
        assertTrue(WerewolfUtil.isTransformed(player(), game.overworld));
    }

    /** A lethal hit leaves a transformed werewolf dying; it fights back once, then gives up. */
    @Test
    void dyingFightBackAndGiveUp() {
        command("/werewolf become Player");
        nightFalls(8);
        assertEquals(1, player().modid$getReviveLives());
        class_1493 wolf = game.summon(class_1299.field_6055);

        lethalHit(wolf);
        assertTrue(player().modid$isDying());
        lethalHit(wolf);
        game.tick(10);
        assertTrue(player().modid$isDying());
        // The dying countdown reads 690 after the two hits and 10 ticks, with health held at 1.
        assertEquals(690, player().modid$getDyingTicks());
        assertEquals(1.0f, game.player.method_6032());

        game.sendToServer(new WerewolfPayloads.DyingActionPayload(1));
        game.tick();
        assertFalse(player().modid$isDying());
        assertEquals(0, player().modid$getReviveLives());
        assertEquals(14.0f, game.player.method_6032());

        // No life left: the next lethal hit only reverts the beast, once
        lethalHit(wolf);
        assertTrue(player().modid$isReviveReverted());
        // The revert leaves health at 80% of the maximum, and the player is no longer transformed.
        assertEquals(game.player.method_6063() * 0.8f, game.player.method_6032());
        assertFalse(WerewolfUtil.isTransformed(player(), game.overworld));

        nightFalls(16);
        // The next night gives the one revive life back.
        assertEquals(1, player().modid$getReviveLives());
        lethalHit(wolf);
        assertTrue(player().modid$isDying());
        game.sendToServer(new WerewolfPayloads.DyingActionPayload(0));
        game.tick();
        assertFalse(player().modid$isDying());
        assertFalse(game.player.method_5805());
    }
}
