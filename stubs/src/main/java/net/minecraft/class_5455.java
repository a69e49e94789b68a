// Stand-in for the game's registry access (class_5455): the built-in registries plus the per-server ones, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 implements class_7225.class_7874 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        add(class_7923.field_41172);
        add(class_7923.field_41174);
        add(class_7923.field_41175);
        add(class_7923.field_41177);
        add(class_7923.field_41178);
        add(class_7923.field_41181);
        add(class_7923.field_41189);
        add(class_7923.field_41190);
        add(class_7923.field_44687);
        // Loaded from data in the game: enchantments start empty here, the wolf variants hold one per class_9347 key.
        add(new class_2378<>(class_7924.field_41265));
        class_2378<class_9346> wolfVariants = new class_2378<>(class_7924.field_49772);
        for (class_5321<class_9346> key : class_9347.ALL) {
            class_2378.method_39197(wolfVariants, key, new class_9346());
        }
        add(wolfVariants);
    }

    private void add(class_2378<?> registry) {
        registries.put(registry.key(), registry);
    }

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<? extends class_2378<? extends T>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.method_29177());
        }
        return (class_2378<T>) registry;
    }
}
