// Stand-in for the game's uniform number provider (class_5662): a value between min and max, written from the mod's calls.
package net.minecraft;

public record class_5662(float min, float max) {
    public static class_5662 method_32462(float min, float max) {
        return new class_5662(min, max);
    }
}
