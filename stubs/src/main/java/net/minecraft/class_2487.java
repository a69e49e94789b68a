// Stand-in for the game's compound tag (class_2487): named values (numbers, text, compounds), written from the mod's calls.
// Booleans are kept as bytes 0/1, so a boolean can be read back as a number and the other way round.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public class_2487() {
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    /**
     * A null string is stored as is here and then reads back as empty; the game refuses a null
     * string with a NullPointerException.
     */
    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10566(String key, class_2487 value) {
        values.put(key, value);
    }

    public Optional<Boolean> method_10577(String key) {
        return number(key).map(n -> n.doubleValue() != 0);
    }

    public Optional<Integer> method_10550(String key) {
        return number(key).map(Number::intValue);
    }

    public Optional<Float> method_10583(String key) {
        return number(key).map(Number::floatValue);
    }

    public Optional<String> method_10558(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    private Optional<Number> number(String key) {
        return values.get(key) instanceof Number n ? Optional.of(n) : Optional.empty();
    }

    /** A deep copy. */
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2487 c ? c.copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Gives map text such as {count=3} here, not the game's SNBT form {count:3}.
        return values.toString();
    }
}
