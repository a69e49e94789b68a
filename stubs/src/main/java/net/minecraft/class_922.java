// Stand-in for the game's class_922, written from the mod's calls.
package net.minecraft;

public class class_922<T,U,V> implements net.minecraft.class_3883 {
}
