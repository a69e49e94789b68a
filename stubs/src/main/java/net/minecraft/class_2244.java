// Stand-in for the game's bed block (class_2244), written from the mod's calls: its state properties.
package net.minecraft;

import java.util.List;

public final class class_2244 {
    public static final Property<class_2350> field_11177 = new Property<>(List.of(class_2350.field_11043,
            class_2350.field_11035, class_2350.field_11034, class_2350.field_11039));
    public static final Property<class_2742> field_9967 = new Property<>(List.of(class_2742.values()));

    private class_2244() {
    }
}
