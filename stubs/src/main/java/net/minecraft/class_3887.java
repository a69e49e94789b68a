// Stand-in for the game's class_3887, written from the mod's calls.
package net.minecraft;

public class class_3887<T,U> {
}
