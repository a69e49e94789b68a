// Stand-in for Fabric API's loot table source, a type the mod reaches only as LootTableEvents.MODIFY's
// third lambda parameter and never names: whether a table is the game's/a mod's own or a data pack's.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    BUILTIN,
    DATA_PACK;

    public boolean isBuiltin() {
        return this == BUILTIN;
    }
}
