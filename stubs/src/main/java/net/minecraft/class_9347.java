// Stand-in for the game's wolf variant keys (class_9347), written from the mod's calls.
package net.minecraft;

import java.util.List;

public final class class_9347 {
    public static final class_5321<class_9346> field_49725 = key("field_49725");
    public static final class_5321<class_9346> field_49726 = key("field_49726");
    public static final class_5321<class_9346> field_49727 = key("field_49727");
    public static final class_5321<class_9346> field_49728 = key("field_49728");
    public static final class_5321<class_9346> field_49729 = key("field_49729");
    public static final class_5321<class_9346> field_49730 = key("field_49730");
    public static final class_5321<class_9346> field_49731 = key("field_49731");
    public static final class_5321<class_9346> field_49732 = key("field_49732");
    public static final class_5321<class_9346> field_49733 = key("field_49733");

    /** Every key above, in field order (class_5455 registers a variant under each). */
    static final List<class_5321<class_9346>> ALL = List.of(field_49725, field_49726, field_49727, field_49728, field_49729, field_49730, field_49731, field_49732, field_49733);

    private class_9347() {
    }

    private static class_5321<class_9346> key(String name) {
        return class_5321.method_29179(class_7924.field_49772, class_2960.method_60656(name));
    }
}
