// Stand-in for the game's map colour (class_3620), written from the mod's calls (the stand-in draws no map).
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16004 = new class_3620();

    private class_3620() {
    }
}
