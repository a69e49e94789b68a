// Stand-in for the game's camera (class_4184), written from the mod's calls: placed at the focused
// entity's eyes each frame, looking where it looks.
package net.minecraft;

public class class_4184 {
    // pitch and yaw, degrees
    private float field_18717;
    private float field_18718;
    // position
    private class_243 field_18712 = class_243.field_1353;

    public void setup(class_1937 level, class_1297 focusedEntity, boolean detached, boolean mirrored, float partialTick) {
        field_18712 = focusedEntity.method_5836(partialTick);
        method_19325(focusedEntity.method_36454(), focusedEntity.method_36455());
    }

    public class_243 position() {
        return field_18712;
    }

    public float xRot() {
        return field_18717;
    }

    public float yRot() {
        return field_18718;
    }

    // setRotation
    protected void method_19325(float yRot, float xRot) {
        field_18718 = yRot;
        field_18717 = xRot;
    }
}
