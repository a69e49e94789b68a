/*
 * Checks the world-level features: the blood moon, hunter castles and tents, sleeping by day, and
 * the biome and feature injection. The castle and tent site files under config are written once
 * before any test, before the site manager first reads them. The hunter test then watches both
 * files change as the game ticks. Each test ends by curing both the werewolf and vampire states
 * its commands may have set.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.entity.WerewolfHunterEntity;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.class_1297;
import net.minecraft.class_1322;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_6554;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_8197;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldTest extends GameTest {
    private static final Path CASTLES = Path.of("config", "mythic_moon_castles.txt");
    private static final Path TENTS = Path.of("config", "mythic_moon_tents.txt");

    /** Sites saved by an earlier game, in place before the manager first loads (the first tick that reaches it). */
    @BeforeAll
    static void savedSites() throws Exception {
        Files.createDirectories(CASTLES.getParent());
        // One readable castle and one line that cannot be parsed; the hunter test waits for a
        // rewrite that drops the bad line.
        Files.write(CASTLES, List.of("4000,70,4000", "not a castle"));
        Files.write(TENTS, List.of("4000,64,4100"));
    }

    @AfterEach
    void cure() {
        command("/werewolf cure Player");
        command("/vampire cure Player");
    }

    @Test
    void bloodMoonRisesOnFullMoonNightsAndBuffs() {
        command("/werewolf become Player");
        int day = 1;
        // Sets night (13000) of each day in turn, up to 2400 days, until a blood moon rises. The
        // check inside allows a blood moon only on days divisible by 8.
        for (; day < 8 * 300 && !BloodMoonManager.isBloodMoonActive(); day++) {
            game.overworld.method_29199(day * 24000L + 13000L);
            game.tick();
            assertTrue(!BloodMoonManager.isBloodMoonActive() || day % 8 == 0, "blood moon on day " + day);
        }
        assertTrue(BloodMoonManager.isBloodMoonActive());
        assertTrue(game.clientPayloads.contains(new WerewolfPayloads.BloodMoonPayload(true)));
        game.tick();
        // The health modifier of 4 appears one tick after the blood moon starts.
        assertEquals(4.0, bloodMoonHealth().comp_2449());

        // The loop's day++ runs before the stop check, so day is one past the blood-moon day and
        // this is the next morning. Two ticks end the blood moon and remove the modifier.
        game.overworld.method_29199(day * 24000L + 1000L);
        game.tick(2);
        assertFalse(BloodMoonManager.isBloodMoonActive());
        assertTrue(game.clientPayloads.contains(new WerewolfPayloads.BloodMoonPayload(false)));
        assertNull(bloodMoonHealth());
    }

    private static class_1322 bloodMoonHealth() {
        return game.player.method_5996(class_5134.field_23716).method_6199(class_2960.method_60655("mythic_moon", "bm_ww_health"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void huntersSettleCastlesAndTentsNearThePlayer() throws Exception {
        // Before any site is added, the locate command names the saved castle.
        assertTrue(command("/mythicmoon locatehuntercastle").startsWith("Nearest hunter castle is at 4000, 70, 4000"));

        // Forest-tagged land under every column the manager samples, 6 to 12 chunks from the player.
        ((class_6880.class_6883<class_1959>) game.overworld.method_23753(new class_2338(0, 64, 0))).addTag(class_6908.field_36517);
        for (int cx = -12; cx <= 12; cx++) {
            for (int cz = -12; cz <= 12; cz++) {
                // Picks chunks 6 to 12 chunks out on the longer axis and at most 4 off it on the
                // shorter axis. Each gets a 5 by 5 grid of stone at y 63, spaced 7 around the
                // chunk centre: chunk (6, 0) gets blocks at x 90 to 118.
                if (Math.max(Math.abs(cx), Math.abs(cz)) >= 6 && Math.min(Math.abs(cx), Math.abs(cz)) <= 4) {
                    for (int dx = -14; dx <= 14; dx += 7) {
                        for (int dz = -14; dz <= 14; dz += 7) {
                            game.overworld.method_8652(new class_2338(cx * 16 + 8 + dx, 63, cz * 16 + 8 + dz), class_2246.field_10340.method_9564(), 3);
                        }
                    }
                }
            }
        }
        // Until a castle rewrote its file (dropping the line it could not read) and a tent was added to the other.
        for (int pass = 0; pass < 100 && (Files.readAllLines(CASTLES).contains("not a castle") || Files.readAllLines(TENTS).size() < 2); pass++) {
            String before = Files.readString(CASTLES) + Files.readString(TENTS);
            // Each pass runs 400 ticks, for at most 100 passes.
            game.tick(400);
            List<class_1297> others = new ArrayList<>(game.overworld.entities());
            others.remove(game.player);
            // A pass that changed either file must have a hunter within 250 blocks of the player.
            // All other entities are then discarded so the next pass starts empty.
            if (!before.equals(Files.readString(CASTLES) + Files.readString(TENTS))) {
                assertTrue(others.stream().anyMatch(e -> e instanceof WerewolfHunterEntity && e.method_5739(game.player) < 250));
            }
            others.forEach(class_1297::method_31472);
        }
        List<String> castles = Files.readAllLines(CASTLES);
        // The saved castle is kept and at least one new one was added; the tent file still holds
        // its saved site.
        assertTrue(castles.contains("4000,70,4000") && castles.size() >= 2);
        assertTrue(Files.readAllLines(TENTS).contains("4000,64,4100"));
        String located = command("/mythicmoon locatehuntercastle");
        // The locate command now names a new castle rather than the saved one at 4000; the file's
        // commas become ", " in its message.
        assertTrue(castles.stream().anyMatch(castle -> !castle.startsWith("4000,")
                && located.startsWith("Nearest hunter castle is at " + castle.replace(",", ", "))), located);
    }

    @Test
    void infectedSleepByDay() {
        class_2338 bed = new class_2338(3, 64, 0);
        game.overworld.method_8652(bed, class_2246.field_10120.method_9564(), 3);
        // Time 1000 is daytime. The bed cannot be slept in until the player is a vampire.
        game.overworld.method_29199(1000L);
        game.useOn(bed, class_2350.field_11036);
        assertFalse(game.player.isSleeping());
        command("/vampire become Player");
        game.useOn(bed, class_2350.field_11036);
        assertTrue(game.player.isSleeping());
    }

    @Test
    void biomesAndFeaturesAreInjected() {
        // Each list is the names of the added features, in order, that apply to that biome and
        // dimension; the third biome gets none.
        assertEquals(List.of("silver_ore_stone_placed_1", "silver_ore_stone_placed_2", "silver_ore_deepslate_placed",
                "wolfsbane_placed", "wild_garlic_placed"), features(class_1972.field_9451, class_1937.field_25179));
        assertEquals(List.of("silver_ore_stone_placed_1", "silver_ore_stone_placed_2", "silver_ore_deepslate_placed",
                "salt_ore_placed", "aconite_placed", "wild_garlic_placed"), features(class_1972.field_34470, class_1937.field_25179));
        assertEquals(List.of(), features(class_1972.field_35117, class_1937.field_25180));

        List<class_5321<class_1959>> added = new ArrayList<>();
        // Collects only the biome keys the parameter list adds; FERAL_WILDERNESS is expected
        // twice.
        new class_6554().addBiomes(pair -> added.add(pair.getSecond()));
        assertEquals(List.of(ModWorldGen.FERAL_WILDERNESS, ModWorldGen.FERAL_WILDERNESS), added);
        // Compares the whole biome list of that preset, in order.
        assertEquals(List.of(ModWorldGen.CRIMSON_GROVE, ModWorldGen.FERAL_WILDERNESS), class_8197.class_5305.field_34499.usedBiomes().toList());
    }

    private static List<String> features(class_5321<class_1959> biome, class_5321<class_1937> dimension) {
        // Keeps the registered feature additions whose selector accepts the biome in the
        // dimension, and maps each to the path of its key.
        return BiomeModifications.features().stream()
                .filter(addition -> addition.selector().test(new BiomeSelectionContext(biome, dimension)))
                .map(addition -> addition.feature().method_29177().method_12832()).toList();
    }
}
