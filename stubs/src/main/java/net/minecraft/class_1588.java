// Stand-in for the game's hostile monster (class_1588), written from the mod's calls.
package net.minecraft;

public class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
    }

    /** The game's monster attribute set: here every attribute at its default. */
    public static class_5132.class_5133 method_26918() {
        return class_5132.class_5133.allAttributes();
    }

    /** Natural spawn rule for monsters; no light rule is modelled, so it is the mob rule. */
    public static <T extends class_1308> boolean method_20680(class_1299<T> type, class_5425 level, class_3730 reason, class_2338 pos, class_5819 random) {
        return class_1308.method_20636(type, level, reason, pos, random);
    }
}
