// Stand-in for the game's statistic type, a type the mod reaches only through class_3468's constants and never names; written from the mod's calls.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public final class StatType<T> {
    private final String name;
    private final Map<T, Stat> stats = new IdentityHashMap<>();

    StatType(String name) {
        this.name = name;
    }

    /** The statistic of this type for one value (the same object every time). */
    public Stat method_14956(T value) {
        return stats.computeIfAbsent(value, v -> new Stat(name + ":" + v));
    }
}
