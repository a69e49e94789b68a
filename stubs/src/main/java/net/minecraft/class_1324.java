// Stand-in for the game's attribute instance (class_1324), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private double baseValue;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<class_2960> permanent = new HashSet<>();

    public class_1324(class_6880<class_1320> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public class_6880<class_1320> attribute() {
        return attribute;
    }

    public double method_6201() {
        return baseValue;
    }

    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    public Collection<class_1322> method_6195() {
        return Collections.unmodifiableCollection(modifiers.values());
    }

    public class_1322 method_6199(class_2960 id) {
        return modifiers.get(id);
    }

    public boolean method_6196(class_2960 id) {
        return modifiers.containsKey(id);
    }

    /** Adds a modifier that is saved with the entity; an id already present is an error. */
    public void method_26835(class_1322 modifier) {
        if (modifiers.containsKey(modifier.comp_2447())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute: " + modifier.comp_2447());
        }
        modifiers.put(modifier.comp_2447(), modifier);
        permanent.add(modifier.comp_2447());
    }

    /** Adds a modifier that is not saved, replacing one with the same id. */
    public void method_55696(class_1322 modifier) {
        modifiers.put(modifier.comp_2447(), modifier);
        permanent.remove(modifier.comp_2447());
    }

    public boolean method_6200(class_2960 id) {
        permanent.remove(id);
        return modifiers.remove(id) != null;
    }

    /** Modifiers that are saved with the entity. */
    public Collection<class_1322> permanentModifiers() {
        ArrayList<class_1322> list = new ArrayList<>();
        for (class_1322 modifier : modifiers.values()) {
            if (permanent.contains(modifier.comp_2447())) {
                list.add(modifier);
            }
        }
        return list;
    }

    /** Takes over another instance's base value and modifiers. */
    public void copyFrom(class_1324 other) {
        baseValue = other.baseValue;
        modifiers.clear();
        modifiers.putAll(other.modifiers);
        permanent.clear();
        permanent.addAll(other.permanent);
    }

    /** The value with every modifier applied: base plus additions, then the two kinds of multipliers. */
    public double value() {
        double value = baseValue;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6328) {
                value += modifier.comp_2449();
            }
        }
        double result = value;
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6330) {
                result += value * modifier.comp_2449();
            }
        }
        for (class_1322 modifier : modifiers.values()) {
            if (modifier.operation() == class_1322.class_1323.field_6331) {
                result *= 1.0 + modifier.comp_2449();
            }
        }
        return result;
    }
}
