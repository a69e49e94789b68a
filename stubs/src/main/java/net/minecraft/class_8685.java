// Stand-in for the game's class_8685, written from the mod's calls.
package net.minecraft;

public class class_8685 {
    public static class class_11892 {
    }
}
