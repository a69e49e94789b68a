// Stand-in for the game's class_909, written from the mod's calls.
package net.minecraft;

public class class_909<T,U,V> {
}
