// Stand-in for the game's camera render state (class_12075), written from the mod's calls.
package net.minecraft;

public class class_12075 {
}
