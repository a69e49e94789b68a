// Stand-in for the game's class_11786, written from the mod's calls.
package net.minecraft;

public class class_11786 {
}
