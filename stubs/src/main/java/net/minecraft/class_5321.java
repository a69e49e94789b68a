// Stand-in for the game's resource key (class_5321): an id inside a named registry, written from the mod's calls.
package net.minecraft;

import java.util.Objects;

public final class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_60656("root");

    private final class_2960 registry;
    private final class_2960 location;

    private class_5321(class_2960 registry, class_2960 location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registryKey, class_2960 id) {
        return new class_5321<>(registryKey.location, id);
    }

    /** The key naming a registry itself (class_7924 holds these). */
    public static <T> class_5321<class_2378<T>> ofRegistry(String path) {
        return new class_5321<>(ROOT, class_2960.method_60656(path));
    }

    public class_2960 method_29177() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> other && registry.equals(other.registry) && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, location);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
