// Stand-in for the game's built-in loot table keys (class_39), written from the mod's calls.
package net.minecraft;

public final class class_39 {
    public static final class_5321<class_52> field_434 = key("field_434");
    public static final class_5321<class_52> field_17107 = key("field_17107");

    private class_39() {
    }

    private static class_5321<class_52> key(String name) {
        return class_5321.method_29179(class_5321.<class_52>ofRegistry("loot_table"), class_2960.method_60656(name));
    }
}
