// Stand-in for the game's crafting book category (class_7710). The mod only passes it on and names no constant; written from the mod's calls.
package net.minecraft;

public enum class_7710 {
}
