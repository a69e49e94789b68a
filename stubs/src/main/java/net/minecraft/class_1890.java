// Stand-in for the game's enchantment helper (class_1890), written from the mod's calls.
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    /** The level of an enchantment on a stack. Stacks carry no enchantments here (nothing in the mod adds any), so 0. */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return 0;
    }
}
