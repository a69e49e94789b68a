// Stand-in for the game's single-item recipe input (class_9696), written from the mod's calls.
package net.minecraft;

public record class_9696(class_1799 comp_2676) implements class_9695 {
}
