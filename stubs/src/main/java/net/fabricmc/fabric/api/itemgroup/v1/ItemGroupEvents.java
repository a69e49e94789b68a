// Stand-in for Fabric API's ItemGroupEvents, written from the mod's calls: per creative tab, an
// event whose listeners add entries to the tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> BY_TAB = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> tab) {
        return BY_TAB.computeIfAbsent(tab, key -> new Event<>(listeners -> entries -> {
            for (ModifyEntries listener : listeners) {
                listener.modifyEntries(entries);
            }
        }));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(class_1761.class_7704 entries);
    }
}
