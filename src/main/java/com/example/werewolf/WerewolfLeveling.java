/*
 * Defines what the next level costs: a kill count that grows every level, plus item stacks that
 * change in ten-level bands from 1 to 60. getRequirementForLevel builds the cost of one level,
 * while getRequirementGroups returns the same bands as inclusive ranges, so the two tables have to
 * be edited together. consumeRequiredItems does no check of its own, so hasRequiredItems has to
 * pass first for a level-up to cost the full amount.
 */
package com.example.werewolf;

import com.example.werewolf.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public final class WerewolfLeveling {
    /**
     * count is compared with the summed size of every matching stack in the inventory, not with a
     * single stack.
     */
    public record ItemRequirement(class_1792 item, int count) {}

    public record LevelRequirement(int killsRequired, List<ItemRequirement> items) {}

    /**
     * minLevel and maxLevel are inclusive, matching the ranges tested in getRequirementForLevel.
     */
    public record RequirementGroup(int minLevel, int maxLevel, List<ItemRequirement> items) {}

    private WerewolfLeveling() {}

    /**
     * nextLevel is the level being reached; values outside 1-60 fall through every band and get an
     * empty item list, which hasRequiredItems always accepts, while kills are still computed (61
     * needs 450).
     */
    public static LevelRequirement getRequirementForLevel(int nextLevel) {
        int killsRequired = getKillsRequiredForLevel(nextLevel);
        List<ItemRequirement> items = new ArrayList<>();
        // Each band is an inclusive range, and a new mutable list is built on every call.
        if (nextLevel >= 1 && nextLevel <= 10) {
            items.add(new ItemRequirement(ModItems.HEART, 3));
            items.add(new ItemRequirement(ModItems.LIVER, 5));
            items.add(new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 5));
        } else if (nextLevel >= 11 && nextLevel <= 20) {
            items.add(new ItemRequirement(class_1802.field_8695, 10));
            items.add(new ItemRequirement(class_1802.field_8620, 10));
            items.add(new ItemRequirement(ModItems.HEART, 4));
            items.add(new ItemRequirement(ModItems.LIVER, 7));
            items.add(new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 10));
        } else if (nextLevel >= 21 && nextLevel <= 30) {
            items.add(new ItemRequirement(class_1802.field_8209, 20));
            items.add(new ItemRequirement(class_1802.field_8429, 5));
            items.add(new ItemRequirement(class_1802.field_8477, 3));
            items.add(new ItemRequirement(ModItems.HEART, 5));
            items.add(new ItemRequirement(ModItems.LIVER, 10));
            items.add(new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 15));
        } else if (nextLevel >= 31 && nextLevel <= 40) {
            items.add(new ItemRequirement(class_1802.field_8726, 16));
            items.add(new ItemRequirement(class_1802.field_8046, 10));
            items.add(new ItemRequirement(class_1802.field_8504, 5));
            items.add(new ItemRequirement(class_1802.field_8745, 10));
            items.add(new ItemRequirement(ModItems.HEART, 6));
            items.add(new ItemRequirement(ModItems.LIVER, 10));
            items.add(new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 17));
        } else if (nextLevel >= 41 && nextLevel <= 50) {
            items.add(new ItemRequirement(class_1802.field_8153, 12));
            items.add(new ItemRequirement(class_1802.field_8745, 12));
            items.add(new ItemRequirement(class_1802.field_8726, 20));
            items.add(new ItemRequirement(class_1802.field_8389, 12));
            items.add(new ItemRequirement(class_1802.field_8209, 12));
            items.add(new ItemRequirement(class_1802.field_8429, 12));
            items.add(new ItemRequirement(class_1802.field_8054, 16));
            items.add(new ItemRequirement(ModItems.HEART, 7));
            items.add(new ItemRequirement(ModItems.LIVER, 11));
            items.add(new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 19));
        } else if (nextLevel >= 51 && nextLevel <= 60) {
            items.add(new ItemRequirement(ModItems.HEART, 10));
            items.add(new ItemRequirement(ModItems.LIVER, 15));
            items.add(new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 25));
        }
        return new LevelRequirement(killsRequired, items);
    }

    /**
     * Rebuilt on each call; the outer list is mutable, but the List.of item lists cannot be
     * modified.
     */
    public static List<RequirementGroup> getRequirementGroups() {
        List<RequirementGroup> groups = new ArrayList<>();
        groups.add(new RequirementGroup(1, 10, List.of(
            new ItemRequirement(ModItems.HEART, 3),
            new ItemRequirement(ModItems.LIVER, 5),
            new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 5)
        )));
        groups.add(new RequirementGroup(11, 20, List.of(
            new ItemRequirement(class_1802.field_8695, 10),
            new ItemRequirement(class_1802.field_8620, 10),
            new ItemRequirement(ModItems.HEART, 4),
            new ItemRequirement(ModItems.LIVER, 7),
            new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 10)
        )));
        groups.add(new RequirementGroup(21, 30, List.of(
            new ItemRequirement(class_1802.field_8209, 20),
            new ItemRequirement(class_1802.field_8429, 5),
            new ItemRequirement(class_1802.field_8477, 3),
            new ItemRequirement(ModItems.HEART, 5),
            new ItemRequirement(ModItems.LIVER, 10),
            new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 15)
        )));
        groups.add(new RequirementGroup(31, 40, List.of(
            new ItemRequirement(class_1802.field_8726, 16),
            new ItemRequirement(class_1802.field_8046, 10),
            new ItemRequirement(class_1802.field_8504, 5),
            new ItemRequirement(class_1802.field_8745, 10),
            new ItemRequirement(ModItems.HEART, 6),
            new ItemRequirement(ModItems.LIVER, 10),
            new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 17)
        )));
        groups.add(new RequirementGroup(41, 50, List.of(
            new ItemRequirement(class_1802.field_8153, 12),
            new ItemRequirement(class_1802.field_8745, 12),
            new ItemRequirement(class_1802.field_8726, 20),
            new ItemRequirement(class_1802.field_8389, 12),
            new ItemRequirement(class_1802.field_8209, 12),
            new ItemRequirement(class_1802.field_8429, 12),
            new ItemRequirement(class_1802.field_8054, 16),
            new ItemRequirement(ModItems.HEART, 7),
            new ItemRequirement(ModItems.LIVER, 11),
            new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 19)
        )));
        groups.add(new RequirementGroup(51, 60, List.of(
            new ItemRequirement(ModItems.HEART, 10),
            new ItemRequirement(ModItems.LIVER, 15),
            new ItemRequirement(ModItems.HUMAN_RAW_MEAT, 25)
        )));
        return groups;
    }

    public static int getKillsRequiredForLevel(int nextLevel) {
        // Levels 1 and below need no kills.
        if (nextLevel <= 1) {
            return 0;
        }
        // Level 2 needs 10, and each further level adds 10 if even or 5 if odd: 3 gives 15, 4
        // gives 25, 5 gives 30, 10 gives 70 and 60 gives 445.
        int required = 10;
        for (int level = 3; level <= nextLevel; level++) {
            required += (level % 2 == 0) ? 10 : 5;
        }
        return required;
    }

    public static boolean hasRequiredItems(class_1661 inventory, LevelRequirement requirement) {
        // Returns false at the first item that falls short; an empty list passes.
        for (ItemRequirement item : requirement.items()) {
            if (countItem(inventory, item.item()) < item.count()) {
                return false;
            }
        }
        return true;
    }

    public static void consumeRequiredItems(class_1661 inventory, LevelRequirement requirement) {
        // Each item is removed on its own; if one falls short, the matching stacks that exist are
        // drained and the rest of the list is still processed.
        for (ItemRequirement item : requirement.items()) {
            removeItems(inventory, item.item(), item.count());
        }
    }

    private static int countItem(class_1661 inventory, class_1792 item) {
        int total = 0;
        // Scans every slot index below method_5439() and adds method_7947() of each stack for
        // which method_31574(item) holds.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_31574(item)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    private static void removeItems(class_1661 inventory, class_1792 item, int amount) {
        int remaining = amount;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_31574(item)) {
                continue;
            }
            // Takes from slots in index order, so removing 5 from stacks of 3 and 4 empties the
            // first and leaves 2 in the second. A request of 0 takes nothing from the first match
            // and stops.
            int take = Math.min(remaining, stack.method_7947());
            stack.method_7934(take);
            remaining -= take;
            if (remaining <= 0) {
                break;
            }
        }
        // Runs once after the loop, even when nothing matched.
        inventory.method_5431();
    }
}
