// Stand-in for the game's potion constants (class_1847), written from the mod's calls.
package net.minecraft;

public final class class_1847 {
    public static final class_6880<Potion> field_8967 = new class_6880.class_6883<>(null, new Potion("field_8967"));

    private class_1847() {
    }
}
