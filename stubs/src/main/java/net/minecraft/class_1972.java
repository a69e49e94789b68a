// Stand-in for the game's biome keys (class_1972), written from the mod's calls.
// Each is "minecraft:<field name>" in the biome registry (the game's ids are not known here).
package net.minecraft;

/**
 * The class holds keys only for the biomes the mod names, far fewer than the game defines, and
 * each key is built once when the class loads.
 */
public final class class_1972 {
    public static final class_5321<class_1959> field_9409 = key("field_9409");
    public static final class_5321<class_1959> field_9412 = key("field_9412");
    public static final class_5321<class_1959> field_9414 = key("field_9414");
    public static final class_5321<class_1959> field_9419 = key("field_9419");
    public static final class_5321<class_1959> field_9420 = key("field_9420");
    public static final class_5321<class_1959> field_9451 = key("field_9451");
    public static final class_5321<class_1959> field_9453 = key("field_9453");
    public static final class_5321<class_1959> field_9454 = key("field_9454");
    public static final class_5321<class_1959> field_9475 = key("field_9475");
    public static final class_5321<class_1959> field_28107 = key("field_28107");
    public static final class_5321<class_1959> field_34470 = key("field_34470");
    public static final class_5321<class_1959> field_34471 = key("field_34471");
    public static final class_5321<class_1959> field_34472 = key("field_34472");
    public static final class_5321<class_1959> field_34474 = key("field_34474");
    public static final class_5321<class_1959> field_34475 = key("field_34475");
    public static final class_5321<class_1959> field_35113 = key("field_35113");
    public static final class_5321<class_1959> field_35115 = key("field_35115");
    public static final class_5321<class_1959> field_35117 = key("field_35117");
    public static final class_5321<class_1959> field_35119 = key("field_35119");

    private class_1972() {
    }

    private static class_5321<class_1959> key(String name) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(name));
    }
}
