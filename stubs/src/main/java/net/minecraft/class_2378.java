// Stand-in for the game's registry (class_2378): id <-> value <-> holder maps that the mod registers into, written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_5321<T>, class_6880.class_6883<T>> byKey = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    class_2378(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return method_39197(registry, class_5321.method_29179(registry.key, id), value);
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.register(key, value);
        return value;
    }

    /**
     * Registration is accepted at any time here; the game freezes its registries once they are
     * built, and adding to a frozen one throws an IllegalStateException.
     */
    private void register(class_5321<T> entryKey, T value) {
        if (byKey.containsKey(entryKey)) {
            throw new IllegalStateException("Duplicate registration of " + entryKey.method_29177() + " in " + key.method_29177());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + key.method_29177() + ": " + value);
        }
        class_6880.class_6883<T> holder = new class_6880.class_6883<>(entryKey, value);
        byKey.put(entryKey, holder);
        byValue.put(value, holder);
    }

    /** The id of a registered value, or null. */
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> holder = byValue.get(value);
        return holder != null ? holder.method_40230().get().method_29177() : null;
    }

    /** The registered holder of a value; an unregistered value gets a holder of its own without a key. */
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> holder = byValue.get(value);
        return holder != null ? holder : new class_6880.class_6883<>(null, value);
    }

    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entryKey) {
        return Optional.ofNullable(byKey.get(entryKey));
    }

    public class_6880.class_6883<T> method_46747(class_5321<T> entryKey) {
        return method_46746(entryKey).orElseThrow(() -> new IllegalStateException("Missing " + entryKey.method_29177() + " in " + key.method_29177()));
    }

    /** The value registered under an id, or null. */
    public T get(class_2960 id) {
        class_6880.class_6883<T> holder = byKey.get(class_5321.method_29179(key, id));
        return holder != null ? holder.comp_349() : null;
    }

    public class_5321<? extends class_2378<T>> key() {
        return key;
    }

    @Override
    public Iterator<T> iterator() {
        List<T> values = new ArrayList<>();
        for (class_6880.class_6883<T> holder : byKey.values()) {
            values.add(holder.comp_349());
        }
        return values.iterator();
    }
}
