/*
 * Drives the werewolf, vampire, hunter and mythicmoon chat commands against the test player and
 * reads the results back through the player's accessor methods. Each form test makes the player
 * that form, changes its level, checks that a second form is refused while the first holds, then
 * cures it. The AfterEach method cures all three forms, so a test that fails midway does not leave
 * a form behind that would make the next test's become command refuse.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
    @AfterEach
    void cure() {
        command("/werewolf cure Player");
        command("/vampire cure Player");
        command("/hunter unhunt Player");
    }

    @Test
    void werewolfCommand() {
        command("/werewolf become Player");
        assertTrue(player().modid$isWerewolfInfected());
        command("/werewolf level Player 7");
        assertEquals(7, player().modid$getWerewolfLevel());
        command("/werewolf reset levels Player");
        assertEquals(1, player().modid$getWerewolfLevel());
        // A refusal is shown both by the reply's prefix and by the vampire flag staying false.
        assertTrue(command("/vampire become Player").startsWith("Cannot make Player a vampire"));
        assertFalse(player().modid$isVampireInfected());
        command("/werewolf cure Player");
        assertFalse(player().modid$isWerewolfInfected());
    }

    @Test
    void vampireCommand() {
        command("/vampire become Player");
        assertTrue(player().modid$isVampireInfected());
        command("/vampire level Player 21");
        assertEquals(21, player().modid$getVampireLevel());
        // The flag is set directly so that the reset skills command has something to clear.
        player().modid$setVampireMeteorite(true);
        command("/vampire reset skills Player");
        assertFalse(player().modid$hasVampireMeteorite());
        assertTrue(command("/hunter become Player").startsWith("Cannot make Player a hunter"));
        assertFalse(player().modid$isHunter());
        command("/vampire cure Player");
        assertFalse(player().modid$isVampireInfected());
    }

    @Test
    void hunterCommand() {
        command("/hunter become Player");
        assertTrue(player().modid$isHunter());
        command("/hunter level Player 5");
        assertEquals(5, player().modid$getHunterLevel());
        // Only the reply's prefix is checked here, without the form the reply names.
        assertTrue(command("/werewolf become Player").startsWith("Cannot make Player"));
        assertFalse(player().modid$isWerewolfInfected());
        // Level 61 is refused: the reply names the value, and the level stays at the 5 set above.
        assertTrue(command("/hunter level Player 61").contains("61"));
        assertEquals(5, player().modid$getHunterLevel());
        command("/hunter unhunt Player");
        assertFalse(player().modid$isHunter());
    }

    @Test
    void mythicMoonCommand() {
        // The command toggles the blood moon, and its state is static, so the test reads the prior
        // state rather than assuming it is off.
        boolean before = BloodMoonManager.isBloodMoonActive();
        command("/mythicmoon bloodmoon");
        assertEquals(!before, BloodMoonManager.isBloodMoonActive());
        // The server sends the new state to the client on the tick, so clientPayloads holds the
        // BloodMoonPayload only after this tick.
        game.tick();
        assertTrue(game.clientPayloads.contains(new WerewolfPayloads.BloodMoonPayload(!before)));
        // Only the reply prefixes are checked; castle placement and cooldown state are not
        // inspected.
        assertTrue(command("/mythicmoon spawnhuntercastle").startsWith("Placed hunter castle"));
        assertTrue(command("/mythicmoon locatehuntercastle").startsWith("Nearest hunter castle is at"));
        assertTrue(command("/mythicmoon resetcooldowns Player").startsWith("Reset all tracked cooldowns"));
    }
}
