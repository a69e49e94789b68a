// Stand-in for the game's class_11909, written from the mod's calls.
package net.minecraft;

public class class_11909 {
}
