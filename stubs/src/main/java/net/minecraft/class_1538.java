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

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_11368 input) {
    }

    @Override
    protected void method_5652(class_11372 output) {
    }

    /** A bolt takes no damage. */
    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false;
    }
}
