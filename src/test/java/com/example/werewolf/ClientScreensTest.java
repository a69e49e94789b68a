package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.werewolf.item.ModItems;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class ClientScreensTest extends ClientGameTest {
    private static void assertShown(String... texts) {
        for (String text : texts) {
            assertTrue(shown().contains(text), text + " is not shown:\n" + shown());
        }
    }

    /** The skill tree shows the server's points and level; clicking an upgrade buys it, Level Up levels up. */
    @Test
    void hunterSkillTree() {
        command("/hunter become Player");
        press("H");
        assertInstanceOf(HunterSkillScreen.class, screen());
        assertShown("Skill Points: 1", "Lv.1", "Level Up (0/5 kills)");
        clickOn("Stre");
        assertEquals(1, player().modid$getHunterUpgradeLevel(HunterSkills.UPGRADE_STRENGTH));
        assertShown("Skill Points: 0");

        player().modid$setHunterKills(5);
        for (class_1799 stack : new class_1799[] {new class_1799(ModItems.VAMPIRE_BLOOD_BOTTLE), new class_1799(ModItems.WEREWOLF_CLAWS, 3),
                new class_1799(ModItems.WEREWOLF_TOOTH), new class_1799(class_1802.field_8511, 10), new class_1799(class_1802.field_8606, 5)}) {
            game.player.method_31548().method_7394(stack);
        }
        game.tick();
        click("Level Up (5/5 kills)");
        assertEquals(2, player().modid$getHunterLevel());
        assertShown("Lv.2", "Skill Points: 1");
    }

    /** The werewolf's and the vampire's trees buy through their own payloads. */
    @Test
    void werewolfAndVampireTrees() {
        command("/werewolf become Player");
        night(8);
        press("H");
        assertInstanceOf(WerewolfSkillScreen.class, screen());
        assertShown("Skill Points: ", "Lv.1");
        clickOn("§lCs");
        assertEquals(1, player().modid$getWerewolfDamageLevel());
        command("/werewolf cure Player");

        command("/vampire become Player");
        game.client.client.method_1507(null); // the werewolf's tree, still open, would keep the vampire's shut
        press("H");
        assertInstanceOf(VampireSkillScreen.class, screen());
        clickOn("Da");
        assertEquals(1, player().modid$getVampireHealthLevel());
    }

    /** The status key shows the level, the kills and the items still needed, counted in the inventory. */
    @Test
    void hunterStatus() {
        command("/hunter become Player");
        player().modid$setHunterKills(3);
        game.player.method_31548().method_7394(new class_1799(ModItems.WEREWOLF_CLAWS, 2));
        press("K");
        assertInstanceOf(HunterStatusScreen.class, screen());
        assertShown("Current Level: §a1 §r/ §260", "Kills: §b3 §r/ §35 §7(Need 2 more)", "- Werewolf claws: §c2 §r/ 3 §7(1 remaining)");
    }

    /** The vampire's status screen cycles eye and claw cosmetics on the server. */
    @Test
    void vampireStatusCosmetics() {
        command("/vampire become Player");
        press("K");
        assertInstanceOf(VampireStatusScreen.class, screen());
        assertShown("§5§lVampire Progression");
        click("Eye Variant: Off");
        click("Claw Variant: Off");
        assertEquals(1, player().modid$getVampireEyeVariant());
        assertEquals(1, player().modid$getVampireClawVariant());
        assertShown("Eye Variant: 1", "Claw Variant: Dark Claws");
    }
}
