// Stand-in for Fabric API's LootTableEvents, written from the mod's calls: MODIFY lets listeners add
// to a loot table while it is built.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_52;
import net.minecraft.class_5321;

public final class LootTableEvents {
    private LootTableEvents() {
    }

    public static final Event<Modify> MODIFY = new Event<>(listeners -> (key, tableBuilder, source, registries) -> {
        for (Modify listener : listeners) {
            listener.modifyLootTable(key, tableBuilder, source, registries);
        }
    });

    @FunctionalInterface
    public interface Modify {
        /** registries: the game's registries while loading; the mod does not use it. */
        void modifyLootTable(class_5321<class_52> key, class_52.Builder tableBuilder, LootTableSource source,
                Object registries);
    }
}
