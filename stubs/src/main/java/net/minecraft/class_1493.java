// Stand-in for the game's wolf (class_1493), written from the mod's calls.
package net.minecraft;

public class class_1493 extends class_1308 implements class_5354 {
    private class_6880<class_9346> variant;

    protected class_1493(class_1299<? extends class_1493> type, class_1937 level) {
        super(type, level);
    }

    /** Reached by the mod's WolfAccessor invoker ("getVariant"). */
    public class_6880<class_9346> getVariant() {
        return variant;
    }

    /** Reached by the mod's WolfAccessor invoker ("setVariant"). */
    public void setVariant(class_6880<class_9346> variant) {
        this.variant = variant;
    }

    /** The stand-in's wolf keeps no state for this. */
    @Override
    public void method_29922() {
    }
}
