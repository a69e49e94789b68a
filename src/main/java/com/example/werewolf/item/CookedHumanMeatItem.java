/*
 * A cooked food item worth 8 food and 0.8 saturation. On the server, an eater who is not
 * werewolf-infected has a 10% chance of a class_1294.field_5903 effect lasting 100 ticks at
 * amplifier 6. The effect roll happens before super.method_7861 handles the eating itself.
 */
package com.example.werewolf.item;

import com.example.werewolf.WerewolfAccess;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;

public class CookedHumanMeatItem extends class_1792 {
    public static final class_4174 FOOD_PROPERTIES = new class_4174.class_4175()
            .method_19238(8)
            .method_19237(0.8f)
            .method_19242()
            ;

    public CookedHumanMeatItem(class_1792.class_1793 properties) {
        super(properties.method_19265(FOOD_PROPERTIES));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 user) {
        if (!level.method_8608()) {
            // Als je al in het wolf-stadium zit, krijg je de honger niet
            boolean isInfected = user instanceof WerewolfAccess access && access.modid$isWerewolfInfected();

            if (!isInfected) {
                // Entities without WerewolfAccess count as uninfected here and can also receive
                // the effect.
                if (level.field_9229.method_43057() < 0.1f) {
                    // 5 seconden (100 ticks), niveau 7 (index 6)
                    user.method_6092(new class_1293(class_1294.field_5903, 100, 6));
                }
            }
        }

        return super.method_7861(stack, level, user);
    }
}
