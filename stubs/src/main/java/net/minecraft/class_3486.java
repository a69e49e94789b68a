// Stand-in for the game's fluid tag keys (class_3486), written from the mod's calls.
// The mod never names the fluid type, so the tag's element type is left open.
package net.minecraft;

public final class class_3486 {
    public static final class_6862<Object> field_15517 = class_6862.of(class_5321.ofRegistry("fluid"), class_2960.method_60656("field_15517"));

    private class_3486() {
    }
}
