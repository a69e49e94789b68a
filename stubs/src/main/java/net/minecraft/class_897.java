// Stand-in for the game's class_897, written from the mod's calls.
package net.minecraft;

public class class_897<T,U> {
}
