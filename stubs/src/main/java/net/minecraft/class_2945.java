// Stand-in for the game's tracked entity data (class_2945), written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> KEY_COUNTS = new HashMap<>();

    private final class_1297 entity;
    private final Map<class_2940<?>, Object> values;

    private class_2945(class_1297 entity, Map<class_2940<?>, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    /** Creates a key for the given owner class; keys of one owner are numbered 0, 1, 2, ... */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, EntityDataSerializer<T> serializer) {
        synchronized (KEY_COUNTS) {
            int id = KEY_COUNTS.merge(owner, 1, Integer::sum) - 1;
            return new class_2940<>(owner, id, serializer);
        }
    }

    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Data key " + key + " was never defined for " + entity.getClass().getName());
        }
        return key.serializer().cast(values.get(key));
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key)) {
            throw new IllegalArgumentException("Data key " + key + " was never defined for " + entity.getClass().getName());
        }
        values.put(key, key.serializer().cast(value));
    }

    /** Takes the values of the keys both hold, as the server's entity data reaches its client copy. */
    public void copyFrom(class_2945 other) {
        for (Map.Entry<class_2940<?>, Object> entry : other.values.entrySet()) {
            values.replace(entry.getKey(), entry.getValue());
        }
    }

    /** The builder handed to an entity's define-synched-data method (method_5693). */
    public static class class_9222 {
        private final class_1297 entity;
        private final Map<class_2940<?>, Object> values = new LinkedHashMap<>();

        class_9222(class_1297 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (values.containsKey(key)) {
                throw new IllegalArgumentException("Data key " + key + " is defined twice for " + entity.getClass().getName());
            }
            values.put(key, key.serializer().cast(value));
            return this;
        }

        class_2945 build() {
            return new class_2945(entity, values);
        }
    }
}
