/*
 * Raw human meat worth 4 food and 0.3 saturation, which feeds werewolf-infected players extra and
 * sickens everyone else. The superclass handles eating first. Then, on the server, infected
 * players gain 4 more food up to their cap and have saturation raised to at least half that cap.
 * Uninfected eaters always get a 400-tick class_1294.field_5903 effect and may roll two further
 * independent chance effects.
 */
package com.example.werewolf.item;

import com.example.werewolf.WerewolfAccess;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;

public class HumanRawMeatItem extends class_1792 {
    public static final class_4174 FOOD_PROPERTIES = new class_4174.class_4175()
            .method_19238(4)
            .method_19237(0.3f)
            .method_19242()
            ;

    public HumanRawMeatItem(class_1792.class_1793 properties) {
        super(properties.method_19265(FOOD_PROPERTIES));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 user) {
        // Eating happens first, so the bonus below is counted from the food level the meal has
        // already left.
        class_1799 result = super.method_7861(stack, level, user);

        if (!level.method_8608()) {
            boolean isInfected = user instanceof WerewolfAccess access && access.modid$isWerewolfInfected();

            if (isInfected) {
                // Infected entities that are not players get nothing extra.
                if (user instanceof class_1657 player) {
                    // Determine max hunger (30 for Vampire Werewolf, 20 otherwise)
                    int maxFood = (player instanceof WerewolfAccess access && access.modid$isVampireInfected()) ? 30 : 20;
                    // For a werewolf without vampire infection, food of 18 plus 4 is capped at 20.
                    // For a vampire werewolf, the cap is 30.
                    int newFood = Math.min(player.method_7344().method_7586() + 4, maxFood);
                    player.method_7344().method_7580(newFood);
                    // Also set saturation to a decent level (e.g. 50% of max) so it doesn't immediately go away
                    float halfMaxSat = maxFood * 0.5f;
                    // Math.max can only raise saturation: a value of 3 becomes 10 at a cap of 20,
                    // and a value already above half the cap is kept.
                    player.method_7344().method_7581(Math.max(player.method_7344().method_7589(), halfMaxSat));
                }
            } else {
                // Chance for Poison (10%)
                if (level.field_9229.method_43057() < 0.1f) {
                    user.method_6092(new class_1293(class_1294.field_5899, 100, 0));
                }
                // Chance for Hunger (100%) - 20 seconds, level 2 (index 1)
                user.method_6092(new class_1293(class_1294.field_5903, 400, 1));
                // Chance for Nausea (20%)
                if (level.field_9229.method_43057() < 0.2f) {
                    user.method_6092(new class_1293(class_1294.field_5911, 100, 0));
                }
            }
        }

        return result;
    }
}
