// Stand-in for the game's holder (class_6880): a registry entry's value with its key and tags, written from the mod's calls.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public interface class_6880<T> {
    T comp_349();

    boolean method_40220(class_6862<T> tag);

    boolean method_40225(class_5321<T> key);

    Optional<class_5321<T>> method_40230();

    boolean method_55838(class_6880<T> other);

    /** The registered id as text, or "[unregistered]". */
    String method_55840();

    /** A holder for a value: registered (with a key) by class_2378, or standing alone (key null). */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        private final Set<class_6862<T>> tags = new HashSet<>();

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            return tags.contains(tag);
        }

        /** Puts this entry into a tag (tags come from data; nothing in the mod fills them). */
        public void addTag(class_6862<T> tag) {
            tags.add(tag);
        }

        @Override
        public boolean method_40225(class_5321<T> key) {
            return this.key != null && this.key.equals(key);
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.ofNullable(key);
        }

        @Override
        public boolean method_55838(class_6880<T> other) {
            return other != null && other.comp_349() == value;
        }

        @Override
        public String method_55840() {
            return key != null ? key.method_29177().toString() : "[unregistered]";
        }

        @Override
        public String toString() {
            return "Holder[" + (key != null ? key.method_29177() : "direct") + " = " + value + "]";
        }
    }
}
