// Stand-in for the game's loot table (class_52), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    public List<class_55> pools() {
        return pools;
    }

    /**
     * What the table gives: each roll of a pool draws one of its entries by weight and gives one of that entry's item
     * (the entries' functions are not applied: no table dropped so far has any).
     */
    public List<class_1799> roll(class_5819 random) {
        List<class_1799> stacks = new ArrayList<>();
        for (class_55 pool : pools) {
            for (int i = 0; i < pool.rolls().value(); i++) {
                int pick = random.method_43048(pool.entries().stream().mapToInt(class_77::weight).sum());
                for (class_77 entry : pool.entries()) {
                    if ((pick -= entry.weight()) < 0) {
                        stacks.add(new class_1799(entry.item()));
                        break;
                    }
                }
            }
        }
        return stacks;
    }

    /** Builds a table; the loot-table events hand one to their listeners. */
    public static final class Builder {
        private final List<class_55> pools = new ArrayList<>();

        public Builder method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        public class_52 build() {
            return new class_52(pools);
        }
    }
}
