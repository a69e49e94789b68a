// Stand-in for the game's render layer parent (class_3883), written from the mod's calls: a
// renderer whose model its layers draw on.
package net.minecraft;

public interface class_3883<S extends class_10017, M extends class_583<? super S>> {
    M getModel();
}
