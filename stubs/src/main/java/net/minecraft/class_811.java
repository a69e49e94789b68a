// Stand-in for the game's class_811, written from the mod's calls.
package net.minecraft;

public class class_811 {
}
