/*
 * Tests hunter progress by driving it through commands, server payloads and the player's hunter
 * accessors. Kills made with the silver sword count only once the player has become a hunter. A
 * level-up payload succeeds only when both the kill count and the item cost are met, and upgrade
 * payloads spend skill points and change the attack-damage attribute. Payloads take effect only
 * after game.tick() lets the server process them, and the shared player is reset by /hunter unhunt
 * after each test.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5134;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HunterProgressTest extends GameTest {
    /**
     * Hunter state lives on the one shared player, so it must be cleared after every test or the
     * next one would start with leftover level, kills or points.
     */
    @AfterEach
    void unhunt() {
        command("/hunter unhunt Player");
    }

    /** The player strikes a cow dead with a silver sword. */
    private static void kill() {
        game.hold(new class_1799(ModItems.SILVER_SWORD));
        class_1309 cow = game.summon(class_1299.field_6085);
        // The 100-swing cap stops the loop if hits stop landing, so the assertion below fails
        // instead of the test hanging.
        for (int i = 0; i < 100 && cow.method_5805(); i++) {
            game.attack(cow);
        }
        assertFalse(cow.method_5805());
    }

    /** Each kill a hunter makes is counted; a player who is no hunter counts none. */
    @Test
    void killsAreCounted() {
        // This kill happens before the player is a hunter, so only the two kills after /hunter
        // become count, giving 2.
        kill();
        command("/hunter become Player");
        kill();
        kill();
        assertEquals(2, player().modid$getHunterKills());
    }

    /** The Level Up button takes the next level's kills and items and gives a skill point. */
    @Test
    void levelUpTakesKillsAndItems() {
        command("/hunter become Player");
        class_1661 inventory = game.player.method_31548();
        // Items and counts come in pairs. Together with the one claw added later, these are
        // exactly what levels 1 and 2 cost, since the final loop finds none of them left.
        give(ModItems.VAMPIRE_BLOOD_BOTTLE, 1, ModItems.WEREWOLF_CLAWS, 2, ModItems.WEREWOLF_TOOTH, 1,
                class_1802.field_8511, 10, class_1802.field_8606, 5);
        player().modid$setHunterKills(4);
        game.sendToServer(new WerewolfPayloads.HunterLevelUpPayload());
        game.tick();
        assertEquals(1, player().modid$getHunterLevel());

        // Five kills already suffice for level 2, as the third request shows, so this request
        // fails only because the items are one claw short.
        player().modid$setHunterKills(5);
        game.sendToServer(new WerewolfPayloads.HunterLevelUpPayload());
        game.tick();
        assertEquals(1, player().modid$getHunterLevel());

        // With kills unchanged at 5, this single claw is the only difference, so it alone
        // completes level 2's cost.
        give(ModItems.WEREWOLF_CLAWS, 1);
        game.sendToServer(new WerewolfPayloads.HunterLevelUpPayload());
        game.tick();
        assertEquals(2, player().modid$getHunterLevel());
        assertEquals(2, player().modid$getHunterSkillPoints());
        // Kills are a threshold, not a cost: the count is still 5 after levelling.
        assertEquals(5, player().modid$getHunterKills());
        for (class_1792 item : new class_1792[] {ModItems.VAMPIRE_BLOOD_BOTTLE, ModItems.WEREWOLF_CLAWS, ModItems.WEREWOLF_TOOTH, class_1802.field_8511, class_1802.field_8606}) {
            assertEquals(0, inventory.method_18861(item));
        }
    }

    /** A skill point buys a rank and its attribute; retired upgrades and specials are refused. */
    @Test
    void upgradesSpendPoints() {
        command("/hunter become Player");
        // Level 7 leaves 7 points to spend, which is why one successful purchase below leaves 6.
        command("/hunter level Player 7");
        game.hold(class_1799.field_8037);
        double damage = game.player.method_45325(class_5134.field_23721);
        // The first argument picks the kind, 0 for upgrades and 1 for specials. Tracking and
        // Camouflage in the next two payloads are refused and spend nothing, so only Strength
        // takes a point.
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(0, HunterSkills.UPGRADE_STRENGTH));
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(0, HunterSkills.UPGRADE_TRACKING));
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(1, HunterSkills.SPECIAL_CAMOUFLAGE));
        game.tick();
        assertEquals(1, player().modid$getHunterUpgradeLevel(HunterSkills.UPGRADE_STRENGTH));
        // Strength's first rank adds 0.25 attack damage with the empty hand chosen above.
        assertEquals(damage + 0.25, game.player.method_45325(class_5134.field_23721), 1e-9);
        assertEquals(0, player().modid$getHunterUpgradeLevel(HunterSkills.UPGRADE_TRACKING));
        assertFalse(player().modid$hasHunterSpecial(HunterSkills.SPECIAL_CAMOUFLAGE));
        assertEquals(6, player().modid$getHunterSkillPoints());

        // Hook is accepted as a special, but Shove, sent next, is refused.
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(1, HunterSkills.SPECIAL_HOOK));
        game.tick();
        assertTrue(player().modid$hasHunterSpecial(HunterSkills.SPECIAL_HOOK));
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(1, HunterSkills.SPECIAL_SHOVE));
        game.tick();
        assertFalse(player().modid$hasHunterSpecial(HunterSkills.SPECIAL_SHOVE));

        // Taking up a sword trades Strength's bare-hand bonus for Weapon Mastery's
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(0, HunterSkills.UPGRADE_WEAPON_MASTERY));
        game.tick();
        // The change of held item shows in the attribute only after a tick, hence the second tick
        // before reading it.
        game.hold(new class_1799(ModItems.SILVER_SWORD));
        game.tick();
        assertEquals(damage + 0.5, game.player.method_45325(class_5134.field_23721), 1e-9);
    }

    /**
     * Arguments alternate item and Integer count. An odd-length list reads past the end, and a
     * wrong type fails the cast.
     */
    private static void give(Object... itemsAndCounts) {
        for (int i = 0; i < itemsAndCounts.length; i += 2) {
            game.player.method_31548().method_7394(new class_1799((class_1792) itemsAndCounts[i], (Integer) itemsAndCounts[i + 1]));
        }
    }
}
