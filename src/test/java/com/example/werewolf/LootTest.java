/*
 * Checks the mod's data-driven content on the running server: the loot pools added to named chest
 * tables, brewing-stand recipes for the mod's potions, and the furnace recipe for the ocean water
 * bucket. Blocks are placed in the shared world, their block entities are filled through insert
 * and read through item, and ticks advance them until the brew or smelt is done.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.item.ModItems;
import java.util.List;
import java.util.Optional;
import net.minecraft.PotionContents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1847;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2589;
import net.minecraft.class_2609;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class LootTest extends GameTest {
    /** The first item of each pool the table got. */
    private static List<class_1792> pools(String table) {
        // Builds the loot-table key from the id and maps each pool to the item of its first entry.
        // Later entries are not compared, and a table with no pools gives an empty list.
        return game.server.lootTable(class_5321.method_29179(class_5321.ofRegistry("loot_table"), class_2960.method_60656(table)))
                .pools().stream().map(pool -> pool.entries().get(0).item()).toList();
    }

    @Test
    void namedChestsGetGarlicAndSaltPools() {
        // The weaponsmith chest gets a garlic pool and then a salt pool. Shipwreck supply and
        // buried treasure get salt only, and the last two tables get no pool.
        assertEquals(List.of(ModItems.GARLIC, ModItems.SALT), pools("chests/village/village_weaponsmith"));
        assertEquals(List.of(ModItems.SALT), pools("chests/shipwreck_supply"));
        assertEquals(List.of(ModItems.SALT), pools("chests/buried_treasure"));
        assertEquals(List.of(), pools("chests/buried_treasure_extra"));
        assertEquals(List.of(), pools("chests/simple_dungeon"));
    }

    /**
     * Places the block's default state and returns its block entity, unchecked, as whatever type
     * the caller assigns it to. A mismatch fails with a ClassCastException at that assignment.
     */
    private static <T> T placed(net.minecraft.class_2248 block, class_2338 pos) {
        game.overworld.method_8652(pos, block.method_9564(), 3);
        @SuppressWarnings("unchecked")
        T blockEntity = (T) game.overworld.method_8321(pos);
        return blockEntity;
    }

    @Test
    void brewingStandBrewsTheModsPotions() {
        class_2589 stand = placed(class_2246.BREWING_STAND, new class_2338(5, 64, 5));
        class_1799 mundane = new class_1799(class_1802.field_8436);
        // The base in slot 0 is given explicit potion contents. It stays field_8436 through the
        // glowstone brew and becomes the wolfsbane splash potion in the second brew.
        mundane.method_57379(class_9334.field_49651, new PotionContents(Optional.of(class_1847.field_8967)));
        assertTrue(stand.insert(0, mundane));
        assertTrue(stand.insert(1, new class_1799(ModItems.ACONITE_SPLASH_POTION)));
        // The ingredient slot refuses salt but takes two glowstone.
        assertFalse(stand.insert(3, new class_1799(ModItems.SALT)));
        assertTrue(stand.insert(3, new class_1799(class_1802.field_8601, 2)));
        // One tick past BREW_TICKS is enough for a brew to finish.
        game.tick(class_2589.BREW_TICKS + 1);
        // Glowstone upgrades only the aconite potion, and one is used for the brew.
        assertEquals(class_1802.field_8436, stand.item(0).method_7909());
        assertEquals(ModItems.ACONITE_SPLASH_POTION_GLOWSTONE, stand.item(1).method_7909());
        assertEquals(1, stand.item(3).method_7947());

        // The leftover glowstone is removed so that wolfsbane alone is the ingredient. The single
        // wolfsbane is used up by that brew.
        stand.item(3).method_7934(1);
        assertTrue(stand.insert(3, new class_1799(ModBlocks.WOLFSBANE.method_8389())));
        game.tick(class_2589.BREW_TICKS + 1);
        assertEquals(ModItems.WOLFSBANE_SPLASH_POTION, stand.item(0).method_7909());
        assertTrue(stand.item(3).method_7960());
    }

    @Test
    void smeltingTheLastOceanWaterBucketGivesTheBucketBack() {
        class_2609 furnace = placed(class_2246.FURNACE, new class_2338(7, 64, 5));
        assertTrue(furnace.insert(new class_1799(ModItems.OCEAN_WATER_BUCKET)));
        game.tick(200); // the shipped recipe's cooking time
        // Output slot 2 holds salt, and input slot 0 holds field_8550 rather than being empty.
        assertEquals(ModItems.SALT, furnace.item(2).method_7909());
        assertEquals(class_1802.field_8550, furnace.item(0).method_7909());
    }
}
