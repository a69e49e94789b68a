// Stand-in for the game's class_6344, written from the mod's calls.
package net.minecraft;

public class class_6344 {
}
