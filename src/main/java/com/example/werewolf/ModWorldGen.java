/*
 * Declares registry keys for the mod's placed ore and plant features and for two biomes. register
 * adds the placed features to biomes through Fabric's BiomeModifications. The keys only name
 * entries, and addFeature refers to each feature by its key. Ores use one generation step and
 * plants use another. Silver and wild garlic go to every overworld biome, while salt, wolfsbane
 * and aconite go only to the biomes listed for each.
 */
package com.example.werewolf;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

public final class ModWorldGen {
    /**
     * Silver has two stone placements, each added separately, so both run in every overworld biome
     * alongside the deepslate placement.
     */
    public static final class_5321<class_6796> SILVER_ORE_STONE_PLACED_1 = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_60655("mythic_moon", "silver_ore_stone_placed_1")
    );
    public static final class_5321<class_6796> SILVER_ORE_STONE_PLACED_2 = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_60655("mythic_moon", "silver_ore_stone_placed_2")
    );
    public static final class_5321<class_6796> SILVER_ORE_DEEPSLATE_PLACED = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_60655("mythic_moon", "silver_ore_deepslate_placed")
    );
    public static final class_5321<class_6796> SALT_ORE_PLACED = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_60655("mythic_moon", "salt_ore_placed")
    );
    public static final class_5321<class_6796> WOLFSBANE_PLACED = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_60655("mythic_moon", "wolfsbane_placed")
    );
    public static final class_5321<class_6796> ACONITE_PLACED = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_60655("mythic_moon", "aconite_placed")
    );
    public static final class_5321<class_6796> WILD_GARLIC_PLACED = class_5321.method_29179(
            class_7924.field_41245,
            class_2960.method_60655("mythic_moon", "wild_garlic_placed")
    );
    /**
     * Keys into the biome registry rather than the placed-feature registry used above. register
     * does not refer to them.
     */
    public static final class_5321<class_1959> CRIMSON_GROVE = class_5321.method_29179(
            class_7924.field_41236,
            class_2960.method_60655("mythic_moon", "crimson_grove")
    );
    public static final class_5321<class_1959> FERAL_WILDERNESS = class_5321.method_29179(
            class_7924.field_41236,
            class_2960.method_60655("mythic_moon", "feral_wilderness")
    );

    private ModWorldGen() {
    }

    /**
     * Each addFeature call pairs a biome selector with a generation step and one placed-feature
     * key.
     */
    public static void register() {
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                SILVER_ORE_STONE_PLACED_1
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                SILVER_ORE_STONE_PLACED_2
        );
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                SILVER_ORE_DEEPSLATE_PLACED
        );
        // Salt goes only to these eight biome keys. Four of them, field_34474, field_35115,
        // field_34470 and field_34472, also appear in the aconite list.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_34474,
                        class_1972.field_35115,
                        class_1972.field_34475,
                        class_1972.field_9419,
                        class_1972.field_34470,
                        class_1972.field_34471,
                        class_1972.field_34472,
                        class_1972.field_28107
                ),
                class_2893.class_2895.field_13176,
                SALT_ORE_PLACED
        );
        // Wolfsbane and aconite use generation step field_13178 instead of the ore step
        // field_13176, and each is limited to its own list of biomes.
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_9451,
                        class_1972.field_9409,
                        class_1972.field_9412,
                        class_1972.field_9475,
                        class_1972.field_9414
                ),
                class_2893.class_2895.field_13178,
                WOLFSBANE_PLACED
        );
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(
                        class_1972.field_9420,
                        class_1972.field_9454,
                        class_1972.field_35113,
                        class_1972.field_35119,
                        class_1972.field_34470,
                        class_1972.field_34472,
                        class_1972.field_35115,
                        class_1972.field_34474,
                        class_1972.field_9453
                ),
                class_2893.class_2895.field_13178,
                ACONITE_PLACED
        );
        // Like silver, wild garlic is added to every overworld biome, but in the plant step.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13178,
                WILD_GARLIC_PLACED
        );
    }
}
