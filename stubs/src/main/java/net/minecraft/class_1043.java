// Stand-in for the game's dynamic texture (class_1043), written from the mod's calls: a texture
// made from an image the mod built.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 {
    private final Supplier<String> label;
    private final class_1011 image;
    private boolean uploaded;

    public class_1043(Supplier<String> label, class_1011 image) {
        this.label = label;
        this.image = image;
    }

    // Upload: there is no GPU, so this only records that it happened.
    public void method_4524() {
        uploaded = true;
    }

    public class_1011 image() {
        return image;
    }

    @Override
    public String toString() {
        return "DynamicTexture[" + label.get() + (uploaded ? ", uploaded" : "") + "]";
    }
}
