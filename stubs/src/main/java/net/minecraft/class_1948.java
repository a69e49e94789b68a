// Stand-in for the game's natural spawner (class_1948), written from the mod's calls.
package net.minecraft;

public final class class_1948 {
    private class_1948() {
    }

    // What may spawn of the group at the position: the biome's list (NaturalSpawnerMixin replaces it at HEAD).
    public static class_6012<class_5483.class_1964> mobsAt(class_3218 level, class_5138 structures, class_2794 generator,
            class_1311 group, class_2338 pos, class_6880<class_1959> biome) {
        return biome != null ? biome.comp_349().method_30966().method_31004(group) : class_6012.method_34990();
    }
}
