// Stand-in for the game's potion brewing rules (class_1845). The mod only receives it (brewing stand injection); written from the mod's calls.
package net.minecraft;

public final class class_1845 {
}
