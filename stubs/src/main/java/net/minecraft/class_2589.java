// Stand-in for the game's brewing stand block entity (class_2589), written from the mod's calls: slots 0-2 hold
// bottles, slot 3 the ingredient. The game's brewing recipes are not known here, so by itself it brews nothing;
// BrewingStandBlockEntityMixin adds the mod's recipes at the head of isBrewable, doBrew and canPlaceItem.
// Ticking on the server (class_2246.BREWING_STAND), brewable slots start a brew that completes after BREW_TICKS.
package net.minecraft;

import java.util.Set;

public class class_2589 extends class_2586 {
    static final class_2591<class_2589> TYPE = new class_2591<>(class_2589::new, Set.of());
    /** How long a brew takes (fuel is not modelled: the stand always has it). */
    public static final int BREW_TICKS = 400;

    private final class_2371<class_1799> items = class_2371.ofSize(4, class_1799.field_8037);
    private int brewTime;

    public class_2589(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    public class_1799 item(int slot) {
        return items.get(slot);
    }

    /** A stack put into an empty slot (by the player or a hopper): it goes in only where canPlaceItem allows it. */
    public boolean insert(int slot, class_1799 stack) {
        if (!items.get(slot).method_7960() || !canPlaceItem(slot, stack)) {
            return false;
        }
        items.set(slot, stack);
        return true;
    }

    /** One tick: a brew under way counts down (and stops if the slots no longer brew); brewable slots start one. */
    static void serverTick(class_1937 level, class_2338 pos, class_2680 state, class_2589 stand) {
        boolean brewable = isBrewable(null, stand.items);
        if (stand.brewTime > 0) {
            stand.brewTime = brewable ? stand.brewTime - 1 : 0;
            if (brewable && stand.brewTime == 0) {
                doBrew(level, pos, stand.items);
            }
        } else if (brewable) {
            stand.brewTime = BREW_TICKS;
        }
    }

    // Whether the slots hold something to brew.
    static boolean isBrewable(class_1845 brewing, class_2371<class_1799> slots) {
        return false;
    }

    // Brews the bottles with the ingredient, which is used up.
    static void doBrew(class_1937 level, class_2338 pos, class_2371<class_1799> slots) {
        slots.get(3).method_7934(1);
        level.method_20290(1035, pos, 0);
    }

    /** A bottle slot takes a stack holding a potion; the game's ingredients are not known here (none). */
    public boolean canPlaceItem(int slot, class_1799 stack) {
        return slot < 3 && stack.method_58694(class_9334.field_49651) != null;
    }
}
