/*
 * Defines what a vampire needs to reach a level: a kill count from a step formula and an item list
 * chosen by level band. It also provides inventory helpers that check for those items and then
 * remove them. hasRequiredItems should be called before consumeRequiredItems, because consumption
 * removes whatever it finds without first checking that the totals are there.
 */
package com.example.werewolf;

import com.example.werewolf.block.ModBlocks;
import com.example.werewolf.item.ModItems;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public final class VampireLeveling {

    public record ItemRequirement(class_1792 item, int count) {}

    public record LevelRequirement(int killsRequired, List<ItemRequirement> items) {}

    private VampireLeveling() {
    }

    /**
     * Kills rise by 5 every two levels. Level 2 needs 5, levels 3 and 4 need 10, level 5 needs 15,
     * and level 60 needs 5+29*5 = 150. Level 1 or below needs 0.
     */
    public static int getKillsForLevel(int targetLevel) {
        if (targetLevel <= 1) return 0;
        int piecePairs = (targetLevel - 1) / 2;
        return 5 + (piecePairs * 5);
    }

    /**
     * The band limits 10, 20, 30, 40 and 50 are inclusive. Any level above 50, including levels
     * past 60, uses the last list. Every list is an unmodifiable List.of.
     */
    public static LevelRequirement getRequirementForLevel(int targetLevel) {
        int kills = getKillsForLevel(targetLevel);

        if (targetLevel <= 10) {
            return new LevelRequirement(kills, List.of(
                    new ItemRequirement(ModItems.BLOOD_BOTTLE_6, 3),
                    new ItemRequirement(class_1802.field_8620, 5),
                    new ItemRequirement(ModItems.LIVER, 2),
                    new ItemRequirement(ModItems.HEART, 2)
            ));
        } else if (targetLevel <= 20) {
            return new LevelRequirement(kills, List.of(
                    new ItemRequirement(ModItems.HEART, 4),
                    new ItemRequirement(ModItems.LIVER, 4),
                    new ItemRequirement(ModItems.BLOOD_BOTTLE_6, 5),
                    new ItemRequirement(class_1802.field_8620, 6),
                    new ItemRequirement(ModItems.WEREWOLF_CLAWS, 1)
            ));
        } else if (targetLevel <= 30) {
            return new LevelRequirement(kills, List.of(
                    new ItemRequirement(ModItems.WEREWOLF_TOOTH, 1),
                    new ItemRequirement(ModItems.HEART, 5),
                    new ItemRequirement(ModItems.LIVER, 5),
                    new ItemRequirement(class_1802.field_8620, 7),
                    new ItemRequirement(ModItems.BLOOD_BOTTLE_6, 5)
            ));
        } else if (targetLevel <= 40) {
            return new LevelRequirement(kills, List.of(
                    new ItemRequirement(ModItems.HEART, 7),
                    new ItemRequirement(ModItems.LIVER, 7),
                    new ItemRequirement(class_1802.field_8620, 9),
                    new ItemRequirement(ModItems.WEREWOLF_TOOTH, 1),
                    new ItemRequirement(ModItems.WEREWOLF_CLAWS, 1),
                    new ItemRequirement(ModItems.BLOOD_BOTTLE_6, 5)
            ));
        } else if (targetLevel <= 50) {
            return new LevelRequirement(kills, List.of(
                    new ItemRequirement(ModItems.SILVER_INGOT, 3),
                    new ItemRequirement(ModItems.HEART, 9),
                    new ItemRequirement(ModItems.LIVER, 9),
                    new ItemRequirement(class_1802.field_8620, 10),
                    new ItemRequirement(ModItems.WEREWOLF_TOOTH, 1),
                    new ItemRequirement(ModItems.WEREWOLF_CLAWS, 1),
                    new ItemRequirement(class_1802.field_8494, 1),
                    new ItemRequirement(ModItems.BLOOD_BOTTLE_6, 5)
            ));
        } else {
            return new LevelRequirement(kills, List.of(
                    new ItemRequirement(ModItems.HEART, 20),
                    new ItemRequirement(ModItems.LIVER, 20),
                    new ItemRequirement(class_1802.field_8494, 5),
                    new ItemRequirement(class_1802.field_8477, 8),
                    new ItemRequirement(ModBlocks.SILVER_BLOCK.method_8389(), 2),
                    new ItemRequirement(ModItems.BLOOD_BOTTLE_6, 7)
            ));
        }
    }

    /**
     * For each item, sums stack sizes across every slot, comparing items by identity. Returns
     * false at the first item that falls short. An empty requirement list passes.
     */
    public static boolean hasRequiredItems(class_1661 inventory, LevelRequirement requirement) {
        for (ItemRequirement req : requirement.items()) {
            int count = 0;
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 stack = inventory.method_5438(i);
                if (stack.method_7909() == req.item()) {
                    count += stack.method_7947();
                }
            }
            if (count < req.count()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes from slots in index order until each requirement's count is met. If an inventory is
     * short, it removes what it can and continues without reporting it.
     */
    public static void consumeRequiredItems(class_1661 inventory, LevelRequirement requirement) {
        for (ItemRequirement req : requirement.items()) {
            int countToRemove = req.count();
            for (int i = 0; i < inventory.method_5439() && countToRemove > 0; i++) {
                class_1799 stack = inventory.method_5438(i);
                if (stack.method_7909() == req.item()) {
                    int toRemoveFromThis = Math.min(countToRemove, stack.method_7947());
                    stack.method_7934(toRemoveFromThis);
                    countToRemove -= toRemoveFromThis;
                }
            }
        }
    }
}
