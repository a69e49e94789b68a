// Stand-in for the game's class_9848, written from the mod's calls.
package net.minecraft;

public class class_9848 {
}
