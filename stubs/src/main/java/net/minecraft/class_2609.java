// Stand-in for the game's furnace block entity base (class_2609), written from the mod's calls.
package net.minecraft;

public abstract class class_2609 extends class_2586 {
    /** The furnace (class_2246.FURNACE). */
    static final class_2591<class_2609> FURNACE = new class_2591<>((pos, state) -> new class_2609(class_2609.FURNACE, pos, state) {
    }, java.util.Set.of());
    /** How long a smelt takes when the recipe gives no cooking time (fuel is not modelled: the furnace always burns). */
    public static final int SMELT_TICKS = 200;

    // Slot 0 the input, 2 the output (1, the fuel, stays empty).
    private final class_2371<class_1799> items = class_2371.ofSize(3, class_1799.field_8037);
    private int cookTime;

    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public class_1799 item(int slot) {
        return items.get(slot);
    }

    /** A stack put into the input slot (by the player or a hopper) while it is empty. */
    public boolean insert(class_1799 stack) {
        if (!items.get(0).method_7960()) {
            return false;
        }
        items.set(0, stack);
        return true;
    }

    /**
     * One tick: while the input has a smelting recipe of the server's, it cooks; after the recipe's cooking time one
     * smelts.
     */
    static void serverTick(class_1937 level, class_2338 pos, class_2680 state, class_2609 furnace) {
        // The recipe's input is the slot's own stack, which burn uses up.
        class_9696 input = new class_9696(furnace.items.get(0));
        class_8786<class_9696> recipe = input.comp_2676().method_7960() || !(level instanceof class_3218 server) ? null
                : server.method_8503().recipes().smelting(input, level).orElse(null);
        if (recipe == null) {
            furnace.cookTime = 0;
        } else if (++furnace.cookTime
                >= (recipe instanceof RecipeManager.Smelting smelting ? smelting.cookingTime() : SMELT_TICKS)) {
            furnace.cookTime = 0;
            burn(level.method_30349(), recipe, input, furnace.items, 64);
        }
    }

    // One smelt: the recipe's result goes to the output slot (2) and one input (slot 0) is used up; false if the
    // input is empty or the output slot cannot take the result.
    static boolean burn(class_5455 registries, class_8786<?> recipe, class_9696 input, class_2371<class_1799> items,
            int maxStackSize) {
        class_1799 in = items.get(0);
        if (recipe == null || in.method_7960()) {
            return false;
        }
        class_1799 result = recipe.method_8116(input, registries);
        class_1799 out = items.get(2);
        if (out.method_7960()) {
            items.set(2, result.method_7972());
        } else if (out.method_31574(result.method_7909()) && out.method_7947() + result.method_7947() <= maxStackSize) {
            out.method_7939(out.method_7947() + result.method_7947());
        } else {
            return false;
        }
        in.method_7934(1);
        return true;
    }
}
