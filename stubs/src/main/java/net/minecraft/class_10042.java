// Stand-in for the game's class_10042, written from the mod's calls.
package net.minecraft;

public class class_10042 extends net.minecraft.class_10017 {
}
