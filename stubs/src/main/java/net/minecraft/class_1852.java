// Stand-in for the game's special crafting recipe (class_1852): a recipe whose matching is code, written from the mod's calls.
package net.minecraft;

import java.util.function.Function;

public abstract class class_1852 implements class_8786<class_9694> {
    private final class_7710 category;

    public class_1852(class_7710 category) {
        this.category = category;
    }

    @Override
    public abstract class_1865<? extends class_1852> method_8119();

    /** What stays in each grid slot after crafting: the items' craft remainders, else empty stacks. */
    public class_2371<class_1799> method_17704(class_9694 input) {
        class_2371<class_1799> remaining = class_2371.ofSize(input.method_59983(), class_1799.field_8037);
        for (int i = 0; i < input.method_59983(); i++) {
            class_1792 remainder = input.method_59984(i).method_7909().craftRemainder();
            if (remainder != null) {
                remaining.set(i, new class_1799(remainder));
            }
        }
        return remaining;
    }

    /** The serializer of a special recipe: it makes the recipe from its category. */
    public static class class_1866<T extends class_1852> implements class_1865<T> {
        private final Function<class_7710, T> factory;

        public class_1866(Function<class_7710, T> factory) {
            this.factory = factory;
        }

        public T create(class_7710 category) {
            return factory.apply(category);
        }
    }
}
