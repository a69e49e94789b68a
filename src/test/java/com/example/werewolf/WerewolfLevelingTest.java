/*
 * Levels a werewolf player through server payloads. night() empties the hand and sets night before
 * each test, and cure() removes the werewolf state after. kill() hits a summoned cow until it dies
 * or 100 hits pass, and each kill adds one to the player's count. send() returns the chat produced
 * by a payload and the tick after it. killsAndLevelUp shows Level Up needs 10 kills and its items
 * and consumes the items; skillUpgrades spends points from level 17 and reads the resulting damage
 * modifiers.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_8710;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WerewolfLevelingTest extends GameTest {
    /** Bare-handed at night, so the claws count. */
    @BeforeEach
    void night() {
        game.hold(class_1799.field_8037);
        game.overworld.method_29199(8 * 24000L + 15000L);
    }

    @AfterEach
    void cure() {
        command("/werewolf cure Player");
        game.player.method_6033(game.player.method_6063());
    }

    private static void kill() {
        class_1309 cow = game.summon(class_1299.field_6085);
        for (int i = 0; i < 100 && cow.method_5805(); i++) {
            game.attack(cow);
        }
    }

    /** Sends the payload and runs the tick its handler waits for; returns what the player was told. */
    private static String send(class_8710 payload) {
        return chat(() -> {
            game.sendToServer(payload);
            game.tick();
        });
    }

    private static double modifier(class_2960 id) {
        // Reads a modifier's amount by id. If the modifier is absent the lookup returns null and
        // this throws, so call it only after the tick that applies the modifier.
        return game.player.method_5996(class_5134.field_23721).method_6199(id).comp_2449();
    }

    /** A werewolf's kills count; Level Up takes the next level's items once the kills are there. */
    @Test
    void killsAndLevelUp() {
        command("/werewolf become Player");
        game.tick(20);
        // Refused before any kill, with the count shown as 0/10.
        assertTrue(send(new WerewolfPayloads.LevelUpPayload()).contains("Not enough kills (0/10)"));
        for (int i = 0; i < 10; i++) {
            kill();
        }
        assertEquals(10, player().modid$getWerewolfKills());
        game.player.method_31548().method_7394(new class_1799(ModItems.HEART, 3));
        game.player.method_31548().method_7394(new class_1799(ModItems.LIVER, 5));
        class_1799 meat = new class_1799(ModItems.HUMAN_RAW_MEAT, 4);
        game.player.method_31548().method_7394(meat);
        // 3 hearts, 5 livers and 4 meat are refused, and the level stays 1.
        assertTrue(send(new WerewolfPayloads.LevelUpPayload()).contains("Missing required items!"));
        assertEquals(1, player().modid$getWerewolfLevel());

        // Raises the same stack to 6 meat. The one left afterwards shows 5 were taken, and all 3
        // hearts are gone. The kill count stays at 10, so kills are not spent.
        meat.method_7939(6);
        assertTrue(send(new WerewolfPayloads.LevelUpPayload()).contains("Werewolf level up! Now level 2"));
        assertEquals(2, player().modid$getWerewolfLevel());
        assertEquals(2, player().modid$getWerewolfSkillPoints());
        assertEquals(1, meat.method_7947());
        assertEquals(0, game.player.method_31548().method_18861(ModItems.HEART));
        assertEquals(10, player().modid$getWerewolfKills());
    }

    /** Points buy skills whose bonuses the transformed werewolf gets; exclusive or dear ones are refused. */
    @Test
    void skillUpgrades() {
        command("/werewolf become Player");
        // Level 17 gives 17 points. The damage skill costs 1, leaving 16, and its first level
        // gives the modifier 3.5.
        command("/werewolf level Player 17");
        game.tick(20);
        send(new WerewolfPayloads.UpgradePayload(WerewolfSkills.SKILL_DAMAGE));
        assertEquals(1, player().modid$getWerewolfDamageLevel());
        assertEquals(16, player().modid$getWerewolfSkillPoints());
        game.tick(20);
        assertEquals(3.5, modifier(class_2960.method_60655("mythic_moon", "werewolf_damage")));

        send(new WerewolfPayloads.UpgradePayload(WerewolfSkills.SKILL_ADRENALINE));
        assertTrue(player().modid$hasWerewolfAdrenaline());
        // With adrenaline owned, rage is refused and the points stay at 6. The second adrenaline
        // purchase gives noradrenaline, and leap is refused with 1 point left.
        send(new WerewolfPayloads.UpgradePayload(WerewolfSkills.SKILL_RAGE));
        assertFalse(player().modid$hasWerewolfRage());
        assertEquals(6, player().modid$getWerewolfSkillPoints());
        send(new WerewolfPayloads.UpgradePayload(WerewolfSkills.SKILL_ADRENALINE));
        assertTrue(player().modid$hasWerewolfNoradrenaline());
        send(new WerewolfPayloads.UpgradePayload(WerewolfSkills.SKILL_LEAP));
        assertFalse(player().modid$hasWerewolfLeap());
        assertEquals(1, player().modid$getWerewolfSkillPoints());

        // Hurt to 3 hearts, Adrenaline gives way to Noradrenaline
        game.player.method_6033(6.0f);
        game.tick(20);
        assertTrue(player().modid$isWerewolfNoradrenalineActive());
        assertEquals(0.6, modifier(class_2960.method_60655("mythic_moon", "noradrenaline_damage")));
    }
}
