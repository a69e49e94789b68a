// Stand-in for the game's class_3883, written from the mod's calls.
package net.minecraft;

public interface class_3883<T,U> {
}
