// Stand-in for the game's brewing stand block entity (class_2589), written from the mod's calls: slots 0-2 hold
// bottles, slot 3 the ingredient. The game's brewing recipes are not known here, so by itself it brews nothing;
// BrewingStandBlockEntityMixin adds the mod's recipes at the head of isBrewable, doBrew and canPlaceItem.
package net.minecraft;

import java.util.Set;

public class class_2589 extends class_2586 {
    static final class_2591<class_2589> TYPE = new class_2591<>(class_2589::new, Set.of());

    public class_2589(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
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

    public boolean canPlaceItem(int slot, class_1799 stack) {
        return false;
    }
}
