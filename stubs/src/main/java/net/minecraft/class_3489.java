// Stand-in for the game's item tag keys (class_3489), written from the mod's calls.
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_52382 = tag("field_52382");
    public static final class_6862<class_1792> field_54061 = tag("field_54061");

    private class_3489() {
    }

    private static class_6862<class_1792> tag(String name) {
        return class_6862.of(class_7924.field_41197, class_2960.method_60656(name));
    }
}
