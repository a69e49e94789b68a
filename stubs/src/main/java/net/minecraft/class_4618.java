// Stand-in for the game's class_4618, written from the mod's calls.
package net.minecraft;

public class class_4618 {
}
