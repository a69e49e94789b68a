// Stand-in for the game's class_1007, written from the mod's calls.
package net.minecraft;

public class class_1007<T> implements net.minecraft.class_3883 {
}
