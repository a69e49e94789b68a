// Stand-in for the game's equippable component (class_10192): the slot an item is worn in and its equipment asset, written from the mod's calls.
package net.minecraft;

import java.util.Optional;

public final class class_10192 {
    private final class_8051 slot;
    private final Optional<class_5321<Object>> assetId;

    class_10192(class_8051 slot, Optional<class_5321<Object>> assetId) {
        this.slot = slot;
        this.assetId = assetId;
    }

    public Optional<class_5321<Object>> comp_3176() {
        return assetId;
    }
}
