// Stand-in for the game's block tag keys (class_3481), written from the mod's calls.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15471 = tag("field_15471");
    public static final class_6862<class_2248> field_15475 = tag("field_15475");
    public static final class_6862<class_2248> field_17619 = tag("field_17619");
    public static final class_6862<class_2248> field_49927 = tag("field_49927");

    private class_3481() {
    }

    private static class_6862<class_2248> tag(String name) {
        return class_6862.of(class_7924.field_41254, class_2960.method_60656(name));
    }
}
