// Stand-in for the game's biome (class_1959), written from the mod's calls.
package net.minecraft;

public final class class_1959 {
    private final class_5483 spawnSettings = new class_5483();

    public class_5483 method_30966() {
        return spawnSettings;
    }
}
