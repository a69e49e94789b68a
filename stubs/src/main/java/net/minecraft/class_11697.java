// Stand-in for the game's class_11697, written from the mod's calls.
package net.minecraft;

public class class_11697 {
}
