// Stand-in for the game's block sound group (class_2498), written from the mod's calls (the stand-in plays no sound).
package net.minecraft;

public final class class_2498 {
    public static final class_2498 field_11533 = new class_2498();
    public static final class_2498 field_11535 = new class_2498();
    public static final class_2498 field_11544 = new class_2498();
    public static final class_2498 field_29033 = new class_2498();

    private class_2498() {
    }
}
