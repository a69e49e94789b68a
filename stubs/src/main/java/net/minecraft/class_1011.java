// Stand-in for the game's class_1011, written from the mod's calls.
package net.minecraft;

public class class_1011 {
    public static class class_1012 {
    }
}
