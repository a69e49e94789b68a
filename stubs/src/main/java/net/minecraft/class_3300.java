// Stand-in for the game's class_3300, written from the mod's calls.
package net.minecraft;

public class class_3300 {
}
