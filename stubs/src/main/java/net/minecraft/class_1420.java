// Stand-in for the game's bat (class_1420), written from the mod's calls.
package net.minecraft;

public class class_1420 extends class_1308 {
    private boolean silent;
    private boolean noGravity;
    private boolean resting;

    public class_1420(class_1299<? extends class_1420> type, class_1937 level) {
        super(type, level);
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void method_6449(boolean resting) {
        this.resting = resting;
    }
}
