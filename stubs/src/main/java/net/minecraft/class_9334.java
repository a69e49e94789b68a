// Stand-in for the game's data component types (class_9334), written from the mod's calls.
package net.minecraft;

/**
 * Six component types made from names alone, where the game registers many, each with codecs.
 */
public final class class_9334 {
    public static final DataComponentType<class_9279> field_49628 = new DataComponentType<>("custom_data");
    public static final DataComponentType<class_2561> field_49631 = new DataComponentType<>("custom_name");
    public static final DataComponentType<class_9278> field_49649 = new DataComponentType<>("charged_projectiles");
    public static final DataComponentType<PotionContents> field_49651 = new DataComponentType<>("potion_contents");
    public static final DataComponentType<class_4174> field_50075 = new DataComponentType<>("food");
    public static final DataComponentType<class_10192> field_54196 = new DataComponentType<>("equippable");

    private class_9334() {
    }
}
