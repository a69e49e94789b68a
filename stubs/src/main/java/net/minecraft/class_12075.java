// Stand-in for the game's class_12075, written from the mod's calls.
package net.minecraft;

public class class_12075 {
}
