// Stand-in for the game's state definition (class_2689), written from the mod's calls: an owner's properties
// and its states, one object per combination of values (so states compare with ==).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Object>, S> states = new HashMap<>();

    class_2689(O owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
    }

    // The state with every property at its default (first) value.
    public S method_11664() {
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.values().get(0));
        }
        return state(values);
    }

    // The one state with these values (a property outside the definition is kept as given).
    @SuppressWarnings("unchecked")
    S state(Map<Property<?>, Object> values) {
        Map<Property<?>, Object> key = Map.copyOf(values);
        return states.computeIfAbsent(key, k -> (S) new class_2680((class_2248) owner, (class_2689<class_2248, class_2680>) this, k));
    }

    public static class class_2690<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        class_2690(O owner) {
            this.owner = owner;
        }

        public class_2690<O, S> method_11667(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        class_2689<O, S> build() {
            return new class_2689<>(owner, properties);
        }
    }
}
