// Stand-in for the game's class_3298, written from the mod's calls.
package net.minecraft;

public class class_3298 {
}
