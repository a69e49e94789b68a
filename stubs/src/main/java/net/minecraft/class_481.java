// Stand-in for the game's class_481, written from the mod's calls.
package net.minecraft;

public class class_481 {
}
