// Stand-in for the game's block entity ticker (class_5558), written from the mod's calls (the mod only writes lambdas).
package net.minecraft;

@FunctionalInterface
public interface class_5558<T extends class_2586> {
    void tick(class_1937 level, class_2338 pos, class_2680 state, T blockEntity);
}
