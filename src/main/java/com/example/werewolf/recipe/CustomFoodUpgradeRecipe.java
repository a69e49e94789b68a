/*
 * Special crafting recipe that combines exactly one eligible food with one upgrade item
 * (WILD_GARLIC_LEAF, GARLIC or SALT). It produces a single copy of that food, flagged with a
 * boolean custom-data key and renamed with a matching prefix. matches counts what is in the grid,
 * assemble rebuilds the result using the same sorting of slots, and method_17704 puts damaged
 * copies of leaf and salt back into the grid. SERIALIZER is registered under
 * mythic_moon:food_upgrade and returned by method_8119. method_8116 and method_8115 cast their
 * input to class_9694 and hand it to assemble and matches.
 */
package com.example.werewolf.recipe;

import com.example.werewolf.item.ModItems;

import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9694;
import net.minecraft.class_9695;

public class CustomFoodUpgradeRecipe extends class_1852 {
    /**
     * Registration happens in the static initializer, the first time the class is loaded; the
     * serializer creates recipes through the constructor that takes only a category.
     */
    public static final class_1865<CustomFoodUpgradeRecipe> SERIALIZER =
            class_2378.method_10230(class_7923.field_41189, class_2960.method_60655("mythic_moon", "food_upgrade"),
                    new class_1852.class_1866<>(CustomFoodUpgradeRecipe::new));

    /**
     * Foods in this set are counted as extra items in matches, so any one of them in the grid
     * prevents a match.
     */
    private static final Set<class_1792> BANNED_FOODS = Set.of(
            class_1802.field_8511,
            class_1802.field_8680,
            class_1802.field_8323,
            class_1802.field_8635,
            class_1802.field_8233,
            class_1802.field_8463,
            class_1802.field_8367
    );

    public CustomFoodUpgradeRecipe(class_7710 category) {
        super(category);
    }

    /**
     * Every non-empty slot adds to exactly one counter. One unbanned, unflagged food plus one SALT
     * gives 1, 1, 0 and matches; two such foods give a food count of 2, and a leaf plus salt gives
     * an upgrade count of 2, so both fail.
     */
    public boolean matches(class_9694 input, class_1937 world) {
        int foodCount = 0;
        int upgradeCount = 0;
        int itemCount = 0;

        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (stack.method_7960()) continue;

            // Upgrade items are tested before the field_50075 check, so they always count as
            // upgrades even if their item also has that component.
            if (stack.method_31574(ModItems.WILD_GARLIC_LEAF) || stack.method_31574(ModItems.GARLIC)
                    || stack.method_31574(ModItems.SALT)) {
                upgradeCount++;
            } else if (stack.method_7909().method_57347().method_57832(class_9334.field_50075)) {
                if (!BANNED_FOODS.contains(stack.method_7909())) {
                    class_9279 customData = stack.method_58694(class_9334.field_49628);
                    boolean alreadyUpgraded = false;
                    // A key that is missing reads as false through orElse; any one key set to true
                    // marks the food as already upgraded, so each food can take only a single
                    // upgrade.
                    if (customData != null) {
                        class_2487 tag = customData.method_57461();
                        if (tag.method_10577("mythic_moon:salted").orElse(false) ||
                                tag.method_10577("mythic_moon:garlic").orElse(false) ||
                                tag.method_10577("mythic_moon:wild_garlic").orElse(false)) {
                            alreadyUpgraded = true;
                        }
                    }
                    if (!alreadyUpgraded) {
                        foodCount++;
                    } else {
                        itemCount++;
                    }
                } else {
                    itemCount++;
                }
            } else {
                itemCount++;
            }
        }

        return foodCount == 1 && upgradeCount == 1 && itemCount == 0;
    }

    /**
     * Assumes matches has already passed: it does not re-check banned or already upgraded foods,
     * keeps the last stack of each kind it finds, and returns field_8037 if either kind is
     * missing.
     */
    public class_1799 assemble(class_9694 input, class_7225.class_7874 registries) {
        class_1799 foodStack = class_1799.field_8037;
        class_1799 upgradeStack = class_1799.field_8037;

        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (stack.method_7960()) continue;
            if (stack.method_31574(ModItems.WILD_GARLIC_LEAF) || stack.method_31574(ModItems.GARLIC)
                    || stack.method_31574(ModItems.SALT)) {
                upgradeStack = stack;
            } else if (stack.method_7909().method_57347().method_57832(class_9334.field_50075)) {
                foodStack = stack;
            }
        }

        if (foodStack.method_7960() || upgradeStack.method_7960()) return class_1799.field_8037;

        class_1799 result = foodStack.method_7972();
        // The count is forced to 1, so one craft gives one food whatever the size of the input
        // stack.
        result.method_7939(1);

        String tagKey;
        String prefix;

        // Any upgrade that is neither SALT nor GARLIC is treated as WILD_GARLIC_LEAF, which holds
        // because matches accepts only those three as upgrades.
        if (upgradeStack.method_31574(ModItems.SALT)) {
            tagKey = "mythic_moon:salted";
            prefix = "Salted ";
        } else if (upgradeStack.method_31574(ModItems.GARLIC)) {
            tagKey = "mythic_moon:garlic";
            prefix = "Garlic ";
        } else {
            tagKey = "mythic_moon:wild_garlic";
            prefix = "Wild Garlic ";
        }

        // Writes the key into the field_49628 custom data, the same data matches reads to refuse a
        // second upgrade.
        class_9279.method_57452(class_9334.field_49628, result, tag -> tag.method_10556(tagKey, true));

        // The current display name is read before field_49631 is set, so the prefix goes in front
        // of the food's existing name, for example "Salted " followed by that name.
        class_2561 originalName = result.method_7964();
        class_2561 newName = class_2561.method_43470(prefix).method_10852(originalName);
        result.method_57379(class_9334.field_49631, newName);

        return result;
    }

    @Override
    public class_2371<class_1799> method_17704(class_9694 input) {
        // Starts from the default remainders and replaces only the slots holding a leaf or salt.
        class_2371<class_1799> remaining = super.method_17704(input);
        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (stack.method_7960()) continue;
            if (stack.method_31574(ModItems.WILD_GARLIC_LEAF)) {
                class_1799 remainder = stack.method_7972();
                remainder.method_7939(1);
                // Each craft adds 6 damage to the returned leaf, and the slot is emptied once
                // damage would reach method_7936. With a maximum of 30, a fresh leaf comes back
                // after four crafts (damage 24) and is used up on the fifth (damage 30).
                int newDamage = remainder.method_7919() + 6;
                if (newDamage >= remainder.method_7936()) {
                    remaining.set(i, class_1799.field_8037);
                } else {
                    remainder.method_7974(newDamage);
                    remaining.set(i, remainder);
                }
            } else if (stack.method_31574(ModItems.SALT)) {
                class_1799 remainder = stack.method_7972();
                remainder.method_7939(1);
                // Salt gains 1 damage per craft and is returned until the craft that would bring
                // its damage to method_7936. GARLIC is not listed here and keeps whatever
                // remainder the default gives.
                int newDamage = remainder.method_7919() + 1;
                if (newDamage >= remainder.method_7936()) {
                    remaining.set(i, class_1799.field_8037);
                } else {
                    remainder.method_7974(newDamage);
                    remaining.set(i, remainder);
                }
            }
        }
        return remaining;
    }

    public class_1865<? extends class_1852> method_8119() {
        return SERIALIZER;
    }

    public class_1799 method_8116(class_9695 input, class_7225.class_7874 registries) {
        return assemble((class_9694) input, registries);
    }

    public boolean method_8115(class_9695 input, class_1937 world) {
        return matches((class_9694) input, world);
    }
}
