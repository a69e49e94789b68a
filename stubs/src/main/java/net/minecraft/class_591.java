// Stand-in for the game's class_591, written from the mod's calls.
package net.minecraft;

public class class_591 {
}
