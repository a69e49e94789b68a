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
