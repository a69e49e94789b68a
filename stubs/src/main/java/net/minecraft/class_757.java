// Stand-in for the game's game renderer (class_757), written from the mod's calls: keeps the
// current post effect; nothing is drawn.
package net.minecraft;

public class class_757 {
    private final class_310 field_4015;
    private class_2960 postEffect;

    public class_757(class_310 minecraft) {
        this.field_4015 = minecraft;
    }

    // The post effect in use, or null.
    public class_2960 method_62906() {
        return postEffect;
    }

    // clearPostEffect
    public void method_62905() {
        postEffect = null;
    }

    private void setPostEffect(class_2960 id) {
        postEffect = id;
    }

    // One frame: nothing is drawn.
    public void render(class_9779 deltaTracker, boolean renderLevel) {
    }

    public static float getNightVisionScale(class_1309 entity, float partialTick) {
        return entity.method_6059(class_1294.field_5925) ? 1.0f : 0.0f;
    }
}
