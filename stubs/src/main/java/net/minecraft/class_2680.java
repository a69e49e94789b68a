// Stand-in for the game's block state (class_2680), written from the mod's calls: a block with property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final class_2689<class_2248, class_2680> definition;
    private final Map<Property<?>, Object> values;

    class_2680(class_2248 block, class_2689<class_2248, class_2680> definition, Map<Property<?>, Object> values) {
        this.block = block;
        this.definition = definition;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return class_7923.field_41175.method_47983(block).method_40220(tag);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " on a state of " + class_7923.field_41175.method_10221(block));
        }
        return (T) values.get(property);
    }

    /**
     * Setting a property the block does not have adds it to the state in this stub, unlike the
     * game, which throws IllegalArgumentException.
     */
    public <T> class_2680 method_11657(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return definition.state(changed);
    }

    public boolean method_26215() {
        return block.settings.air;
    }

    public boolean method_45474() {
        return block.settings.replaceable;
    }

    // Hardness: the time factor for breaking the block.
    public float method_26214(class_1922 level, class_2338 pos) {
        return block.settings.hardness;
    }

    // Whether the block fills its space for entities.
    public boolean method_26234(class_1922 level, class_2338 pos) {
        return block.settings.collides;
    }

    /**
     * Every non-air block collides as a full cube in this stub, unlike the game, where each block
     * supplies its own shape for its state and position.
     */
    public class_265 method_26220(class_1922 level, class_2338 pos) {
        return block.settings.air ? class_265.EMPTY : class_265.FULL_CUBE;
    }
}
