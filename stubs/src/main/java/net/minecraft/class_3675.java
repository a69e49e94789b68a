// Stand-in for the game's input constants (class_3675), written from the mod's calls.
package net.minecraft;

public class class_3675 {
    // The kind of input a key code belongs to.
    public enum class_307 {
        field_1668
    }
}
