// Stand-in for the game's tag key (class_6862): a named group of registry entries, written from the mod's calls.
// The mod never names this type; it reaches it through the tag constants (class_3481, class_3489, class_3486, class_6908).
package net.minecraft;

public record class_6862<T>(class_5321<? extends class_2378<T>> registry, class_2960 id) {
    public static <T> class_6862<T> of(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }
}
