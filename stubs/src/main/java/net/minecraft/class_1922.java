// Stand-in for the game's block getter (class_1922), written from the mod's calls: what block states are read from.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);

    class_2586 method_8321(class_2338 pos);
}
