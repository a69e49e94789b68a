// Stand-in for the game's set-count loot function (class_141), written from the mod's calls.
package net.minecraft;

public record class_141(class_5662 count) {
    public static class_141 method_621(class_5662 count) {
        return new class_141(count);
    }
}
