// Stand-in for the game's block state property, a type the mod never names (it reaches properties through
// constants such as class_2244.field_11177); written from the mod's calls. Values are listed in order; the first
// is a new state's default.
package net.minecraft;

import java.util.List;

public class Property<T> {
    private final List<T> values;

    public Property(List<T> values) {
        this.values = List.copyOf(values);
    }

    public List<T> values() {
        return values;
    }
}
