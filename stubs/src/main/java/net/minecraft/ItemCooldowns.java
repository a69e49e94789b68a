// Stand-in for the game's item cooldowns, a type the mod reaches only through
// class_1657.method_7357() and never names; written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Cooldowns by item id, counted down once per player tick. */
public class ItemCooldowns {
    private final Map<class_2960, Integer> remaining = new HashMap<>();

    public void method_62835(class_1799 stack, int ticks) {
        remaining.put(class_7923.field_41178.method_10221(stack.method_7909()), ticks);
    }

    public void method_7900(class_2960 id) {
        remaining.remove(id);
    }

    void tick() {
        remaining.replaceAll((id, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
