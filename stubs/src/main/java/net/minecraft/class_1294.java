// Stand-in for the game's list of status effects (class_1294), written from the mod's calls.
// Each constant is registered in class_7923.field_41174 under "minecraft:<field name>". The mod only adds,
// finds and removes these, so they carry no behaviour of their own; their category and colour are never
// read and stay unset.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5898 = register("field_5898");
    public static final class_6880<class_1291> field_5899 = register("field_5899");
    public static final class_6880<class_1291> field_5901 = register("field_5901");
    public static final class_6880<class_1291> field_5902 = register("field_5902");
    public static final class_6880<class_1291> field_5903 = register("field_5903");
    public static final class_6880<class_1291> field_5904 = register("field_5904");
    public static final class_6880<class_1291> field_5905 = register("field_5905");
    public static final class_6880<class_1291> field_5907 = register("field_5907");
    public static final class_6880<class_1291> field_5909 = register("field_5909");
    public static final class_6880<class_1291> field_5910 = register("field_5910");
    public static final class_6880<class_1291> field_5911 = register("field_5911");
    public static final class_6880<class_1291> field_5912 = register("field_5912");
    public static final class_6880<class_1291> field_5916 = register("field_5916");
    public static final class_6880<class_1291> field_5919 = register("field_5919");
    public static final class_6880<class_1291> field_5920 = register("field_5920");
    public static final class_6880<class_1291> field_5922 = register("field_5922");
    public static final class_6880<class_1291> field_5924 = register("field_5924");
    public static final class_6880<class_1291> field_5925 = register("field_5925");

    private class_1294() {
    }

    private static class_6880<class_1291> register(String name) {
        class_1291 effect = class_2378.method_10230(class_7923.field_41174, class_2960.method_60655("minecraft", name), new class_1291(null, 0));
        return class_7923.field_41174.method_47983(effect);
    }
}
