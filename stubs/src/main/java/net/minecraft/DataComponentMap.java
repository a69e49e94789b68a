// Stand-in for the game's data component map: the components of an item (its defaults) or of a stack.
// The mod never names this type; it reaches it through class_1792.method_57347 and class_1799.method_57353; written from the mod's calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataComponentMap {
    private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

    DataComponentMap() {
    }

    DataComponentMap(DataComponentMap other) {
        values.putAll(other.values);
    }

    public boolean method_57832(DataComponentType<?> type) {
        return values.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }

    /** Sets (or, for null, removes) a component; returns the previous value. */
    @SuppressWarnings("unchecked")
    <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? values.remove(type) : values.put(type, value));
    }
}
