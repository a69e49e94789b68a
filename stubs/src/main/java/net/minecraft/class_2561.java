// Stand-in for the game's text component (class_2561): literal or translatable text with siblings and a style,
// written from the mod's calls. Components are changed in place by the style/append calls, which return this.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public class_2561 method_27692(class_124 format) {
        style = style.withFormat(format);
        return this;
    }

    public class_2561 method_27694(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_2561 method_27661() {
        class_2561 copy = new class_2561(literal, key, args.clone());
        copy.style = style;
        for (class_2561 sibling : siblings) {
            copy.siblings.add(sibling.method_27661());
        }
        return copy;
    }

    /** The plain text; there is no language data, so translatable text shows its key, as the game does for a missing translation. */
    public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : key);
        for (class_2561 sibling : siblings) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
