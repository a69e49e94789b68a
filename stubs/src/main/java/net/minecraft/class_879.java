// Stand-in for the game's bat renderer (class_879), written from the mod's calls.
package net.minecraft;

public class class_879 extends class_922<class_1420, class_10001, class_583<class_10001>> {
    public class_879(class_5617.class_5618 context) {
        super(context, new class_583<>(new class_630()), 0.25f);
    }

    @Override
    public class_10017 method_55269() {
        return new class_10001();
    }
}
