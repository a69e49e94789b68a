// Stand-in for the game's class_5599, written from the mod's calls.
package net.minecraft;

public class class_5599 {
}
