// Stand-in for the game's class_4184, written from the mod's calls.
package net.minecraft;

public class class_4184 {
}
