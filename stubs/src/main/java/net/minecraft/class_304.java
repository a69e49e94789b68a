// Stand-in for the game's class_304, written from the mod's calls.
package net.minecraft;

public class class_304 {
    public static class class_11900 {
    }
}
