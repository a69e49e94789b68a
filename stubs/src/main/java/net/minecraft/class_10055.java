// Stand-in for the game's class_10055, written from the mod's calls.
package net.minecraft;

public class class_10055 extends net.minecraft.class_10042 {
}
