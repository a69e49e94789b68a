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
}
