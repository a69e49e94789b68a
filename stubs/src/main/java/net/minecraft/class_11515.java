// Stand-in for the game's class_11515, written from the mod's calls.
package net.minecraft;

public class class_11515 {
}
