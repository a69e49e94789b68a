// Stand-in for the game's ladder block (class_2399), written from the mod's calls: its state property.
package net.minecraft;

import java.util.List;

public final class class_2399 {
    public static final Property<class_2350> field_11253 = new Property<>(List.of(class_2350.field_11043,
            class_2350.field_11035, class_2350.field_11034, class_2350.field_11039));

    private class_2399() {
    }
}
