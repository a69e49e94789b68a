// Stand-in for the game's render types (class_12249), written from the mod's calls.
package net.minecraft;

public final class class_12249 {
    private class_12249() {}

    // Untextured lines.
    private static final class_1921 LINES = new class_1921("method_76668", null);

    public static class_1921 method_75982(class_2960 texture) {
        return new class_1921("method_75982", texture);
    }

    public static class_1921 method_76000(class_2960 texture) {
        return new class_1921("method_76000", texture);
    }

    public static class_1921 method_76006(class_2960 texture) {
        return new class_1921("method_76006", texture);
    }

    public static class_1921 method_76668() {
        return LINES;
    }
}
