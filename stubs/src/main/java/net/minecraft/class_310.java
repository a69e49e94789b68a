// Stand-in for the game's class_310, written from the mod's calls.
package net.minecraft;

public class class_310 {
}
