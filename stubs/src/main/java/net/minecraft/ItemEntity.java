// Stand-in for the game's dropped item entity, a type the mod never names (it drops stacks through
// class_1297.method_5775); written from the mod's calls.
package net.minecraft;

public class ItemEntity extends class_1297 {
    private final class_1799 stack;

    ItemEntity(class_1937 level, class_1799 stack) {
        super(null, level);
        this.stack = stack;
    }

    public class_1799 getItem() {
        return stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_11368 input) {
    }

    @Override
    protected void method_5652(class_11372 output) {
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false;
    }
}
