/*
 * Registers the mod's entity types in the entity registry under the mythic_moon namespace, then
 * gives the four mob types default attributes, placement predicates and biome spawn entries in
 * registerModEntities. Each public constant is built and registered while the class initializes,
 * so the types exist before registerModEntities can run. The three private predicates decide each
 * natural spawn attempt. Humans and hunters are kept out of the two custom biomes, werewolves
 * depend on WerewolfUtil, and vampires on the day cycle. Each predicate falls back to a vanilla
 * check for everything else.
 */
package com.example.werewolf.entity;

import com.example.werewolf.ModWorldGen;
import com.example.werewolf.WerewolfUtil;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9169;

public class ModEntities {

    private static final class_5321<class_1959> PLAINS = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "plains"));
    private static final class_5321<class_1959> SUNFLOWER_PLAINS = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "sunflower_plains"));
    private static final class_5321<class_1959> BIRCH_FOREST = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "birch_forest"));
    private static final class_5321<class_1959> OLD_GROWTH_BIRCH_FOREST = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "old_growth_birch_forest"));
    private static final class_5321<class_1959> FOREST = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "forest"));
    private static final class_5321<class_1959> FLOWER_FOREST = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "flower_forest"));
    private static final class_5321<class_1959> DARK_FOREST = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "dark_forest"));
    private static final class_5321<class_1959> TAIGA = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "taiga"));
    private static final class_5321<class_1959> SNOWY_TAIGA = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "snowy_taiga"));
    private static final class_5321<class_1959> OLD_GROWTH_PINE_TAIGA = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "old_growth_pine_taiga"));
    private static final class_5321<class_1959> OLD_GROWTH_SPRUCE_TAIGA = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "old_growth_spruce_taiga"));
    private static final class_5321<class_1959> SAVANNA = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "savanna"));
    private static final class_5321<class_1959> SAVANNA_PLATEAU = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "savanna_plateau"));
    private static final class_5321<class_1959> WINDSWEPT_SAVANNA = class_5321.method_29179(class_7924.field_41236, class_2960.method_60655("minecraft", "windswept_savanna"));

    /**
     * The registration identifier is repeated in the key given to method_5905, and every entry
     * below follows the same pattern. The werewolf has the largest box here, 1.4 wide by 2.9 tall,
     * against 0.6 by 1.85 for hunter and vampire. The four mob types use group
     * class_1311.field_6302, the same group their addSpawn entries use.
     */
    public static final class_1299<WerewolfEntity> WEREWOLF = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "werewolf"),
            class_1299.class_1300.method_5903(WerewolfEntity::new, class_1311.field_6302)
                    .method_17687(1.4f, 2.9f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "werewolf")))
    );

    public static final class_1299<WerewolfHunterEntity> WEREWOLF_HUNTER = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "werewolf_hunter"),
            class_1299.class_1300.method_5903(WerewolfHunterEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.85f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "werewolf_hunter")))
    );

    public static final class_1299<VampireEntity> VAMPIRE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "vampire"),
            class_1299.class_1300.method_5903(VampireEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.85f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "vampire")))
    );

    public static final class_1299<HumanEntity> HUMAN = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "human"),
            class_1299.class_1300.method_5903(HumanEntity::new, class_1311.field_6302)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "human")))
    );

    /**
     * The effect entities from here down use group class_1311.field_17715. No addSpawn call in
     * registerModEntities names any of them, so they never enter a biome's natural spawn pool.
     */
    public static final class_1299<BloodWaveEntity> BLOOD_WAVE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "blood_wave"),
            class_1299.class_1300.method_5903(BloodWaveEntity::new, class_1311.field_17715)
                    .method_17687(0.1f, 0.1f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "blood_wave")))
    );

    public static final class_1299<DarkShieldEntity> DARK_SHIELD = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "dark_shield"),
            class_1299.class_1300.method_5903(DarkShieldEntity::new, class_1311.field_17715)
                    .method_17687(0.1f, 0.1f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "dark_shield")))
    );

    public static final class_1299<BloodSpearEntity> BLOOD_SPEAR = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "blood_spear"),
            class_1299.class_1300.method_5903(BloodSpearEntity::new, class_1311.field_17715)
                    .method_17687(1.3f, 1.3f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "blood_spear")))
    );

    public static final class_1299<ParasiticBeamEntity> PARASITIC_BEAM = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "parasitic_beam"),
            class_1299.class_1300.method_5903(ParasiticBeamEntity::new, class_1311.field_17715)
                    .method_17687(0.1f, 0.1f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "parasitic_beam")))
    );

    public static final class_1299<MagicHandEntity> MAGIC_HAND = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "magic_hand"),
            class_1299.class_1300.method_5903(MagicHandEntity::new, class_1311.field_17715)
                    .method_17687(0.6f, 0.6f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "magic_hand")))
    );

    /**
     * Only the garlic bomb and its cloud set the two extra builder values, 4 and 10 here and 10
     * and 20 for the cloud. Every other type keeps the builder's defaults.
     */
    public static final class_1299<ThrownGarlicBombEntity> THROWN_GARLIC_BOMB = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "thrown_garlic_bomb"),
            class_1299.class_1300.method_5903(ThrownGarlicBombEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f)
                    .method_27299(4)
                    .method_27300(10)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "thrown_garlic_bomb")))
    );

    /**
     * Declared with a 0 by 0 box.
     */
    public static final class_1299<GarlicBombCloudEntity> GARLIC_BOMB_CLOUD = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("mythic_moon", "garlic_bomb_cloud"),
            class_1299.class_1300.method_5903(GarlicBombCloudEntity::new, class_1311.field_17715)
                    .method_17687(0.0f, 0.0f)
                    .method_27299(10)
                    .method_27300(20)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("mythic_moon", "garlic_bomb_cloud")))
    );

    /**
     * Default attributes are registered only for the four mob types, each from its own
     * createAttributes. The four effect types get none.
     */
    public static void registerModEntities() {

        FabricDefaultAttributeRegistry.register(WEREWOLF, WerewolfEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(WEREWOLF_HUNTER, WerewolfHunterEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(VAMPIRE, VampireEntity.createAttributes());
        FabricDefaultAttributeRegistry.register(HUMAN, HumanEntity.createAttributes());

        // All four placement predicates share the same location type and heightmap and differ only
        // in the check method. Hunter and human both use humanSpawnCheck.
        class_1317.method_20637(
                WEREWOLF,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                ModEntities::werewolfSpawnCheck
        );

        class_1317.method_20637(
                VAMPIRE,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                ModEntities::nightMonsterCheck
        );

        class_1317.method_20637(
                WEREWOLF_HUNTER,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                ModEntities::humanSpawnCheck
        );

        class_1317.method_20637(
                HUMAN,
                class_9169.field_48745,
                class_2902.class_2903.field_13203,
                ModEntities::humanSpawnCheck
        );

        // addSpawn takes a weight, then a minimum and maximum group size. Entries with overlapping
        // selectors stack as separate pool entries. For example, a biome matched by both the
        // overworld selector and the two-key selector below carries werewolf entries of weight 8
        // and 15, 23 in total. Every attempt is still filtered by the placement predicate
        // registered above.
        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                class_1311.field_6302,
                WEREWOLF_HUNTER,
                3,
                2,
                3
        );

        // This is the heaviest werewolf entry, weight 75 in groups of 2 to 4. werewolfSpawnCheck
        // still rejects every attempt while WerewolfUtil reports werewolves inactive.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(ModWorldGen.FERAL_WILDERNESS),
                class_1311.field_6302,
                WEREWOLF,
                75,
                2,
                4
        );

        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                class_1311.field_6302,
                WEREWOLF,
                8,
                1,
                2
        );

        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(class_1972.field_9454, class_1972.field_35117),
                class_1311.field_6302,
                WEREWOLF,
                15,
                1,
                2
        );

        // Vampires get weight 70 in groups of 1 to 3 here, plus a weight-8 overworld-wide entry
        // below. nightMonsterCheck filters both.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(ModWorldGen.CRIMSON_GROVE),
                class_1311.field_6302,
                VAMPIRE,
                70,
                1,
                3
        );

        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                class_1311.field_6302,
                VAMPIRE,
                8,
                1,
                2
        );

        // This entry covers the whole Overworld, but humanSpawnCheck rejects attempts in
        // FERAL_WILDERNESS and CRIMSON_GROVE, so those biomes produce no humans from it.
        BiomeModifications.addSpawn(
                BiomeSelectors.foundInOverworld(),
                class_1311.field_6302,
                HUMAN,
                6,
                1,
                2
        );
    }

    /**
     * Rejects any attempt in the dimension keyed class_1937.field_25181, then any position whose
     * biome is FERAL_WILDERNESS or CRIMSON_GROVE. Otherwise it defers to class_1308.method_20636.
     * The hunter and human spawn entries are overworld-wide, so this check is what keeps both
     * types out of the two custom biomes.
     */
    private static <T extends class_1308> boolean humanSpawnCheck(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        if (world.method_8410().method_27983() == class_1937.field_25181) {
            return false;
        }

        // A biome entry with no registry key becomes null through orElse. Such a position skips
        // the biome test instead of failing.
        class_5321<class_1959> biomeKey = world.method_23753(pos).method_40230().orElse(null);

        if (biomeKey != null) {
            if (biomeKey.equals(ModWorldGen.FERAL_WILDERNESS) || biomeKey.equals(ModWorldGen.CRIMSON_GROVE)) {
                return false;
            }
        }

        // The other two predicates use class_1588.method_20680, but this one defers to a different
        // vanilla check.
        return class_1308.method_20636(type, world, spawnReason, pos, random);
    }

    /**
     * Only the WerewolfUtil gate is added here. While it returns false, every natural werewolf
     * attempt fails in every biome, whatever its weight. Otherwise the vanilla hostile check
     * decides.
     */
    private static <T extends class_1588> boolean werewolfSpawnCheck(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        if (!WerewolfUtil.isWerewolfActive(world.method_8410())) {
            return false;
        }

        return class_1588.method_20680(type, world, spawnReason, pos, random);
    }

    private static <T extends class_1588> boolean nightMonsterCheck(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
        // The time window is enforced only when this dimension-type flag is true. Elsewhere only
        // the vanilla check applies.
        if (world.method_8410().method_8597().comp_642()) {
            // Reduces the time to a position in a 24000-tick cycle. For example, 30000 gives 6000,
            // which lies in 100..12999, so the spawn is rejected. 37000 gives 13000 and 24050
            // gives 50, and both go on to the vanilla check.
            long tod = world.method_8410().method_8532() % 24000L;
            if (tod >= 100L && tod < 13000L) {
                return false;
            }
        }

        return class_1588.method_20680(type, world, spawnReason, pos, random);
    }
}
