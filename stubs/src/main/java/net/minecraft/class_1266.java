// Stand-in for the game's local difficulty (class_1266), written from the mod's calls.
// The mod only passes it on; it carries nothing.
package net.minecraft;

public class class_1266 {
}
