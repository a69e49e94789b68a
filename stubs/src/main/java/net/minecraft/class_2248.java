// Stand-in for the game's block (class_2248), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 extends class_4970 {
    // Every state of every block, by number (method_9507); a state gets its number when first asked.
    private static final List<class_2680> STATE_IDS = new ArrayList<>();

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build();
        this.defaultState = field_10647.method_11664();
    }

    public static int method_9507(class_2680 state) {
        int id = STATE_IDS.indexOf(state);
        if (id < 0) {
            STATE_IDS.add(state);
            id = STATE_IDS.size() - 1;
        }
        return id;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    // The block's item (set when its block item is made), or null.
    public class_1792 method_8389() {
        return class_1747.itemOf(this);
    }

    // Use with an item in hand.
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    // Use with an empty hand.
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    // What breaking the state drops (the game's loot tables are not known here: nothing).
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return List.of();
    }

    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    }

    // Client-side display tick.
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
    }

    // Redstone: whether the block emits a signal, and its signal strengths.
    protected boolean method_9506(class_2680 state) {
        return false;
    }

    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        return 0;
    }

    protected int method_9603(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        return 0;
    }
}
