// Stand-in for the game's class_572, written from the mod's calls.
package net.minecraft;

public class class_572<T> {
}
