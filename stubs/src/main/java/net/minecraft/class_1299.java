// Stand-in for the game's class_1299, written from the mod's calls.
package net.minecraft;

public class class_1299<T> {
    public static class class_1300 {
    }
}
