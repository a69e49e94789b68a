// Stand-in for the game's recipe input (class_9695): what a recipe is matched against, written from the mod's calls.
package net.minecraft;

public interface class_9695 {
}
