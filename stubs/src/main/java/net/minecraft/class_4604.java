// Stand-in for the game's class_4604, written from the mod's calls.
package net.minecraft;

public class class_4604 {
}
