// Stand-in for the game's class_3856, an entity that shows an item stack, written from the mod's calls.
package net.minecraft;

public interface class_3856 {
    class_1799 method_7495();
}
