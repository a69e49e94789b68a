// Stand-in for the local player's movement input, a type the mod reaches only through
// class_746.field_3913; written from the mod's calls: the held movement keys and the movement
// vector they give.
package net.minecraft;

public class ClientInput {
    public class_10185 field_54155 = class_10185.field_54098;

    // x: sideways (left positive), y: forwards (forward positive).
    public class_241 method_3128() {
        float x = (field_54155.left() ? 1.0f : 0.0f) - (field_54155.right() ? 1.0f : 0.0f);
        float y = (field_54155.forward() ? 1.0f : 0.0f) - (field_54155.backward() ? 1.0f : 0.0f);
        return new class_241(x, y);
    }
}
