// Stand-in for the game's player inventory (class_1661), written from the mod's calls.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] items = new class_1799[36];
    private int selected;

    public class_1661() {
        Arrays.fill(items, class_1799.field_8037);
    }

    public int method_5439() {
        return items.length;
    }

    public class_1799 method_5438(int slot) {
        return items[slot];
    }

    /** How many of the item the inventory holds in all. */
    public int method_18861(class_1792 item) {
        int count = 0;
        for (class_1799 stack : items) {
            if (!stack.method_7960() && stack.method_7909() == item) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    /** Puts the stack into the first empty slot; false when the inventory is full. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        for (int i = 0; i < items.length; i++) {
            if (items[i].method_7960()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }

    /** Marks the contents as changed; nothing caches them in the stand-in. */
    public void method_5431() {
    }

    class_1799 selectedStack() {
        return items[selected];
    }

    void setSelectedStack(class_1799 stack) {
        items[selected] = stack;
    }

    /** Takes a copy of each stack of the other inventory (how the client's copy follows the server's). */
    public void copyFrom(class_1661 other) {
        for (int i = 0; i < items.length; i++) {
            items[i] = other.items[i].method_7972();
        }
        selected = other.selected;
    }

    void replaceWith(class_1661 other) {
        System.arraycopy(other.items, 0, items, 0, items.length);
        selected = other.selected;
    }
}
