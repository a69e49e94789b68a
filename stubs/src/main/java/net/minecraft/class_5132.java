// Stand-in for the game's attribute defaults of an entity type (class_5132), written from the mod's calls.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    private class_5132(Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public Map<class_6880<class_1320>, Double> baseValues() {
        return baseValues;
    }

    /** Collects attributes and base values; build() fixes them. */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> baseValues = new LinkedHashMap<>();

        /** Every attribute of class_5134 at its own default. */
        public static class_5133 allAttributes() {
            class_5133 builder = new class_5133();
            for (class_6880<class_1320> attribute : class_5134.all()) {
                builder.method_26868(attribute, attribute.comp_349().method_6169());
            }
            return builder;
        }

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public class_5132 build() {
            return new class_5132(baseValues);
        }
    }
}
