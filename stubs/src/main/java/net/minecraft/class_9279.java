// Stand-in for the game's custom data component (class_9279): a compound tag carried by a stack, written from the mod's calls.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    private final class_2487 tag;

    private class_9279(class_2487 tag) {
        this.tag = tag;
    }

    /** A copy of the tag. */
    public class_2487 method_57461() {
        return tag.copy();
    }

    /** Changes the stack's custom data (starting from an empty tag if it has none). */
    public static void method_57452(DataComponentType<class_9279> type, class_1799 stack, Consumer<class_2487> change) {
        class_9279 current = stack.method_58694(type);
        class_2487 tag = current != null ? current.method_57461() : new class_2487();
        change.accept(tag);
        stack.method_57379(type, new class_9279(tag));
    }
}
