// Stand-in for the game's lightning bolt entity (class_1538), written from the mod's calls.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean visualOnly;
    private class_3222 cause;

    protected class_1538(class_1299<? extends class_1538> type, class_1937 level) {
        super(type, level);
    }

    /** A bolt that only shows. */
    public void method_29498(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    public void method_6961(class_3222 cause) {
        this.cause = cause;
    }
}
