// Stand-in for the game's class_3225, written from the mod's calls.
package net.minecraft;

public class class_3225 {
}
