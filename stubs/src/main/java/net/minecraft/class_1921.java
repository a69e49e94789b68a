// Stand-in for the game's class_1921, written from the mod's calls.
package net.minecraft;

public class class_1921 {
}
