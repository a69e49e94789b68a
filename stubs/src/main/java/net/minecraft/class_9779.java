// Stand-in for the game's class_9779, written from the mod's calls.
package net.minecraft;

public class class_9779 {
}
