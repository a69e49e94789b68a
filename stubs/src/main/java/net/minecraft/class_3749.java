// Stand-in for the game's lantern block (class_3749), written from the mod's calls: its state property.
package net.minecraft;

import java.util.List;

public final class class_3749 {
    public static final Property<Boolean> field_16545 = new Property<>(List.of(false, true));

    private class_3749() {
    }
}
