// Stand-in for the game's class_10444, written from the mod's calls.
package net.minecraft;

public class class_10444 {
}
