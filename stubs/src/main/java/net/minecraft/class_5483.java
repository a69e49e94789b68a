// Stand-in for the game's mob spawn settings (class_5483), written from the mod's calls: a biome's spawn list per
// spawn group.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class class_5483 {
    private final Map<class_1311, class_6012<class_1964>> spawners = new EnumMap<>(class_1311.class);

    public class_6012<class_1964> method_31004(class_1311 group) {
        return spawners.getOrDefault(group, class_6012.method_34990());
    }

    /** One more entry in the group's list, with its weight. */
    void add(class_1311 group, class_1964 spawn, int weight) {
        List<class_6010<class_1964>> entries = new ArrayList<>(method_31004(group).method_34994());
        entries.add(new class_6010<>(spawn, weight));
        spawners.put(group, class_6012.method_34988(entries));
    }

    // An entity type spawned in groups of minCount..maxCount.
    public record class_1964(class_1299<?> comp_3488, int minCount, int maxCount) {
    }
}
