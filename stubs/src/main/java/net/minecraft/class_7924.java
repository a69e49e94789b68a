// Stand-in for the game's registry keys (class_7924): the keys naming each registry, written from the mod's calls.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry("item");
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.ofRegistry("mob_effect");
    /**
     * The game names this registry worldgen/biome; this stub uses plain biome.
     */
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry("biome");
    /**
     * The game names this registry worldgen/placed_feature, not placed_feature.
     */
    public static final class_5321<class_2378<class_6796>> field_41245 = class_5321.ofRegistry("placed_feature");
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry("block");
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry("enchantment");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry("entity_type");
    public static final class_5321<class_2378<class_9346>> field_49772 = class_5321.ofRegistry("wolf_variant");

    private class_7924() {
    }
}
