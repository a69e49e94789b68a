// Stand-in for the game's crop block (class_2302), written from the mod's calls: a block that ages.
package net.minecraft;

public abstract class class_2302 extends class_2248 {
    public class_2302(class_4970.class_2251 settings) {
        super(settings);
    }

    public abstract class_2758 method_9824();

    public int method_9827() {
        return method_9824().max;
    }

    // Bone meal: one age step.
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        int age = state.method_11654(method_9824());
        if (age < method_9827()) {
            level.method_8652(pos, state.method_11657(method_9824(), age + 1), 2);
        }
    }
}
