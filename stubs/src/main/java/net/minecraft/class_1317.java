// Stand-in for the game's spawn placement table (class_1317), written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1317 {
    private static final Map<class_1299<?>, Entry<?>> ENTRIES = new HashMap<>();

    private class_1317() {
    }

    /** Decides whether a natural spawn of the type may happen there. */
    @FunctionalInterface
    public interface SpawnPredicate<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 level, class_3730 reason, class_2338 pos, class_5819 random);
    }

    public record Entry<T extends class_1297>(class_9169 placement, class_2902.class_2903 heightmap, SpawnPredicate<T> predicate) {
    }

    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9169 placement, class_2902.class_2903 heightmap, SpawnPredicate<T> predicate) {
        if (ENTRIES.putIfAbsent(type, new Entry<>(placement, heightmap, predicate)) != null) {
            throw new IllegalStateException("Spawn placement already registered for " + type);
        }
    }

    /** Runs the type's registered check; a type without one may spawn. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean checkSpawn(class_1299<T> type, class_5425 level, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry<T> entry = (Entry<T>) ENTRIES.get(type);
        return entry == null || entry.predicate().test(type, level, reason, pos, random);
    }
}
