// Stand-in for the game's advancement holder (class_8779): an advancement and its id, written from the mod's calls.
package net.minecraft;

public record class_8779(class_2960 id) {
}
