// Stand-in for the game's tool material (class_9886), written from the mod's calls.
package net.minecraft;

/**
 * Only stores the six values; the game's record also applies them to item properties.
 */
public final class class_9886 {
    final class_6862<class_2248> incorrectBlocksForDrops;
    final int durability;
    final float speed;
    final float attackDamageBonus;
    final int enchantability;
    final class_6862<class_1792> repairItems;

    public class_9886(class_6862<class_2248> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus,
                      int enchantability, class_6862<class_1792> repairItems) {
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
        this.durability = durability;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantability = enchantability;
        this.repairItems = repairItems;
    }
}
