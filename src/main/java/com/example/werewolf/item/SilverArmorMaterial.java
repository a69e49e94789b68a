package com.example.werewolf.item;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_10191;
import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.minecraft.class_5321;
import net.minecraft.class_8051;

/**
 * Material shared by the four silver armour pieces. The piece constants used in the static block
 * are the same ones ModItems passes to method_66332.
 */
public class SilverArmorMaterial {

    private static final Map<class_8051, Integer> DEFENSE_MAP = new EnumMap<>(class_8051.class);

    /**
     * The Silver Material Profile
     */
    public static final class_1741 SILVER = new class_1741(
            15,           // durabilityMultiplier (higher = more durable)
            DEFENSE_MAP,        // defense points map
            15,           // enchantability (higher = easier to enchant)
            class_3417.field_14862, // equip sound
            0.0f,         // toughness (armor pierce resistance)
            0.0f,         // knockback resistance
            class_3489.field_54061, // repair items tag
            class_5321.method_29179(class_10191.field_55214, class_2960.method_60655("mythic_moon", "silver"))
    );

    static {
        // Define the defense points for each piece
        DEFENSE_MAP.put(class_8051.field_41937, 1);
        // The four values sum to 9 for a full set: 1 + 3 + 4 + 1.
        DEFENSE_MAP.put(class_8051.field_41936, 3);
        DEFENSE_MAP.put(class_8051.field_41935, 4);
        DEFENSE_MAP.put(class_8051.field_41934, 1);
    }
}
