/*
 * Builds hunter camps in the world and remembers where they are. Every 400 server ticks, tick
 * picks random chunks 6 to 12 chunks from each player whose level matches class_1937.field_25179.
 * In one of them it may build either a full castle or a lone tent, and it places at most one
 * structure per pass. A castle is a fence ring, a keep, one or two tents, a small farm and 10 to
 * 15 hunters; a lone tent gets 2 or 3 hunters. Castle centres and lone-tent centres are kept in
 * two static sets that are read from text files under config when the class loads and rewritten
 * after each placement. getNearestCastle and isInsideCastle answer queries from the saved castle
 * set or by probing the world for field_9975, the block the keep uses for floors, upper wall rows,
 * roof and spire.
 */
package com.example.werewolf;

import com.example.werewolf.entity.ModEntities;
import com.example.werewolf.entity.WerewolfHunterEntity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_10730;
import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_1498;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2399;
import net.minecraft.class_2555;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3749;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6908;
import net.minecraft.server.MinecraftServer;

/**
 * Static-only holder: the private constructor prevents instances, and every field and method is
 * static, so all callers share the same sets.
 */
public final class HunterCastleManager {
    /**
     * tick runs its body only when the server tick count modulo this value is 37. For example tick
     * 437 runs and tick 400 does not, giving one pass every 400 ticks.
     */
    private static final int CHECK_INTERVAL_TICKS = 400;
    private static final int NATURAL_CHANCE_PER_CHECKED_CHUNK = 60;
    /**
     * Radius of the castle fence ring and of the castle hunters' base. It also positions castle
     * tents at BASE_RADIUS - 11 = 14 blocks east and west of the centre, inside the ring.
     */
    private static final int BASE_RADIUS = 25;

    /**
     * Packed chunk keys from class_1923.method_8331. A key is added only when a castle or tent was
     * actually placed there, so a chunk that failed its roll or checks can be tried again on a
     * later pass. The set is not saved and starts empty after each restart.
     */
    private static final Set<Long> CHECKED_CHUNKS = new HashSet<>();
    /**
     * Castle centres, both natural and forced. Kept in sync with config/mythic_moon_castles.txt by
     * saveCastleLocations after each castle.
     */
    private static final Set<class_2338> CASTLE_LOCATIONS = new HashSet<>();
    /**
     * Centres of natural tents only; tents built around a castle are not added. canPlaceTent
     * counts these to limit how many tents appear close together.
     */
    private static final Set<class_2338> TENT_LOCATIONS = new HashSet<>();
    private static final class_2248[] BED_BLOCKS = new class_2248[] {
            class_2246.field_10120,
            class_2246.field_10410,
            class_2246.field_10230,
            class_2246.field_10621,
            class_2246.field_10356,
            class_2246.field_10180,
            class_2246.field_10610,
            class_2246.field_10141,
            class_2246.field_10326,
            class_2246.field_10109,
            class_2246.field_10527,
            class_2246.field_10288,
            class_2246.field_10561,
            class_2246.field_10069,
            class_2246.field_10461
    };

    static {
        // Runs once when the class initialises, so both sets hold the saved positions before the
        // first tick or query.
        loadCastleLocations();
        loadTentLocations();
    }

    private HunterCastleManager() {
    }

    /**
     * Called with the server each tick; nearly all calls return at once through the interval
     * check.
     */
    public static void tick(MinecraftServer server) {
        if (server.method_3780() % CHECK_INTERVAL_TICKS != 37) {
            return;
        }

        // Players are handled in turn, but one successful placement returns from the whole method,
        // so later players get no candidates in that pass.
        for (class_3222 player : server.method_3760().method_14571()) {
            // Skips players whose level is not a class_3218, or whose level method_27983 differs
            // from class_1937.field_25179. The pattern also binds level for the rest of the loop.
            if (!((Object) player.method_51469() instanceof class_3218 level) || level.method_27983() != class_1937.field_25179) {
                continue;
            }

            // The level's own class_5819 drives every roll here and is passed down, so structure
            // layout, loot seeds and hunter counts all draw from it.
            class_5819 random = level.method_8409();
            class_1923 playerChunk = player.method_31476();
            // Fifteen candidate chunks per player per pass. One axis is offset 6 to 12 chunks and
            // the other −4 to 4, and a coin toss picks which axis gets which. Example: distance 9,
            // lateral −2, signX +1, signZ −1 gives (px+9, pz+2). Because lateral is already
            // signed, signZ only mirrors it.
            for (int i = 0; i < 15; i++) {
                int distance = 6 + random.method_43048(7);
                int lateral = random.method_43048(9) - 4;
                int signX = random.method_43056() ? 1 : -1;
                int signZ = random.method_43056() ? 1 : -1;
                int chunkX = playerChunk.field_9181 + distance * signX;
                int chunkZ = playerChunk.field_9180 + lateral * signZ;
                // A coin toss swaps the two offsets: here the lateral value moves X and the
                // distance moves Z. Candidates therefore fall in four bands, one on each side of
                // the player.
                if (random.method_43056()) {
                    chunkX = playerChunk.field_9181 + lateral * signX;
                    chunkZ = playerChunk.field_9180 + distance * signZ;
                }

                // Chunks already holding a placed structure are skipped. Only chunks where
                // placement succeeded are in the set.
                long key = class_1923.method_8331(chunkX, chunkZ);
                if (CHECKED_CHUNKS.contains(key)) {
                    continue;
                }

                // The rolls are made per candidate chunk. A castle wins with 1 chance in 60.
                // Otherwise a tent wins with 1 in 15, which is about 59/60 × 1/15 ≈ 6.6% overall.
                final int CHANCE_CASTLE = 60;
                final int CHANCE_TENT = 15;

                if (random.method_43048(CHANCE_CASTLE) == 0) {
                    class_2338 center = surfaceCenter(level, chunkX, chunkZ);
                    // If the site checks fail, the chunk is not marked and the loop goes on to the
                    // next candidate. The surface lookup runs only after the roll succeeds.
                    if (canNaturallyPlace(level, center)) {
                        placeCastle(level, center, random);
                        CHECKED_CHUNKS.add(key);
                        return; // Only place one per check
                    }
                } else if (random.method_43048(CHANCE_TENT) == 0) {
                    class_2338 center = surfaceCenter(level, chunkX, chunkZ);
                    if (canPlaceTent(level, center)) {
                        placeNaturalTent(level, center, random);
                        CHECKED_CHUNKS.add(key);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds a castle at the caller's column with no biome, terrain, spacing or chunk checks. It
     * returns false only when the player's level is not a class_3218.
     */
    public static boolean forcePlaceAt(class_3222 player) {
        if (!((Object) player.method_51469() instanceof class_3218 level)) {
            return false;
        }

        // Y comes from the surface height at the player's X and Z, not from the player's own Y, so
        // the castle sits on the ground even if the player is flying or underground.
        class_2338 center = new class_2338(player.method_31477(), surfaceY(level, player.method_31477(), player.method_31479()), player.method_31479());
        placeCastle(level, center, level.method_8409());
        return true;
    }

    /**
     * Shifting the chunk coordinate left by 4 gives its first block, and +8 gives the middle.
     * Example: chunk −3 gives −48 + 8 = −40. Natural castles are therefore always centred on a
     * chunk centre column.
     */
    private static class_2338 surfaceCenter(class_3218 level, int chunkX, int chunkZ) {
        int x = (chunkX << 4) + 8;
        int z = (chunkZ << 4) + 8;
        return new class_2338(x, surfaceY(level, x, z), z);
    }

    /**
     * Every ground height in this class comes from method_8624 with heightmap field_13203.
     * Structures are placed relative to that value.
     */
    private static int surfaceY(class_3218 level, int x, int z) {
        return level.method_8624(class_2902.class_2903.field_13203, x, z);
    }

    /**
     * Accepts a site only when all three checks pass. First, the biome carries tag field_36517 or
     * field_36515. Second, no WerewolfHunterEntity is within a box grown by 96 blocks each way.
     * Third, the ground is firm and level enough.
     */
    private static boolean canNaturallyPlace(class_3218 level, class_2338 center) {
        if (!level.method_23753(center).method_40220(class_6908.field_36517) && !level.method_23753(center).method_40220(class_6908.field_36515)) {
            return false;
        }
        if (!level.method_18467(WerewolfHunterEntity.class, new class_238(center).method_1014(96.0)).isEmpty()) {
            return false;
        }

        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        // Samples a 5 × 5 grid at offsets −14, −7, 0, 7 and 14 on each axis, giving 25 columns
        // across the keep and much of the inner ring.
        for (int dx = -14; dx <= 14; dx += 7) {
            for (int dz = -14; dz <= 14; dz += 7) {
                int y = surfaceY(level, center.method_10263() + dx, center.method_10260() + dz);
                class_2338 ground = new class_2338(center.method_10263() + dx, y - 1, center.method_10260() + dz);
                // Checks the block under each sampled surface. Its fluid state must satisfy
                // method_15769, and its block state must not satisfy method_26215. Either failure
                // rejects the whole site at once.
                if (!level.method_8316(ground).method_15769() || level.method_8320(ground).method_26215()) {
                    return false;
                }
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        // The tallest and lowest samples may differ by at most 12. Example: heights 64 to 76 pass,
        // and 64 to 77 fail.
        return maxY - minY <= 12;
    }

    /**
     * Order matters. The fence and keep each clear their own space before building. Tents and the
     * farm are placed after the keep's clearing so it cannot remove them. Hunters spawn last so
     * their heights are read from the finished blocks. The centre is recorded and saved only after
     * everything is built.
     */
    private static void placeCastle(class_3218 level, class_2338 center, class_5819 random) {
        buildFenceRing(level, center);
        buildKeep(level, center, random);
        spawnTentsOutside(level, center, random);
        buildAnimalFarm(level, center, random);
        spawnHunters(level, center, random);
        CASTLE_LOCATIONS.add(center);
        saveCastleLocations();
    }

    private static void buildFenceRing(class_3218 level, class_2338 center) {
        class_2680 fence = class_2246.field_10620.method_9564();
        Set<class_2338> placed = new HashSet<>();
        // Steps 180 times at 2° each around a 25-block circle. Rounding maps several angles to the
        // same cell, and the placed set stops a cell from being cleared and fenced twice. Example:
        // i = 0 gives (x + 25, z).
        for (int i = 0; i < 180; i++) {
            double angle = Math.PI * 2.0 * i / 180.0;
            int x = center.method_10263() + (int) Math.round(Math.cos(angle) * BASE_RADIUS);
            int z = center.method_10260() + (int) Math.round(Math.sin(angle) * BASE_RADIUS);
            int y = surfaceY(level, x, z);
            class_2338 pos = new class_2338(x, y, z);
            // Each post uses the surface height of its own column, so the ring follows the
            // terrain. Two blocks are cleared before the field_10620 block is set at the lower
            // one.
            if (placed.add(pos)) {
                clearColumn(level, pos, 2);
                level.method_8652(pos, fence, 3);
            }
        }
    }

    /**
     * Builds a round tower of radius 5 on the centre. Floors sit at +0, +5, +10 and +15, walls
     * fill each 4-block gap, the roof is at +20, a ring is at +22 and the spire runs from +23 to
     * +27. A ladder column runs through the floors, and two loot chests are placed inside.
     */
    private static void buildKeep(class_3218 level, class_2338 center, class_5819 random) {
        final int baseY = center.method_10264();
        class_2680 floor = class_2246.field_9975.method_9564();
        // The upper wall row uses field_9975, the same block as the floors and roof. That row is
        // among the blocks isInsideCastle and getNearestCastle detect.
        class_2680 wallPlanks = class_2246.field_9975.method_9564();
        class_2680 oakPlanks = class_2246.field_10161.method_9564();
        class_2680 log = class_2246.field_10037.method_9564();
        class_2680 strippedLog = class_2246.field_10436.method_9564();
        class_2680 oakLog = class_2246.field_10431.method_9564();
        class_2680 glass = class_2246.field_10020.method_9564();
        
        int radius = 5;
        // 清理塔楼周围的区域
        for (int dx = -radius-2; dx <= radius+2; dx++) {
            // Clears a disc of radius 7 from +1 up to +28, which covers the spire top at +27. The
            // +0 level is not cleared because the ground floor replaces it.
            for (int dz = -radius-2; dz <= radius+2; dz++) {
                if (dx*dx + dz*dz <= (radius+2)*(radius+2)) {
                    // 从地面上一格开始向上清理 28 格
                    clearColumn(level, center.method_10069(dx, 1, dz), 28);
                }
            }
        }
        
        // 四层圆形地板，每层相隔 5 格
        int[] floorYs = new int[] {0, 5, 10, 15};
        // Floors are written before the walls and ladder, and later steps overwrite some of their
        // cells.
        for (int i = 0; i < floorYs.length; i++) {
            int h = floorYs[i];
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx*dx + dz*dz <= radius*radius) {
                        level.method_8652(center.method_10069(dx, h, dz), floor, 3);
                    }
                }
            }
        }

        // Each story has its floor at story × 5 and walls from floorY + 1 to floorY + 4. The top
        // story's walls end at +19, just under the +20 roof.
        for (int story = 0; story < 4; story++) {
            int floorY = story * 5;
            
            // 从地板向上 4 格的圆形外墙
            for (int dy = 1; dy <= 4; dy++) {
                // 让墙壁多样化
                class_2680 currentWallBlock;
                // The random roll happens once per row, not per block, so each of the two lower
                // rows is a single choice of field_10037, field_10431 or field_10436 all the way
                // round.
                if (dy == 1 || dy == 2) {
                    // 多样化的原木
                    int logRoll = random.method_43048(3);
                    currentWallBlock = logRoll == 0 ? log : (logRoll == 1 ? oakLog : strippedLog);
                } else if (dy == 3) {
                    currentWallBlock = oakPlanks;
                } else {
                    currentWallBlock = wallPlanks;
                }

                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        int distSq = dx*dx + dz*dz;
                        // A cell is wall when it lies inside the disc and at least one of its four
                        // neighbours lies outside. Example with radius 5: (4,3) has 25 ≤ 25 and
                        // its neighbour (5,3) has 34 > 25, so it is wall. (3,3) has neighbours at
                        // 25 and 25, neither > 25, so it is interior.
                        boolean isBorder = distSq <= radius*radius &&
                            ((dx-1)*(dx-1) + dz*dz > radius*radius ||
                             (dx+1)*(dx+1) + dz*dz > radius*radius ||
                             dx*dx + (dz-1)*(dz-1) > radius*radius ||
                             dx*dx + (dz+1)*(dz+1) > radius*radius);
                        
                        if (isBorder) {
                            // 在底层南侧留出门口
                            boolean isDoorway = (story == 0 && dz == radius && Math.abs(dx) <= 1);
                            
                            // At radius 5 the cells (±1,5) lie outside the disc, so the only
                            // skipped cell is (0,5). That leaves an opening one block wide and
                            // four blocks tall on the ground story.
                            if (!isDoorway) {
                                level.method_8652(center.method_10069(dx, floorY + dy, dz), currentWallBlock, 3);
                            }
                        }
                    }
                }
            }
            
            // 每层天花板下挂一盏灯笼，四面墙内侧各放一个朝外的挂件
            level.method_8652(center.method_10069(0, floorY + 4, 0), class_2246.field_16541.method_9564().method_11657(class_3749.field_16545, true), 3);

            // These four field_10099 blocks sit one row under the next floor, at (1,±3) and
            // (±4,0), just inside the wall ring. Each has class_2555.field_11731 set to its own
            // direction.
            level.method_8652(center.method_10069(1, floorY + 3, radius - 2), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11043), 3); // 南
            level.method_8652(center.method_10069(1, floorY + 3, -radius + 2), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11035), 3); // 北
            level.method_8652(center.method_10069(radius - 1, floorY + 3, 0), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11039), 3); // 东
            level.method_8652(center.method_10069(-radius + 1, floorY + 3, 0), class_2246.field_10099.method_9564().method_11657(class_2555.field_11731, class_2350.field_11034), 3); // 西
        }
        
        // 屋顶位于 Y = 20
        for (int dx = -radius; dx <= radius; dx++) {
            // The roof disc at +20 closes the top story. The ladder opening cut later is its only
            // gap.
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx*dx + dz*dz <= radius*radius) {
                    level.method_8652(center.method_10069(dx, 20, dz), class_2246.field_9975.method_9564(), 3);
                }
            }
        }
        
        // Places a ring at +22 on cells with 16 < d² ≤ 36, so it reaches one block past the wall.
        // Example: (4,0) = 16 is skipped, while (5,0) = 25 and (6,0) = 36 are placed. +21 is left
        // empty from the earlier clearing.
        for (int dx = -radius-1; dx <= radius+1; dx++) {
            for (int dz = -radius-1; dz <= radius+1; dz++) {
                int distSq = dx*dx + dz*dz;
                if (distSq > (radius-1)*(radius-1) && distSq <= (radius+1)*(radius+1)) {
                    level.method_8652(center.method_10069(dx, 22, dz), class_2246.field_10071.method_9564(), 3);
                }
            }
        }
        
        // 尖顶，占第 23 至 27 层
        for (int dx = -3; dx <= 3; dx++) {
            // Places a disc of radius 3 at +23 as the spire's base.
            for (int dz = -3; dz <= 3; dz++) {
                int distSq = dx*dx + dz*dz;
                if (distSq <= 9) {
                    level.method_8652(center.method_10069(dx, 23, dz), class_2246.field_9975.method_9564(), 3);
                }
            }
        }
        // Places a ring at +24 on cells with 4 < d² ≤ 12. Example: (2,1) = 5 is placed, while
        // (2,0) = 4 and (3,2) = 13 are not.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                int distSq = dx*dx + dz*dz;
                if (distSq > 4 && distSq <= 12) {
                    level.method_8652(center.method_10069(dx, 24, dz), class_2246.field_10071.method_9564(), 3);
                }
            }
        }
        // A single column from +25 to +27 tops the spire: field_9975 first, then two field_10020
        // blocks.
        level.method_8652(center.method_10069(0, 25, 0), class_2246.field_9975.method_9564(), 3);
        level.method_8652(center.method_10069(0, 26, 0), class_2246.field_10020.method_9564(), 3);
        level.method_8652(center.method_10069(0, 27, 0), class_2246.field_10020.method_9564(), 3);

        // 北墙内侧贯穿各层的梯子
        for (int h = 1; h <= 20; h++) {
            // The ladder runs at (0,−4), an interior cell just inside the wall cell (0,−5), from
            // +1 up to +20. Each block is set with class_2399.field_11253 = field_11035.
            level.method_8652(center.method_10069(0, h, -radius+1), class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11035), 3); // 北
        }
        // 在梯子穿过地板和屋顶处留出通道
        level.method_8652(center.method_10069(0, 5, -radius+1), class_2246.field_10124.method_9564(), 3);
        // These four writes must come after the ladder loop. At +5, +10, +15 and +20 the ladder
        // replaced floor or roof cells, and field_10124 now opens those cells so the column passes
        // through.
        level.method_8652(center.method_10069(0, 10, -radius+1), class_2246.field_10124.method_9564(), 3);
        level.method_8652(center.method_10069(0, 15, -radius+1), class_2246.field_10124.method_9564(), 3);
        level.method_8652(center.method_10069(0, 20, -radius+1), class_2246.field_10124.method_9564(), 3);

        // One chest stands one block above the +5 floor, using table class_39.field_434. The other
        // stands one block above the +15 floor, using class_39.field_17107.
        placeLootChest(level, center.method_10069(2, 6, 2), class_39.field_434, random);
        placeLootChest(level, center.method_10069(-2, 16, 2), class_39.field_17107, random);
    }

    private static void placeLootChest(class_3218 level, class_2338 pos, class_5321<class_52> lootTable, class_5819 random) {
        level.method_8652(pos, class_2246.field_10034.method_9564(), 3);
        // Loot is attached only if the block entity at pos is a class_2621. The table and a seed
        // from the shared random are set on it; otherwise the chest stays without a table.
        if (level.method_8321(pos) instanceof class_2621 chest) {
            chest.method_11285(lootTable);
            chest.method_54866(random.method_43055());
        }
    }

    private static void spawnTentsOutside(class_3218 level, class_2338 center, class_5819 random) {
        // There is always a west tent, and an east tent on a 50% roll. Neither is added to
        // TENT_LOCATIONS.
        int numTents = 1 + random.method_43048(2); // 1 或 2
        // The west tent sits at (cx − 14, cz − 2), on the surface of that column. Example: cx =
        // 100 places it at x = 86. That is outside the keep's clearing (radius 7) and inside the
        // fence ring.
        class_2338 tent1 = new class_2338(center.method_10263() - (BASE_RADIUS - 11), surfaceY(level, center.method_10263() - (BASE_RADIUS - 11), center.method_10260() - 2), center.method_10260() - 2);
        buildTent(level, tent1, random);
        
        if (numTents == 2) {
            class_2338 tent2 = new class_2338(center.method_10263() + (BASE_RADIUS - 11), surfaceY(level, center.method_10263() + (BASE_RADIUS - 11), center.method_10260() + 2), center.method_10260() + 2);
            buildTent(level, tent2, random);
        }
    }

    private static void buildTent(class_3218 level, class_2338 center, class_5819 random) {
        // 清空帐篷所占的空间
        for (int dx = -3; dx <= 3; dx++) {
            // Unconditionally sets a 7 × 5 × 4 box to field_10124, replacing whatever was there,
            // including terrain above the surface.
            for (int dz = -2; dz <= 2; dz++) {
                for (int dy = 0; dy <= 3; dy++) {
                    class_2338 p = center.method_10069(dx, dy, dz);
                    level.method_8652(p, class_2246.field_10124.method_9564(), 3);
                }
            }
        }

        // 三角形的羊毛帐篷顶
        for (int dz = -2; dz <= 2; dz++) {
            // Builds a triangular cross-section repeated along Z. Pairs of blocks go at x ±3 on y
            // 0, ±2 on y 1, ±1 on y 2, and the ridge at x 0 on y 3.
            level.method_8652(center.method_10069(-3, 0, dz), class_2246.field_10446.method_9564(), 3);
            level.method_8652(center.method_10069(3, 0, dz), class_2246.field_10446.method_9564(), 3);
            level.method_8652(center.method_10069(-2, 1, dz), class_2246.field_10446.method_9564(), 3);
            level.method_8652(center.method_10069(2, 1, dz), class_2246.field_10446.method_9564(), 3);
            level.method_8652(center.method_10069(-1, 2, dz), class_2246.field_10446.method_9564(), 3);
            level.method_8652(center.method_10069(1, 2, dz), class_2246.field_10446.method_9564(), 3);
            level.method_8652(center.method_10069(0, 3, dz), class_2246.field_10446.method_9564(), 3);
        }

        // 床
        placeBed(level, center.method_10069(0, 0, -1), class_2350.field_11043, class_2246.field_10069); // 北
        
        // The bed's foot is at (0,0,−1), with its head one step toward field_11043. One field_9980
        // block is placed next to the bed at (1,0,−2).
        level.method_8652(center.method_10069(1, 0, -2), class_2246.field_9980.method_9564(), 3);
    }

    private static void placeBed(class_3218 level, class_2338 foot, class_2350 facing, class_2248 bed) {
        // The head cell is one step from the foot in the facing direction. Both cells are cleared
        // first, so solid ground or other blocks there do not remain.
        class_2338 head = foot.method_10093(facing);
        clearColumn(level, foot, 1);
        clearColumn(level, head, 1);
        // Both halves get the same facing. Only class_2244.field_9967 differs: field_12557 for the
        // foot and field_12560 for the head.
        level.method_8652(foot, bed.method_9564().method_11657(class_2244.field_11177, facing).method_11657(class_2244.field_9967, class_2742.field_12557), 3);
        level.method_8652(head, bed.method_9564().method_11657(class_2244.field_11177, facing).method_11657(class_2244.field_9967, class_2742.field_12560), 3);
    }

    private static void buildAnimalFarm(class_3218 level, class_2338 center, class_5819 random) {
        // 城堡南侧 14 格处的 7x7 小农场
        int farmX = center.method_10263();
        // The farm centre is 14 blocks along +Z from the castle centre. Its 7 × 7 footprint spans
        // z + 11 to z + 17, clear of the keep and inside the fence ring.
        int farmZ = center.method_10260() + 14;
        int farmY = surfaceY(level, farmX, farmZ);
        class_2338 farmCenter = new class_2338(farmX, farmY, farmZ);

        // The same field_10020 block is used for the perimeter and for the four roof posts.
        class_2680 fence = class_2246.field_10020.method_9564();
        
        // 清空区域并铺设地面
        for (int dx = -3; dx <= 3; dx++) {
            // Clears five blocks upward from the surface in each column, then lays field_10219 at
            // y − 1 so the pen has an even ground layer.
            for (int dz = -3; dz <= 3; dz++) {
                for (int dy = 0; dy <= 4; dy++) {
                    level.method_8652(farmCenter.method_10069(dx, dy, dz), class_2246.field_10124.method_9564(), 3);
                }
                level.method_8652(farmCenter.method_10069(dx, -1, dz), class_2246.field_10219.method_9564(), 3);
            }
        }
        
        // 四面围栏
        for (int dx = -3; dx <= 3; dx++) {
            // 北侧
            level.method_8652(farmCenter.method_10069(dx, 0, -3), fence, 3);
            // 南侧
            level.method_8652(farmCenter.method_10069(dx, 0, 3), fence, 3);
        }
        for (int dz = -3; dz <= 3; dz++) {
            // 西侧
            level.method_8652(farmCenter.method_10069(-3, 0, dz), fence, 3);
            // 东侧
            level.method_8652(farmCenter.method_10069(3, 0, dz), fence, 3);
        }

        // 在南墙上做门
        level.method_8652(farmCenter.method_10069(0, 0, 3), class_2246.field_10291.method_9564(), 3);
        
        // 北半部的顶棚
        class_2680 roofSlab = class_2246.field_10071.method_9564();
        // The slab roof at +3 covers only dz −3 to 0, which is 7 × 4 = 28 cells. The gate at
        // (0,0,3) was set just before and overwrites one cell of the south fence.
        for (int dz = -3; dz <= 0; dz++) {
            for (int dx = -3; dx <= 3; dx++) {
                level.method_8652(farmCenter.method_10069(dx, 3, dz), roofSlab, 3);
            }
        }
        
        // 顶棚四角的支柱
        level.method_8652(farmCenter.method_10069(-3, 1, -3), fence, 3);
        // Posts at the four corners of the roofed half fill +1 and +2 under the slabs; the
        // perimeter already supplies +0.
        level.method_8652(farmCenter.method_10069(-3, 2, -3), fence, 3);
        level.method_8652(farmCenter.method_10069(3, 1, -3), fence, 3);
        level.method_8652(farmCenter.method_10069(3, 2, -3), fence, 3);
        level.method_8652(farmCenter.method_10069(-3, 1, 0), fence, 3);
        level.method_8652(farmCenter.method_10069(-3, 2, 0), fence, 3);
        level.method_8652(farmCenter.method_10069(3, 1, 0), fence, 3);
        level.method_8652(farmCenter.method_10069(3, 2, 0), fence, 3);

        // Places one field_27097 and one field_10359 in the roofed half.
        level.method_8652(farmCenter.method_10069(-2, 0, -2), class_2246.field_27097.method_9564(), 3);
        level.method_8652(farmCenter.method_10069(2, 0, -2), class_2246.field_10359.method_9564(), 3);

        // 1 到 2 头牛
        int numCows = 1 + random.method_43048(2);
        // Spawns one or two of each farm animal, plus one from field_6139, as
        // class_3730.field_16461 entities. Any that method_5883 returns as null are skipped.
        // Example: the cows stand at farmX − 1 and farmX, and the sheep at farmX + 1 and farmX.
        for (int i = 0; i < numCows; i++) {
            class_10730 cow = class_1299.field_6085.method_5883(level, class_3730.field_16461);
            if (cow != null) {
                cow.method_5814(farmX - 1.0 + i, farmY + 0.5, farmZ - 1.0);
                level.method_8649(cow);
            }
        }

        // 1 到 2 只羊
        int numSheep = 1 + random.method_43048(2);
        for (int i = 0; i < numSheep; i++) {
            class_1472 sheep = class_1299.field_6115.method_5883(level, class_3730.field_16461);
            if (sheep != null) {
                sheep.method_5814(farmX + 1.0 - i, farmY + 0.5, farmZ + 1.0);
                level.method_8649(sheep);
            }
        }

        // 一匹马
        class_1498 horse = class_1299.field_6139.method_5883(level, class_3730.field_16461);
        if (horse != null) {
            horse.method_5814(farmX, farmY + 0.5, farmZ);
            level.method_8649(horse);
        }
    }

    private static void spawnHunters(class_3218 level, class_2338 center, class_5819 random) {
        // Spawns 10 to 15 hunters.
        int count = 10 + random.method_43048(6);
        for (int i = 0; i < count; i++) {
            WerewolfHunterEntity hunter = ModEntities.WEREWOLF_HUNTER.method_5883(level, class_3730.field_16461);
            if (hunter != null) {
                double angle = Math.PI * 2.0 * i / count;
                // Spreads the angles evenly by index. The X and Z distances are rolled separately,
                // each from 4 to 10, so points do not lie on one circle. Example: angle 0 with
                // rolls 8 and 3 gives (x + 8, z), because sin 0 = 0.
                int x = center.method_10263() + (int) Math.round(Math.cos(angle) * (4 + random.method_43048(7)));
                int z = center.method_10260() + (int) Math.round(Math.sin(angle) * (4 + random.method_43048(7)));
                int y = surfaceY(level, x, z);
                
                // 给猎魔人设置基坐标
                hunter.setHunterBase(center, BASE_RADIUS);

                // setHunterBase is called before positioning and adding, so the hunter has its
                // base and the 25-block radius when it enters the world. The +0.5 offsets centre
                // it in the block.
                hunter.method_5814(x + 0.5, y, z + 0.5);
                hunter.method_36456(random.method_43057() * 360.0f);
                level.method_8649(hunter);
            }
        }
    }

    /**
     * Clears height blocks starting at base: base, base + 1, and so on. Blocks that already
     * satisfy method_26215 are left alone, and a height of 0 does nothing.
     */
    private static void clearColumn(class_3218 level, class_2338 base, int height) {
        for (int h = 0; h < height; h++) {
            class_2338 pos = base.method_10086(h);
            if (!level.method_8320(pos).method_26215()) {
                level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
            }
        }
    }

    /**
     * Samples a 7 × 7 grid of columns at steps of 8, from −24 to +24 around pos. In each column it
     * probes nine blocks, from seven below the surface height to one above. Any field_9975 block
     * found returns true at once. The saved castle list is not used here.
     */
    public static boolean isInsideCastle(class_3218 level, class_2338 pos) {
        class_2338.class_2339 testPos = new class_2338.class_2339();
        for (int dx = -24; dx <= 24; dx += 8) {
            for (int dz = -24; dz <= 24; dz += 8) {
                int surfaceY = level.method_8624(class_2902.class_2903.field_13203, pos.method_10263() + dx, pos.method_10260() + dz);
                for (int dy = -7; dy <= 1; dy++) {
                    testPos.method_10103(pos.method_10263() + dx, surfaceY + dy, pos.method_10260() + dz);
                    if (level.method_8320(testPos).method_27852(net.minecraft.class_2246.field_9975)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean canPlaceTent(class_3218 level, class_2338 pos) {
        // method_40230 gives an optional key. When it is empty, the null check below skips the
        // two-biome exclusion and only the tag test applies.
        net.minecraft.class_5321<net.minecraft.class_1959> biomeKey = level.method_23753(pos).method_40230().orElse(null);
        if (biomeKey != null && (biomeKey.equals(ModWorldGen.FERAL_WILDERNESS) || biomeKey.equals(ModWorldGen.CRIMSON_GROVE))) {
            return false;
        }
        
        // Uses the same two tags as castle placement. Tents get no terrain, fluid or
        // hunter-distance checks.
        if (!level.method_23753(pos).method_40220(class_6908.field_36517) && !level.method_23753(pos).method_40220(class_6908.field_36515)) {
            return false;
        }
        
        // 附近 64 格内已有 2 顶帐篷时不再放置
        int count = 0;
        // Counts natural tents in a square of ±64 on X and Z, not a circle. Example: tents at
        // offsets (30,50) and (64,0) make 2, so placement is refused.
        for (class_2338 tent : TENT_LOCATIONS) {
            if (Math.abs(tent.method_10263() - pos.method_10263()) <= 64 && Math.abs(tent.method_10260() - pos.method_10260()) <= 64) {
                count++;
            }
        }
        // Allows a tent only when fewer than two recorded tents are within that square.
        return count < 2;
    }

    private static void placeNaturalTent(class_3218 level, class_2338 center, class_5819 random) {
        buildTent(level, center, random);
        // The tent is recorded and saved before its hunters spawn, so it counts toward later
        // density checks even if a hunter fails to spawn.
        TENT_LOCATIONS.add(center);
        saveTentLocations();
        
        // 创建2 - 3个猎魔人。他们将在旁边
        int count = 2 + random.method_43048(2);
        // Two or three hunters stand in a line along Z at x + 0.5, at z + 1.5, + 2.0 and + 2.5, at
        // the tent's base height. Each gets a base radius of 15.
        for (int i = 0; i < count; i++) {
            WerewolfHunterEntity hunter = ModEntities.WEREWOLF_HUNTER.method_5883(level, class_3730.field_16461);
            if (hunter != null) {
                // 以帐篷为猎魔人的基坐标
                hunter.setHunterBase(center, 15);

                hunter.method_5814(center.method_10263() + 0.5, center.method_10264(), center.method_10260() + 1.5 + i * 0.5);
                hunter.method_36456(random.method_43057() * 360.0f);
                level.method_8649(hunter);
            }
        }
    }

    private static void saveCastleLocations() {
        try {
            Path path = Paths.get("config", "mythic_moon_castles.txt");
            // Rewrites the whole file from the in-memory set each time, one "x,y,z" line per
            // position, in the set's iteration order. The path is relative to the working
            // directory.
            Files.createDirectories(path.getParent());
            List<String> lines = new ArrayList<>();
            for (class_2338 pos : CASTLE_LOCATIONS) {
                lines.add(pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
            }
            Files.write(path, lines);
        } catch (Exception e) {
            // On an I/O error the trace is printed and the in-memory set keeps the new entry, so
            // memory and file can differ until the next successful save.
            e.printStackTrace();
        }
    }

    public static void loadCastleLocations() {
        try {
            Path path = Paths.get("config", "mythic_moon_castles.txt");
            // The set is cleared only when the file exists. A missing file keeps whatever is
            // already in memory.
            if (Files.exists(path)) {
                CASTLE_LOCATIONS.clear();
                for (String line : Files.readAllLines(path)) {
                    String[] parts = line.split(",");
                    // Lines that do not split into exactly three parts are skipped. A non-numeric
                    // part throws from parseInt into the outer catch, which stops reading: the set
                    // has already been cleared, so only the lines before the bad one are loaded.
                    if (parts.length == 3) {
                        CASTLE_LOCATIONS.add(new class_2338(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same format and failure behaviour as the castle save, written to mythic_moon_tents.txt.
     */
    private static void saveTentLocations() {
        try {
            Path path = Paths.get("config", "mythic_moon_tents.txt");
            Files.createDirectories(path.getParent());
            List<String> lines = new ArrayList<>();
            for (class_2338 pos : TENT_LOCATIONS) {
                lines.add(pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260());
            }
            Files.write(path, lines);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as the castle load, for the tent file and TENT_LOCATIONS.
     */
    public static void loadTentLocations() {
        try {
            Path path = Paths.get("config", "mythic_moon_tents.txt");
            if (Files.exists(path)) {
                TENT_LOCATIONS.clear();
                for (String line : Files.readAllLines(path)) {
                    String[] parts = line.split(",");
                    if (parts.length == 3) {
                        TENT_LOCATIONS.add(new class_2338(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the closest saved castle if any exist. Otherwise it scans loaded chunks in square
     * rings around the player for field_9975. It returns null when nothing is found within 60
     * rings.
     */
    public static class_2338 getNearestCastle(class_3218 level, class_2338 playerPos) {
        class_2338 nearest = null;
        double nearestDistSq = Double.MAX_VALUE;
        
        // 优先使用已保存的城堡位置
        for (class_2338 pos : CASTLE_LOCATIONS) {
            // Entries are ranked by method_10262 against playerPos, and the smallest value wins.
            // The level is not checked, so an entry from any level can be returned.
            double dist = pos.method_10262(playerPos);
            if (dist < nearestDistSq) {
                nearestDistSq = dist;
                nearest = pos;
            }
        }
        
        // Once any castle is saved, the world scan below never runs, whatever the distance.
        if (nearest != null) return nearest;

        // 否则从玩家所在区块向外逐圈搜索已加载的区块
        int playerChunkX = playerPos.method_10263() >> 4;
        // Shifting right by 4 converts block coordinates to chunk coordinates, with floor rounding
        // for negatives. Example: x = −1 gives chunk −1.
        int playerChunkZ = playerPos.method_10260() >> 4;

        // Ring r covers the cells where max(|dx|, |dz|) equals r. Example: ring 1 has 8 chunks and
        // ring 2 has 16. The loops visit the full (2r+1)² square and filter to the ring.
        for (int r = 0; r <= 60; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) == r) {
                        int cx = playerChunkX + dx;
                        int cz = playerChunkZ + dz;
                        // Only loaded chunks are probed, and only their centre column. That is the
                        // column surfaceCenter uses for natural castles.
                        if (level.method_8393(cx, cz)) {
                            int x = (cx << 4) + 8;
                            int z = (cz << 4) + 8;
                            // 区块中心的地表高度
                            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
                            // 在地表下 7 格到上 1 格之间查找城堡方块
                            for (int dy = -7; dy <= 1; dy++) {
                                // The returned position is the block that matched, not the castle
                                // centre, so its Y is the height of that block.
                                if (level.method_8320(new class_2338(x, y + dy, z)).method_27852(class_2246.field_9975)) {
                                    class_2338 pos = new class_2338(x, y + dy, z);
                                    double dist = pos.method_10262(playerPos);
                                    if (dist < nearestDistSq) {
                                        nearestDistSq = dist;
                                        nearest = pos;
                                    }
                                    // Only the first match in the column is used; this break
                                    // leaves the dy loop, not the ring loops.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Stops after the first ring that has any match. Within that ring the smallest
            // method_10262 value has already been kept.
            if (nearest != null) break; // 本圈已找到，停止搜索
        }
        return nearest;
    }
}
