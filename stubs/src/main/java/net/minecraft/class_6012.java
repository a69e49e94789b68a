// Stand-in for the game's weighted list (class_6012), written from the mod's calls.
package net.minecraft;

import java.util.List;

/**
 * Unlike the game's, draws no random entry by weight.
 */
public final class class_6012<E> {
    private final List<class_6010<E>> entries;

    private class_6012(List<class_6010<E>> entries) {
        this.entries = List.copyOf(entries);
    }

    public static <E> class_6012<E> method_34988(List<class_6010<E>> entries) {
        return new class_6012<>(entries);
    }

    public static <E> class_6012<E> method_34990() {
        return new class_6012<>(List.of());
    }

    public boolean method_34993() {
        return entries.isEmpty();
    }

    public List<class_6010<E>> method_34994() {
        return entries;
    }
}
