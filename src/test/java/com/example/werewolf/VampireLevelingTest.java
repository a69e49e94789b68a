/*
 * Tests vampire leveling and upgrades; before each test the player is cured and made a vampire
 * again, so kills, level and points start over. The helpers add stacks to the inventory or send a
 * level-up or upgrade payload, each followed by one tick so the server handles the payload before
 * the assertions. levelUp() also returns the chat from that tick, which is how refusals are
 * checked.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5134;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The vampire's kills and level-up payload, and its upgrade payload. */
class VampireLevelingTest extends GameTest {
    @BeforeEach
    void freshVampire() {
        command("/vampire cure Player");
        command("/vampire become Player");
        game.player.method_31548().method_5431();
    }

    private static void give(class_1792 item, int count) {
        game.player.method_31548().method_7394(new class_1799(item, count));
    }

    private static String levelUp() {
        return chat(() -> {
            game.sendToServer(new WerewolfPayloads.VampireLevelUpPayload());
            game.tick();
        });
    }

    private static void upgrade(int category, int skillId) {
        game.sendToServer(new WerewolfPayloads.VampireUpgradePayload(category, skillId));
        game.tick();
    }

    /** A kill counts; a level-up takes the kills and items of VampireLeveling and gives 2 points, 1 after 20. */
    @Test
    void killsAndLevelUp() {
        class_1309 cow = game.summon(class_1299.field_6085);
        // Attacks until the cow dies, at most 50 times; the single kill is then counted.
        for (int i = 0; i < 50 && cow.method_5805(); i++) {
            game.attack(cow);
        }
        assertEquals(1, player().modid$getVampireKills());
        // The 1/5 shows that level 2 needs 5 kills.
        assertTrue(levelUp().contains("Not enough kills (1/5)"));

        player().modid$setVampireKills(5);
        give(ModItems.BLOOD_BOTTLE_6, 3);
        give(class_1802.field_8620, 5);
        give(ModItems.LIVER, 2);
        // Bottles, the vanilla item and livers alone are refused; the 3 hearts added next complete
        // the set.
        assertTrue(levelUp().contains("Missing required items!"));
        give(ModItems.HEART, 3);
        int points = player().modid$getVampireSkillPoints();
        assertTrue(levelUp().contains("Vampire level up! Now level 2"));
        assertEquals(2, player().modid$getVampireLevel());
        assertEquals(points + 2, player().modid$getVampireSkillPoints());
        // Hearts go from 3 to 1 and bottles from 3 to 0, so the level-up takes 2 hearts and all 3
        // bottles.
        assertEquals(1, game.player.method_31548().method_18861(ModItems.HEART));
        assertEquals(0, game.player.method_31548().method_18861(ModItems.BLOOD_BOTTLE_6));
        assertEquals(5, player().modid$getVampireKills(), "kills are not spent");

        command("/vampire level Player 20");
        // Kills and items come from VampireLeveling's own table for level 21, so this check
        // follows that table.
        player().modid$setVampireKills(VampireLeveling.getKillsForLevel(21));
        for (VampireLeveling.ItemRequirement item : VampireLeveling.getRequirementForLevel(21).items()) {
            give(item.item(), item.count());
        }
        points = player().modid$getVampireSkillPoints();
        levelUp();
        assertEquals(21, player().modid$getVampireLevel());
        assertEquals(points + 1, player().modid$getVampireSkillPoints());
    }

    /** Passives cost a point and apply at once up to their cap; specials cost 10, their upgrades 5 after 20 ticks. */
    @Test
    void upgrades() {
        // 11 points are one for a passive and ten for a special.
        player().modid$setVampireSkillPoints(11);
        double health = game.player.method_45325(class_5134.field_23716);
        upgrade(0, VampireSkills.SKILL_HEALTH);
        assertEquals(1, player().modid$getVampireHealthLevel());
        // The max-health attribute rises by 1.0 in the same tick.
        assertEquals(health + 1.0, game.player.method_45325(class_5134.field_23716));
        upgrade(0, VampireSkills.SKILL_NIGHT_VISION);
        assertEquals(10, player().modid$getVampireSkillPoints(), "night vision passive is not for sale");
        // At MAX_LEVEL the speed upgrade is refused and no point is spent.
        player().modid$setVampireSpeedLevel(VampireSkills.MAX_LEVEL);
        upgrade(0, VampireSkills.SKILL_SPEED);
        assertEquals(10, player().modid$getVampireSkillPoints(), "capped");

        upgrade(1, VampireSkills.SPECIAL_FREEZE);
        assertTrue(player().modid$hasVampireFreeze());
        // Unlocking freeze spends all 10 remaining points.
        assertEquals(0, player().modid$getVampireSkillPoints());
        player().modid$setVampireSkillPoints(5);
        upgrade(1, VampireSkills.SPECIAL_FREEZE);
        // Sent right after the unlock, the upgrade is refused and the 5 points stay.
        assertTrue(!player().modid$hasVampireFrostbite(), "too soon after the unlock");
        game.tick(20);
        upgrade(1, VampireSkills.SPECIAL_FREEZE);
        assertTrue(player().modid$hasVampireFrostbite());
        // After 20 ticks the same payload buys frostbite for the 5 points.
        assertEquals(0, player().modid$getVampireSkillPoints());
    }
}
