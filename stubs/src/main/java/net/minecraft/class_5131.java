// Stand-in for the game's attribute map of one living entity (class_5131), written from the mod's calls.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();

    /** One instance per attribute the entity type carries, at the type's base values. */
    public class_5131(class_5132 defaults) {
        for (Map.Entry<class_6880<class_1320>, Double> entry : defaults.baseValues().entrySet()) {
            instances.put(entry.getKey(), new class_1324(entry.getKey(), entry.getValue()));
        }
    }

    /** The entity's instance of that attribute, or null if the entity does not carry it. */
    public class_1324 method_45329(class_6880<class_1320> attribute) {
        return instances.get(attribute);
    }

    public Collection<class_1324> instances() {
        return instances.values();
    }

    /** Takes over another map's base values and modifiers (a client copy of a server entity). */
    public void copyFrom(class_5131 other) {
        for (class_1324 instance : other.instances()) {
            class_1324 mine = instances.get(instance.attribute());
            if (mine != null) {
                mine.copyFrom(instance);
            }
        }
    }
}
