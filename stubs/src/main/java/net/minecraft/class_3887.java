// Stand-in for the game's render layer (class_3887), written from the mod's calls: extra drawing
// on top of a living entity renderer's model.
package net.minecraft;

public abstract class class_3887<S extends class_10017, M extends class_583<? super S>> {
    private final class_3883<S, M> parent;

    public class_3887(class_3883<S, M> parent) {
        this.parent = parent;
    }

    // The parent renderer's model.
    public M method_17165() {
        return parent.getModel();
    }

    // submit
    public abstract void method_4199(class_4587 poseStack, class_11659 collector, int light, S state, float yRot, float xRot);
}
