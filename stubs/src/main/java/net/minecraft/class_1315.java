// Stand-in for the game's spawn group data (class_1315), written from the mod's calls.
package net.minecraft;

public interface class_1315 {
}
