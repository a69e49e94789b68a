// Stand-in for the game's creative tab keys (class_7706), written from the mod's calls.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_40202 = key("field_40202");
    public static final class_5321<class_1761> field_40205 = key("field_40205");
    public static final class_5321<class_1761> field_40743 = key("field_40743");
    public static final class_5321<class_1761> field_41060 = key("field_41060");
    public static final class_5321<class_1761> field_41061 = key("field_41061");
    public static final class_5321<class_1761> field_41062 = key("field_41062");

    private class_7706() {
    }

    /**
     * Each key's id is its field name, unlike the game, whose creative tab ids are descriptive
     * names.
     */
    private static class_5321<class_1761> key(String name) {
        return class_5321.method_29179(class_7923.field_44687.key(), class_2960.method_60656(name));
    }
}
