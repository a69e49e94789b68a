// Stand-in for the game's interaction result (class_1269), written from the mod's calls.
package net.minecraft;

public final class class_1269 {
    /** A use started (e.g. eating or drinking). */
    public static final class_1269 field_21466 = new class_1269("consume", true);
    public static final class_1269 field_5811 = new class_1269("pass", false);
    public static final class_1269 field_5812 = new class_1269("success", true);
    public static final class_1269 field_5814 = new class_1269("fail", false);

    private final String name;
    private final boolean consumesAction;

    private class_1269(String name, boolean consumesAction) {
        this.name = name;
        this.consumesAction = consumesAction;
    }

    /** Whether the action was taken (nothing else should handle it). */
    public boolean method_23665() {
        return consumesAction;
    }

    @Override
    public String toString() {
        return name;
    }
}
