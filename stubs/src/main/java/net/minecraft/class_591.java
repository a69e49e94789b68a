// Stand-in for the game's player model (class_591), written from the mod's calls.
package net.minecraft;

public class class_591 extends class_583<class_10055> {
    private final boolean slim;

    public class_591(class_630 root, boolean slim) {
        super(root);
        this.slim = slim;
    }
}
