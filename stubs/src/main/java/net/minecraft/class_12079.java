// Stand-in for the game's client asset (class_12079), written from the mod's calls.
package net.minecraft;

public interface class_12079 {
    // A texture asset: its id and the texture path.
    record class_10726(class_2960 id, class_2960 comp_3627) implements class_12079 {
    }
}
