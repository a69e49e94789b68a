// Stand-in for the game's class_10799, written from the mod's calls.
package net.minecraft;

public class class_10799 {
}
