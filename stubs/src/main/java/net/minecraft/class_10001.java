// Stand-in for the game's bat render state (class_10001), written from the mod's calls.
package net.minecraft;

public class class_10001 extends class_10042 {
}
