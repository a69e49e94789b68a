// Stand-in for the game's crafting grid input (class_9694), written from the mod's calls.
package net.minecraft;

import java.util.List;

public final class class_9694 implements class_9695 {
    private final List<class_1799> items;

    public class_9694(List<class_1799> items) {
        this.items = List.copyOf(items);
    }

    /** Number of slots. */
    public int method_59983() {
        return items.size();
    }

    public class_1799 method_59984(int slot) {
        return items.get(slot);
    }
}
