// Stand-in for the game's class_5617, written from the mod's calls.
package net.minecraft;

public class class_5617 {
    public static class class_5618 {
    }
}
