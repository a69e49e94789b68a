// Stand-in for the game's class_4587, written from the mod's calls.
package net.minecraft;

public class class_4587 {
    public static class class_4665 {
    }
}
