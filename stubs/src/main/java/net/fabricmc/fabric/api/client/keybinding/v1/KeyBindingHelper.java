// Stand-in for Fabric API's KeyBindingHelper, written from the mod's calls: the key mappings mods
// added, in registration order.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 mapping) {
        for (class_304 other : REGISTERED) {
            if (other.getName().equals(mapping.getName())) {
                throw new IllegalArgumentException("key mapping " + mapping.getName() + " is already registered");
            }
        }
        REGISTERED.add(mapping);
        return mapping;
    }

    public static List<class_304> registered() {
        return Collections.unmodifiableList(REGISTERED);
    }
}
