// Stand-in for the game's bed block (class_2244), written from the mod's calls: its state properties, and its
// use: a server player who uses it tries to sleep in it (class_3222.startSleepInBed, which DaySleepMixin hooks).
package net.minecraft;

import java.util.List;

public class class_2244 extends class_2248 {
    public static final Property<class_2350> field_11177 = new Property<>(List.of(class_2350.field_11043,
            class_2350.field_11035, class_2350.field_11034, class_2350.field_11039));
    public static final Property<class_2742> field_9967 = new Property<>(List.of(class_2742.values()));

    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }

    // Used (with or without an item): the player lies down; a refused sleep fails.
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5811;
        }
        return serverPlayer.startSleepInBed(pos).right().isPresent() ? class_1269.field_5812 : class_1269.field_5814;
    }
}
