// Stand-in for the game's class_636, written from the mod's calls.
package net.minecraft;

public class class_636 {
}
