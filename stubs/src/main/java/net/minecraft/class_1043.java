// Stand-in for the game's class_1043, written from the mod's calls.
package net.minecraft;

public class class_1043 {
}
