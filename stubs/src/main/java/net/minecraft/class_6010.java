// Stand-in for the game's weighted entry (class_6010), written from the mod's calls: a value and its weight.
package net.minecraft;

public record class_6010<T>(T comp_2542, int comp_2543) {
}
