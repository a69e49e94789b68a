// Stand-in for the game's class_5354, a kind of mob the mod ranks between hostile and passive, written
// from the mod's calls.
package net.minecraft;

public interface class_5354 {
    /** The mod calls it on a wolf it has just spawned. */
    void method_29922();
}
