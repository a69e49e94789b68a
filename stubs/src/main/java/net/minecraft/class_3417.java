// Stand-in for the game's sound event constants (class_3417), written from the mod's calls.
// Each is registered in class_7923.field_41172 under "minecraft:<field name>" (the game's ids are not known here).
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14545 = register("field_14545");
    public static final class_3414 field_14588 = register("field_14588");
    public static final class_3414 field_14600 = register("field_14600");
    public static final class_3414 field_14610 = register("field_14610");
    public static final class_3414 field_14702 = register("field_14702");
    public static final class_3414 field_14703 = register("field_14703");
    public static final class_3414 field_14706 = register("field_14706");
    public static final class_3414 field_14710 = register("field_14710");
    public static final class_3414 field_14792 = register("field_14792");
    public static final class_3414 field_14839 = register("field_14839");
    public static final class_3414 field_14858 = register("field_14858");
    public static final class_3414 field_14862 = register("field_14862");
    public static final class_3414 field_14865 = register("field_14865");
    public static final class_3414 field_14879 = register("field_14879");
    public static final class_3414 field_14910 = register("field_14910");
    public static final class_3414 field_14938 = register("field_14938");
    public static final class_6880<class_3414> field_15001 = holder("field_15001");
    public static final class_3414 field_15016 = register("field_15016");
    public static final class_3414 field_15065 = register("field_15065");
    public static final class_3414 field_15131 = register("field_15131");
    public static final class_6880<class_3414> field_15150 = holder("field_15150");
    public static final class_6880<class_3414> field_15152 = holder("field_15152");
    public static final class_3414 field_15163 = register("field_15163");
    public static final class_3414 field_15187 = register("field_15187");
    public static final class_3414 field_15195 = register("field_15195");
    public static final class_6880<class_3414> field_20615 = holder("field_20615");
    public static final class_3414 field_23116 = register("field_23116");
    public static final class_3414 field_23677 = register("field_23677");
    public static final class_3414 field_27853 = register("field_27853");
    public static final class_3414 field_28033 = register("field_28033");
    public static final class_3414 field_38068 = register("field_38068");
    public static final class_3414 field_38830 = register("field_38830");
    public static final class_3414 field_49045 = register("field_49045");

    private class_3417() {
    }

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60656(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private static class_6880<class_3414> holder(String name) {
        return class_7923.field_41172.method_47983(register(name));
    }
}
