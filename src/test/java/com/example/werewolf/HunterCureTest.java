package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.item.ModItems;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import org.junit.jupiter.api.Test;

class HunterCureTest extends GameTest {
    /** Uses the item as a hunter (eating or drinking it to the end) and tells whether that cured the hunter. */
    private static boolean curedBy(class_1792 item) {
        command("/hunter become Player");
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(0, HunterSkills.UPGRADE_TOUGHNESS));
        game.hold(new class_1799(item));
        game.use();
        game.tick(40);
        return !player().modid$isHunter();
    }

    /** A hunter who eats a heart or a liver with raw human meat in the offhand is no hunter any more. */
    @Test
    void purgeByHeartOrLiverWithHumanMeat() {
        assertFalse(curedBy(ModItems.HEART));
        game.player.method_5673(class_1304.field_6171, new class_1799(ModItems.HUMAN_RAW_MEAT));
        assertTrue(curedBy(ModItems.HEART));
        assertTrue(curedBy(ModItems.LIVER));
        assertEquals(20.0f, game.player.method_6063(), "the hunter's health bonus goes with the purge");
        game.player.method_5673(class_1304.field_6171, class_1799.field_8037);
    }

    /** Tooth and claws cure a hunter one use in ten, the vampire blood bottle one drink in five. */
    @Test
    void cureChances() {
        assertChance(ModItems.WEREWOLF_TOOTH, 400, 15, 70);
        assertChance(ModItems.WEREWOLF_CLAWS, 400, 15, 70);
        assertChance(ModItems.VAMPIRE_BLOOD_BOTTLE, 200, 15, 75);
    }

    private static void assertChance(class_1792 item, int uses, int min, int max) {
        int cures = 0;
        for (int i = 0; i < uses; i++) {
            if (curedBy(item)) {
                cures++;
            }
        }
        assertTrue(cures >= min && cures <= max, item + " cured " + cures + " of " + uses);
    }
}
