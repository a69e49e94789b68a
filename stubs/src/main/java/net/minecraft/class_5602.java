// Stand-in for the game's class_5602, written from the mod's calls.
package net.minecraft;

public class class_5602 {
}
