// Stand-in for the game's block entity type (class_2591), written from the mod's calls: a factory and the blocks
// that may hold such an entity.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    private final BiFunction<class_2338, class_2680, ? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    public T create(class_2338 pos, class_2680 state) {
        return factory.apply(pos, state);
    }

    public boolean isValid(class_2680 state) {
        return blocks.contains(state.method_26204());
    }
}
