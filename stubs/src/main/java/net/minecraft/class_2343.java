// Stand-in for the game's block with a block entity (class_2343), written from the mod's calls.
package net.minecraft;

public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);

    // What ticks the block entity in the level, or null for none.
    default <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        return null;
    }
}
