// Stand-in for the game's class_12076, written from the mod's calls.
package net.minecraft;

public class class_12076 {
}
