// Stand-in for the game's armour material (class_1741), written from the mod's calls.
package net.minecraft;

import java.util.Map;

/**
 * Unlike the game's armour material record, this stub offers no accessors for these values.
 */
public final class class_1741 {
    final int durability;
    final Map<class_8051, Integer> defense;
    final int enchantability;
    final class_3414 equipSound;
    final float toughness;
    final float knockbackResistance;
    final class_6862<class_1792> repairItems;
    final class_5321<Object> assetId;

    public class_1741(int durability, Map<class_8051, Integer> defense, int enchantability, class_3414 equipSound,
                      float toughness, float knockbackResistance, class_6862<class_1792> repairItems, class_5321<Object> assetId) {
        this.durability = durability;
        this.defense = defense;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairItems = repairItems;
        this.assetId = assetId;
    }
}
