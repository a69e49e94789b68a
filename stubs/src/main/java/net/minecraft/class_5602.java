// Stand-in for the game's model layers (class_5602), written from the mod's calls.
package net.minecraft;

public final class class_5602 {
    private class_5602() {}

    public static final ModelLayerLocation field_27577 = new ModelLayerLocation(class_2960.method_60656("field_27577"), "main");
}
