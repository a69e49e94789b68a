// Stand-in for the game's biome (class_1959), written from the mod's calls: its spawn settings, which
// hold the spawns that BiomeModifications.addSpawn added to the biomes its selector accepts (Fabric API
// applies its modifications as the biomes load).
package net.minecraft;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;

public final class class_1959 {
    private final class_5483 spawnSettings = new class_5483();

    public class_1959(class_5321<class_1959> key, class_5321<class_1937> dimension) {
        BiomeSelectionContext context = new BiomeSelectionContext(key, dimension);
        for (BiomeModifications.SpawnAddition spawn : BiomeModifications.spawns()) {
            if (spawn.selector().test(context)) {
                spawnSettings.add(spawn.group(), new class_5483.class_1964(spawn.type(), spawn.minGroupSize(), spawn.maxGroupSize()), spawn.weight());
            }
        }
    }

    public class_5483 method_30966() {
        return spawnSettings;
    }
}
