// Stand-in for the game's class_583, written from the mod's calls.
package net.minecraft;

public class class_583<T> {
}
