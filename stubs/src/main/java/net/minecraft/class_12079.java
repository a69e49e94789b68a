// Stand-in for the game's class_12079, written from the mod's calls.
package net.minecraft;

public class class_12079 {
    public static class class_10726 {
    }
}
