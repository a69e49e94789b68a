// Stand-in for the game's equipment assets (class_10191): the registry key that equipment asset ids live in, written from the mod's calls.
package net.minecraft;

public final class class_10191 {
    public static final class_5321<class_2378<Object>> field_55214 = class_5321.ofRegistry("equipment_asset");

    private class_10191() {
    }
}
