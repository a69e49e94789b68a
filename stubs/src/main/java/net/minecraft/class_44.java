// Stand-in for the game's constant number provider (class_44), written from the mod's calls.
package net.minecraft;

public record class_44(float value) {
    public static class_44 method_32448(float value) {
        return new class_44(value);
    }
}
