// Stand-in for the game's item loot entry (class_77): an item with a weight and functions, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_77 {
    private final class_1792 item;
    private int weight = 1;
    private final List<class_141> functions = new ArrayList<>();

    private class_77(class_1792 item) {
        this.item = item;
    }

    public class_1792 item() {
        return item;
    }

    public int weight() {
        return weight;
    }

    public List<class_141> functions() {
        return functions;
    }

    public static class_77 method_411(class_1792 item) {
        return new class_77(item);
    }

    public class_77 method_437(int weight) {
        this.weight = weight;
        return this;
    }

    public class_77 method_438(class_141 function) {
        functions.add(function);
        return this;
    }
}
