// Stand-in for the game's recipe (class_8786), written from the mod's calls.
// The input parameters are the general class_9695: the mod's recipe declares them so and casts.
package net.minecraft;

public interface class_8786<T extends class_9695> {
    boolean method_8115(class_9695 input, class_1937 level);

    class_1799 method_8116(class_9695 input, class_7225.class_7874 registries);

    class_1865<? extends class_8786<T>> method_8119();
}
