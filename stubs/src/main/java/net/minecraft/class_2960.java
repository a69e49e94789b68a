// Stand-in for the game's resource id (class_2960): a namespace and a path, written from the mod's calls.
package net.minecraft;

import java.util.Objects;

public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = Objects.requireNonNull(namespace);
        this.path = Objects.requireNonNull(path);
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** An id in the "minecraft" namespace. */
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    /** An id as data and options write it: "namespace:path", or a bare path in the "minecraft" namespace (a plain name: the mod never names it). */
    public static class_2960 parse(String id) {
        String[] parts = id.split(":", 2);
        return parts.length == 2 ? method_60655(parts[0], parts[1]) : method_60656(parts[0]);
    }

    public String method_12832() {
        return path;
    }

    public String method_12836() {
        return namespace;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
