// Stand-in for the game's humanoid model (class_572), written from the mod's calls.
package net.minecraft;

public class class_572<S extends class_10034> extends class_583<S> {
    public class_572(class_630 root) {
        super(root);
    }
}
