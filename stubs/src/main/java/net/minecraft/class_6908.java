// Stand-in for the game's biome tag keys (class_6908), written from the mod's calls.
// Each is "minecraft:<field name>" (the game's ids are not known here).
package net.minecraft;

public final class class_6908 {
    public static final class_6862<class_1959> field_36512 = class_6862.of(class_7924.field_41236, class_2960.method_60656("field_36512"));
    public static final class_6862<class_1959> field_36515 = class_6862.of(class_7924.field_41236, class_2960.method_60656("field_36515"));
    public static final class_6862<class_1959> field_36517 = class_6862.of(class_7924.field_41236, class_2960.method_60656("field_36517"));
    public static final class_6862<class_1959> field_41756 = class_6862.of(class_7924.field_41236, class_2960.method_60656("field_41756"));

    private class_6908() {
    }
}
