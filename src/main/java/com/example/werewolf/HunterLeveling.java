/*
 * Defines what a hunter must hand in to reach the next level: a kill count that grows by 5 per
 * level, and an item list that changes with each ten-level band. hasRequiredItems compares
 * inventory totals against that list plus a band-specific extra rule. That rule takes any
 * wolfsbane or aconite flower, or any of six splash potions. consumeRequiredItems then removes the
 * same amounts. Removal takes whatever it finds without checking totals, so callers should check
 * first. Levels outside 1..60 get an empty list and no extra rule, so they pass the item check.
 */
package com.example.werewolf;

import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public final class HunterLeveling {
    private HunterLeveling() {
    }

    /**
     * One entry of a level's item list: the item and how many must be held in total across the
     * inventory.
     */
    public record ItemRequirement(class_1792 item, int count) {
    }

    /**
     * Pairs the kill threshold with the fixed item list. The flower and potion rules are not part
     * of it and live in hasRequiredItems.
     */
    public record LevelRequirement(int killsRequired, List<ItemRequirement> items) {
    }

    /**
     * Builds a fresh list on every call, banded by ten levels. For example, nextLevel 15 falls in
     * the 11–20 band: six items here, one flower in hasRequiredItems, and (15 - 1) * 5 = 70 kills.
     */
    public static LevelRequirement getRequirementForLevel(int nextLevel) {
        List<ItemRequirement> items = new ArrayList<>();
        if (nextLevel >= 1 && nextLevel <= 10) {
            items.add(new ItemRequirement(ModItems.VAMPIRE_BLOOD_BOTTLE, 1));
            items.add(new ItemRequirement(ModItems.WEREWOLF_CLAWS, 3));
            items.add(new ItemRequirement(ModItems.WEREWOLF_TOOTH, 1));
            items.add(new ItemRequirement(class_1802.field_8511, 10));
            items.add(new ItemRequirement(class_1802.field_8606, 5));
        } else if (nextLevel >= 11 && nextLevel <= 20) {
            items.add(new ItemRequirement(ModItems.VAMPIRE_BLOOD_BOTTLE, 1));
            items.add(new ItemRequirement(ModItems.WEREWOLF_CLAWS, 4));
            items.add(new ItemRequirement(ModItems.WEREWOLF_TOOTH, 2));
            items.add(new ItemRequirement(class_1802.field_8511, 13));
            items.add(new ItemRequirement(class_1802.field_8606, 7));
            items.add(new ItemRequirement(ModItems.SILVER_INGOT, 2));
        } else if (nextLevel >= 21 && nextLevel <= 30) {
            items.add(new ItemRequirement(ModItems.VAMPIRE_BLOOD_BOTTLE, 2));
            items.add(new ItemRequirement(ModItems.WEREWOLF_CLAWS, 5));
            items.add(new ItemRequirement(ModItems.WEREWOLF_TOOTH, 3));
            items.add(new ItemRequirement(class_1802.field_8511, 15));
            items.add(new ItemRequirement(class_1802.field_8606, 10));
            items.add(new ItemRequirement(ModItems.SILVER_INGOT, 2));
            items.add(new ItemRequirement(class_1802.field_8620, 10));
        } else if (nextLevel >= 31 && nextLevel <= 40) {
            items.add(new ItemRequirement(class_1802.field_8695, 10));
            items.add(new ItemRequirement(class_1802.field_8620, 11));
            items.add(new ItemRequirement(ModItems.WEREWOLF_CLAWS, 6));
            items.add(new ItemRequirement(ModItems.WEREWOLF_TOOTH, 3));
            items.add(new ItemRequirement(class_1802.field_8511, 17));
            items.add(new ItemRequirement(class_1802.field_8606, 12));
            items.add(new ItemRequirement(ModItems.SILVER_INGOT, 2));
            items.add(new ItemRequirement(class_1802.field_8477, 3));
        } else if (nextLevel >= 41 && nextLevel <= 50) {
            items.add(new ItemRequirement(class_1802.field_8695, 15));
            items.add(new ItemRequirement(class_1802.field_8620, 13));
            items.add(new ItemRequirement(class_1802.field_8477, 5));
            items.add(new ItemRequirement(ModItems.WEREWOLF_CLAWS, 8));
            items.add(new ItemRequirement(ModItems.WEREWOLF_TOOTH, 5));
            items.add(new ItemRequirement(class_1802.field_8511, 20));
            items.add(new ItemRequirement(class_1802.field_8606, 15));
            items.add(new ItemRequirement(ModItems.SILVER_INGOT, 4));
        } else if (nextLevel >= 51 && nextLevel <= 60) {
            items.add(new ItemRequirement(class_1802.field_8620, 17));
            items.add(new ItemRequirement(class_1802.field_8695, 17));
            items.add(new ItemRequirement(class_1802.field_8477, 10));
            // Blocks enter the list through their item form, so they are counted like any other
            // held item.
            items.add(new ItemRequirement(ModBlocks.SILVER_BLOCK.method_8389(), 1));
            items.add(new ItemRequirement(class_1802.field_22021, 2));
        }
        return new LevelRequirement(getKillsRequiredForLevel(nextLevel), items);
    }

    /**
     * Level 1 needs 0 kills, level 2 needs 5, and level 60 needs 295. The max keeps nextLevel 0 or
     * below at 0 instead of a negative count.
     */
    public static int getKillsRequiredForLevel(int nextLevel) {
        return Math.max(0, (nextLevel - 1) * 5);
    }

    /**
     * Either flower counts toward one shared total. One wolfsbane plus one aconite meets the 21–30
     * band's need for two.
     */
    private static boolean isFlower(class_1792 item) {
        return item == ModBlocks.WOLFSBANE.method_8389() || item == ModBlocks.ACONITE.method_8389();
    }

    /**
     * All six wolfsbane and aconite splash variants are interchangeable for the potion rules.
     */
    private static boolean isSplashPotion(class_1792 item) {
        return item == ModItems.WOLFSBANE_SPLASH_POTION
                || item == ModItems.WOLFSBANE_SPLASH_POTION_GLOWSTONE
                || item == ModItems.WOLFSBANE_SPLASH_POTION_REDSTONE
                || item == ModItems.ACONITE_SPLASH_POTION
                || item == ModItems.ACONITE_SPLASH_POTION_GLOWSTONE
                || item == ModItems.ACONITE_SPLASH_POTION_REDSTONE;
    }

    /**
     * Returns false at the first listed item that falls short. Holding 2 claws when the 1–10 band
     * needs 3 fails before any other item is counted.
     */
    public static boolean hasRequiredItems(class_1661 inventory, int nextLevel) {
        LevelRequirement requirement = getRequirementForLevel(nextLevel);
        for (ItemRequirement item : requirement.items()) {
            if (countItem(inventory, item.item()) < item.count()) {
                return false;
            }
        }
        // These rules are checked apart from the list because each one accepts several different
        // items. The 41–50 band has no extra rule.
        if (nextLevel >= 11 && nextLevel <= 20) {
            int flowers = countItemMatch(inventory, HunterLeveling::isFlower);
            if (flowers < 1) {
                return false;
            }
        } else if (nextLevel >= 21 && nextLevel <= 30) {
            int flowers = countItemMatch(inventory, HunterLeveling::isFlower);
            if (flowers < 2) {
                return false;
            }
        } else if (nextLevel >= 31 && nextLevel <= 40) {
            int potions = countItemMatch(inventory, HunterLeveling::isSplashPotion);
            if (potions < 1) {
                return false;
            }
        } else if (nextLevel >= 51 && nextLevel <= 60) {
            int potions = countItemMatch(inventory, HunterLeveling::isSplashPotion);
            if (potions < 5) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the listed items first, then the flower or potion amount for the same band as
     * hasRequiredItems.
     */
    public static void consumeRequiredItems(class_1661 inventory, int nextLevel) {
        LevelRequirement requirement = getRequirementForLevel(nextLevel);
        for (ItemRequirement item : requirement.items()) {
            removeItems(inventory, item.item(), item.count());
        }
        if (nextLevel >= 11 && nextLevel <= 20) {
            removeItemsMatch(inventory, HunterLeveling::isFlower, 1);
        } else if (nextLevel >= 21 && nextLevel <= 30) {
            removeItemsMatch(inventory, HunterLeveling::isFlower, 2);
        } else if (nextLevel >= 31 && nextLevel <= 40) {
            removeItemsMatch(inventory, HunterLeveling::isSplashPotion, 1);
        } else if (nextLevel >= 51 && nextLevel <= 60) {
            removeItemsMatch(inventory, HunterLeveling::isSplashPotion, 5);
        }
    }

    /**
     * Sums stack sizes over every slot, so a requirement can be met by several partial stacks.
     */
    private static int countItem(class_1661 inventory, class_1792 item) {
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_31574(item)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /**
     * Skips empty stacks before testing the predicate, so only real items are counted.
     */
    private static int countItemMatch(class_1661 inventory, Predicate<class_1792> predicate) {
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960() && predicate.test(stack.method_7909())) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /**
     * Takes from matching stacks in slot order until the count is met. Needing 10 with stacks of 4
     * and 8 empties the first and leaves 2 in the second. If too few are held, it removes all of
     * them and returns without signalling.
     */
    private static void removeItems(class_1661 inventory, class_1792 item, int count) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_31574(item)) {
                int remove = Math.min(count, stack.method_7947());
                stack.method_7934(remove);
                count -= remove;
                if (count <= 0) {
                    return;
                }
            }
        }
    }

    /**
     * Same slot-order draining as removeItems, but any item the predicate accepts counts, so mixed
     * flower or potion types are taken as found.
     */
    private static void removeItemsMatch(class_1661 inventory, Predicate<class_1792> predicate, int count) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960() && predicate.test(stack.method_7909())) {
                int remove = Math.min(count, stack.method_7947());
                stack.method_7934(remove);
                count -= remove;
                if (count <= 0) {
                    return;
                }
            }
        }
    }
}
