// Stand-in for the game's lootable container block entity (class_2621), written from the mod's calls: it keeps
// the loot table and seed the mod sets (HunterCastleManager's castle chests).
package net.minecraft;

public class class_2621 extends class_2586 {
    private class_5321<class_52> lootTable;
    private long lootSeed;

    public class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    public void method_11285(class_5321<class_52> lootTable) {
        this.lootTable = lootTable;
    }

    public void method_54866(long seed) {
        this.lootSeed = seed;
    }

    public class_5321<class_52> lootTable() {
        return lootTable;
    }

    public long lootSeed() {
        return lootSeed;
    }
}
