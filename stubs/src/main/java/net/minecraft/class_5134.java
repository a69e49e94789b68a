// Stand-in for the game's list of attributes (class_5134), written from the mod's calls.
// Each constant is registered in class_7923.field_41190 under "minecraft:<field name>"; what each one
// stands for is taken from the mod's own comments. Defaults: 20 max health and scale 1 (the values the
// mod's comments treat as normal), 0 for the rest.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class class_5134 {
    private static final List<class_6880<class_1320>> ALL = new ArrayList<>();

    public static final class_6880<class_1320> field_23716 = register("field_23716", 20.0); // max health
    public static final class_6880<class_1320> field_23717 = register("field_23717", 0.0);  // target search range
    public static final class_6880<class_1320> field_23718 = register("field_23718", 0.0);  // knockback resistance
    public static final class_6880<class_1320> field_23719 = register("field_23719", 0.0);  // movement speed
    public static final class_6880<class_1320> field_23720 = register("field_23720", 0.0);  // fly speed
    public static final class_6880<class_1320> field_23721 = register("field_23721", 0.0);  // attack damage
    public static final class_6880<class_1320> field_23723 = register("field_23723", 0.0);  // attack speed
    public static final class_6880<class_1320> field_23724 = register("field_23724", 0.0);  // armor
    public static final class_6880<class_1320> field_23725 = register("field_23725", 0.0);  // armor toughness
    public static final class_6880<class_1320> field_23728 = register("field_23728", 0.0);  // jump strength
    public static final class_6880<class_1320> field_47758 = register("field_47758", 0.0);  // reach
    public static final class_6880<class_1320> field_47759 = register("field_47759", 0.0);  // reach
    public static final class_6880<class_1320> field_47760 = register("field_47760", 1.0);  // scale
    public static final class_6880<class_1320> field_47761 = register("field_47761", 0.0);  // step height
    public static final class_6880<class_1320> field_49076 = register("field_49076", 0.0);  // mining speed
    public static final class_6880<class_1320> field_51578 = register("field_51578", 0.0);  // speed (werewolf speed bonus)

    private class_5134() {
    }

    private static class_6880<class_1320> register(String name, double defaultValue) {
        class_1320 attribute = class_2378.method_10230(class_7923.field_41190, class_2960.method_60655("minecraft", name), new class_1320(defaultValue));
        class_6880<class_1320> holder = class_7923.field_41190.method_47983(attribute);
        ALL.add(holder);
        return holder;
    }

    /** Every attribute above, in declaration order. */
    public static List<class_6880<class_1320>> all() {
        return Collections.unmodifiableList(ALL);
    }
}
