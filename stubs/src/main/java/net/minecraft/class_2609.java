// Stand-in for the game's furnace block entity base (class_2609), written from the mod's calls.
package net.minecraft;

public abstract class class_2609 extends class_2586 {
    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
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
