// Stand-in for the game's class_9975, written from the mod's calls.
package net.minecraft;

public class class_9975 {
}
