// Stand-in for the game's class_329, written from the mod's calls.
package net.minecraft;

public class class_329 {
}
