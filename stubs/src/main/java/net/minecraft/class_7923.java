// Stand-in for the game's built-in registries (class_7923), written from the mod's calls.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_5321.ofRegistry("sound_event"));
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.field_41208);
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_5321.ofRegistry("block_entity_type"));
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>(class_5321.ofRegistry("recipe_serializer"));
    public static final class_2378<class_1320> field_41190 = new class_2378<>(class_5321.ofRegistry("attribute"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_5321.ofRegistry("creative_mode_tab"));

    private class_7923() {
    }

    /** Loads the constant holders that register vanilla entries, as the game does at start. */
    public static void bootstrap() {
        class_2246.field_10124.toString(); // blocks
        class_1802.field_8162.toString(); // items
        class_3417.field_14545.toString(); // sound events
        class_1294.field_5901.toString(); // mob effects
        class_5134.field_23724.toString(); // attributes
        class_1299.field_6097.toString(); // entity types
    }
}
