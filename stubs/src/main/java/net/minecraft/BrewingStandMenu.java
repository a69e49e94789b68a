// Stand-in for the game's brewing stand menu, a type the mod never names, written from the mod's calls: only its
// ingredient slot, whose check the mod's BrewingStandIngredientSlotMixin hooks ("BrewingStandMenu$IngredientsSlot",
// "mayPlace").
package net.minecraft;

public class BrewingStandMenu {
    /** The slot for the brewing ingredient. */
    public static class IngredientsSlot {
        /** Whether the stack may go into the slot: the game's ingredients are not known here (none). */
        public boolean mayPlace(class_1799 stack) {
            return false;
        }
    }
}
