// Stand-in for the game's class_11890, written from the mod's calls.
package net.minecraft;

public class class_11890 {
}
