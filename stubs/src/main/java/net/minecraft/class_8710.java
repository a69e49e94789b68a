// Stand-in for the game's custom payload (class_8710), written from the mod's calls.
package net.minecraft;

public interface class_8710 {
    /** The payload's type: the id it is registered and sent under. */
    class_9154<? extends class_8710> method_56479();

    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
