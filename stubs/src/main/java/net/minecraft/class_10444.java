// Stand-in for the game's item stack render state (class_10444), written from the mod's calls:
// the item to draw and how it is held.
package net.minecraft;

public class class_10444 {
    class_1799 stack = class_1799.field_8037;
    class_811 displayContext;

    // submit: nothing is drawn.
    public void method_65604(class_4587 poseStack, class_11659 collector, int light, int overlay, int outlineColor) {
    }
}
