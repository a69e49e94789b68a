// Stand-in for the game's class_3675, written from the mod's calls.
package net.minecraft;

public class class_3675 {
    public static class class_307 {
    }
}
