// Stand-in for the game's pointed dripstone block (class_5689), written from the mod's calls: its state properties.
package net.minecraft;

import java.util.List;

public final class class_5689 {
    public static final Property<class_2350> field_28050 = new Property<>(List.of(class_2350.field_11036, class_2350.DOWN));
    public static final Property<class_5691> field_28051 = new Property<>(List.of(class_5691.values()));

    private class_5689() {
    }
}
