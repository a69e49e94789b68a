// Stand-in for the game's class_4588, written from the mod's calls.
package net.minecraft;

public class class_4588 {
}
