// Stand-in for the game's class_7833, written from the mod's calls.
package net.minecraft;

public class class_7833 {
}
