// Stand-in for the game's entity model (class_583), written from the mod's calls.
package net.minecraft;

public class class_583<S extends class_10017> {
    private final class_630 root;

    public class_583(class_630 root) {
        this.root = root;
    }
}
