// Stand-in for the game's block entity (class_2586), written from the mod's calls: extra data at one block position.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private class_2680 state;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos.method_10062();
        this.state = state;
    }

    protected void method_11007(class_11372 output) {
    }

    protected void method_11014(class_11368 input) {
    }

    // Marks the data as changed (the stand-in's level keeps block entities in memory; nothing more to do).
    public void method_5431() {
    }

    public class_2591<?> type() {
        return type;
    }

    public class_2338 pos() {
        return pos;
    }

    public class_2680 state() {
        return state;
    }

    // Called by the level when the block's state changes.
    void setState(class_2680 state) {
        this.state = state;
    }
}
