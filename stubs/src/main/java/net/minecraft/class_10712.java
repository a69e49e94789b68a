// Stand-in for the game's tooltip display (class_10712): which tooltip parts a stack shows, written from the mod's calls.
package net.minecraft;

public interface class_10712 {
}
