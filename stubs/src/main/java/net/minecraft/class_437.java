// Stand-in for the game's class_437, written from the mod's calls.
package net.minecraft;

public class class_437 {
}
