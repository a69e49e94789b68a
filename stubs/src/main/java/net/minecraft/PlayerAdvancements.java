// Stand-in for the game's per-player advancement progress, a type the mod reaches only through
// class_3222.method_14236() and never names; written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayerAdvancements {
    private final Map<class_8779, Set<String>> awarded = new HashMap<>();

    /** Grants one criterion of the advancement; false when it was already granted. */
    public boolean method_12878(class_8779 advancement, String criterion) {
        return awarded.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion);
    }
}
