// Stand-in for the game's natural spawner (class_1948), written from the mod's calls.
package net.minecraft;

public final class class_1948 {
    private class_1948() {
    }

    /** Ticks between two natural spawn rounds. */
    public static final int SPAWN_INTERVAL = 20;
    /** Mobs of one group a level holds at most before that group stops spawning naturally. */
    private static final int GROUP_CAP = 20;

    /**
     * One natural spawn round around a player: for each group under its cap, a spot 24 to 48 blocks away on the
     * surface; one entry of what may spawn there (mobsAt), picked by weight; if its spawn placement check
     * passes, a group of its size spawns there.
     */
    public static void spawnAround(class_3218 level, class_1657 player) {
        class_5819 random = level.method_8409();
        for (class_1311 group : class_1311.values()) {
            long present = level.entities().stream().filter(e -> e.method_5864() != null && e.method_5864().method_5891() == group).count();
            if (present >= GROUP_CAP) {
                continue;
            }
            double angle = random.method_43058() * 2.0 * Math.PI;
            int distance = 24 + random.method_43048(25);
            int x = (int) Math.floor(player.method_23317() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.method_23321() + Math.sin(angle) * distance);
            class_2338 pos = new class_2338(x, level.method_8624(class_2902.class_2903.field_13203, x, z), z);
            class_6012<class_5483.class_1964> list = mobsAt(level, null, null, group, pos, level.method_23753(pos));
            int total = list.method_34994().stream().mapToInt(class_6010::comp_2543).sum();
            if (total <= 0) {
                continue;
            }
            int roll = random.method_43048(total);
            for (class_6010<class_5483.class_1964> entry : list.method_34994()) {
                roll -= entry.comp_2543();
                if (roll < 0) {
                    spawnGroup(level, entry.comp_2542(), pos, random);
                    break;
                }
            }
        }
    }

    private static <T extends class_1297> void spawnGroup(class_3218 level, class_5483.class_1964 data, class_2338 pos, class_5819 random) {
        @SuppressWarnings("unchecked")
        class_1299<T> type = (class_1299<T>) data.comp_3488();
        if (!class_1317.checkSpawn(type, level, class_3730.NATURAL, pos, random)) {
            return;
        }
        int count = data.minCount() + random.method_43048(Math.max(1, data.maxCount() - data.minCount() + 1));
        for (int i = 0; i < count; i++) {
            type.method_5894(level, class_1799.field_8037, null, pos, class_3730.NATURAL, false, false);
        }
    }

    // What may spawn of the group at the position: the biome's list (NaturalSpawnerMixin replaces it at HEAD).
    public static class_6012<class_5483.class_1964> mobsAt(class_3218 level, class_5138 structures, class_2794 generator,
            class_1311 group, class_2338 pos, class_6880<class_1959> biome) {
        return biome != null ? biome.comp_349().method_30966().method_31004(group) : class_6012.method_34990();
    }
}
