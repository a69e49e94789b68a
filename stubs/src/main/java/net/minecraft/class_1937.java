// Stand-in for the game's level (class_1937), written from the mod's calls: a map-backed world of block states
// (air where nothing was set), block entities and entities, with its time, random source, dimension and one biome.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = dimension("overworld");
    public static final class_5321<class_1937> field_25180 = dimension("the_nether");
    public static final class_5321<class_1937> field_25181 = dimension("the_end");

    // The surface height of a column without blocks.
    private static final int BOTTOM_Y = 0;

    public final class_5819 field_9229 = class_5819.method_43047();

    private final boolean clientSide;
    private final class_5321<class_1937> dimension;
    private final DimensionType dimensionType;
    private final DamageSources damageSources = new DamageSources();
    private final class_5455 registryAccess = new class_5455();
    // The one biome: minecraft:plains, or the one the system property standin.biome names.
    private final class_6880<class_1959> biome;
    // Nothing in the stand-in changes the difficulty yet.
    private final class_1267 difficulty = class_1267.field_5802;
    // Block states by column (class_1923.method_8331 of x, z), then by height; air is not stored.
    private final Map<Long, TreeMap<Integer, class_2680>> columns = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    long gameTime;
    long dayTime;

    protected class_1937(boolean clientSide, class_5321<class_1937> dimension, DimensionType dimensionType) {
        this.clientSide = clientSide;
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        class_5321<class_1959> biomeKey = class_5321.method_29179(class_7924.field_41236,
                class_2960.parse(System.getProperty("standin.biome", "minecraft:plains")));
        this.biome = new class_6880.class_6883<>(biomeKey, new class_1959(biomeKey, dimension));
    }

    private static class_5321<class_1937> dimension(String name) {
        return class_5321.method_29179(class_5321.ofRegistry("dimension"), class_2960.method_60656(name));
    }

    public boolean method_8608() {
        return clientSide;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public DimensionType method_8597() {
        return dimensionType;
    }

    public DamageSources method_48963() {
        return damageSources;
    }

    public class_5455 method_30349() {
        return registryAccess;
    }

    public class_1267 method_8407() {
        return difficulty;
    }

    public class_5819 method_8409() {
        return field_9229;
    }

    public long method_75260() {
        return gameTime;
    }

    public long method_8532() {
        return dayTime;
    }

    // Weather: the stand-in has none, so it never rains or thunders.
    public boolean method_8419() {
        return false;
    }

    public boolean method_8546() {
        return false;
    }

    // The biome at a position: the stand-in generates no terrain, so one biome covers the whole level.
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    // --- blocks ---

    @Override
    public class_2680 method_8320(class_2338 pos) {
        TreeMap<Integer, class_2680> column = columns.get(class_1923.method_8331(pos.method_10263(), pos.method_10260()));
        class_2680 state = column == null ? null : column.get(pos.method_10264());
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    Collection<class_2586> blockEntities() {
        return blockEntities.values();
    }

    // The fluid at a position: no block of the stand-in holds a fluid (the mod names no fluid block).
    public FluidState method_8316(class_2338 pos) {
        return FluidState.EMPTY;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    // Sets the state (neighbour updates, which the flags select, are not modelled); false if it was already set.
    // A new block that has a block entity gets a fresh one; the old block's entity goes.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        long key = class_1923.method_8331(pos.method_10263(), pos.method_10260());
        if (state.method_26215()) {
            TreeMap<Integer, class_2680> column = columns.get(key);
            if (column != null) {
                column.remove(pos.method_10264());
            }
        } else {
            columns.computeIfAbsent(key, k -> new TreeMap<>()).put(pos.method_10264(), state);
        }
        class_2338 at = pos.method_10062();
        class_2586 blockEntity = blockEntities.get(at);
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(at);
            blockEntity = state.method_26204() instanceof class_2343 provider ? provider.method_10123(at, state) : null;
            if (blockEntity != null) {
                blockEntities.put(at, blockEntity);
            }
        }
        if (blockEntity != null) {
            blockEntity.setState(state);
        }
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    // Breaks the block: it becomes air and, if asked on the server, drops what the block drops.
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop && this instanceof class_3218 level) {
            for (class_1799 stack : state.method_26204().method_9560(state, new class_8567.class_8568())) {
                ItemEntity item = new ItemEntity(level, stack);
                item.method_5814(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D);
                method_8649(item);
            }
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    // Height of the column's surface: one above its highest block.
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        TreeMap<Integer, class_2680> column = columns.get(class_1923.method_8331(x, z));
        return column == null || column.isEmpty() ? BOTTOM_Y : column.lastKey() + 1;
    }

    // Nothing above the position blocks the sky.
    public boolean method_8311(class_2338 pos) {
        return pos.method_10264() >= method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260());
    }

    // Whether the chunk is loaded: the stand-in's level holds every chunk.
    public boolean method_8393(int chunkX, int chunkZ) {
        return true;
    }

    // Traces the segment through the blocks; the first block with a shape is hit on the side the ray enters.
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.from;
        class_243 delta = context.to.method_1020(from);
        int x = class_3532.method_15357(from.field_1352);
        int y = class_3532.method_15357(from.field_1351);
        int z = class_3532.method_15357(from.field_1350);
        int stepX = (int) Math.signum(delta.field_1352);
        int stepY = (int) Math.signum(delta.field_1351);
        int stepZ = (int) Math.signum(delta.field_1350);
        double nextX = boundary(from.field_1352, x, stepX, delta.field_1352);
        double nextY = boundary(from.field_1351, y, stepY, delta.field_1351);
        double nextZ = boundary(from.field_1350, z, stepZ, delta.field_1350);
        double t = 0.0D;
        class_2350 side = null;
        while (t <= 1.0D) {
            class_2338 pos = new class_2338(x, y, z);
            if (!method_8320(pos).method_26220(this, pos).method_1110()) {
                return new class_3965(from.method_1019(delta.method_1021(t)), side != null ? side : facing(delta, true), pos, false);
            }
            if (nextX <= nextY && nextX <= nextZ) {
                t = nextX;
                x += stepX;
                nextX += Math.abs(1.0D / delta.field_1352);
                side = stepX > 0 ? class_2350.field_11034 : class_2350.field_11039;
            } else if (nextY <= nextZ) {
                t = nextY;
                y += stepY;
                nextY += Math.abs(1.0D / delta.field_1351);
                side = stepY > 0 ? class_2350.DOWN : class_2350.field_11036;
            } else {
                t = nextZ;
                z += stepZ;
                nextZ += Math.abs(1.0D / delta.field_1350);
                side = stepZ > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        return new class_3965(context.to, facing(delta, false), class_2338.method_49638(context.to), true);
    }

    // Fraction of the segment at which it first leaves the block on one axis (infinite if it never does).
    private static double boundary(double start, int block, int step, double delta) {
        if (step == 0) {
            return Double.POSITIVE_INFINITY;
        }
        return ((step > 0 ? block + 1 : block) - start) / delta;
    }

    // The direction of the ray's largest axis (reversed: the side facing back at the ray).
    private static class_2350 facing(class_243 delta, boolean reversed) {
        double ax = Math.abs(delta.field_1352);
        double ay = Math.abs(delta.field_1351);
        double az = Math.abs(delta.field_1350);
        boolean positive;
        if (ax >= ay && ax >= az) {
            positive = (delta.field_1352 > 0) != reversed;
            return positive ? class_2350.field_11039 : class_2350.field_11034;
        }
        if (ay >= az) {
            positive = (delta.field_1351 > 0) != reversed;
            return positive ? class_2350.field_11036 : class_2350.DOWN;
        }
        positive = (delta.field_1350 > 0) != reversed;
        return positive ? class_2350.field_11035 : class_2350.field_11043;
    }

    // --- entities ---

    // Adds the entity; false if it (or another with its UUID) is already in the level.
    public boolean method_8649(class_1297 entity) {
        for (class_1297 present : entities) {
            if (present == entity || present.method_5667().equals(entity.method_5667())) {
                return false;
            }
        }
        entities.add(entity);
        return true;
    }

    // The entities in the level (removed ones are dropped first).
    public List<class_1297> entities() {
        entities.removeIf(class_1297::method_31481);
        return entities;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities()) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 entity : entities()) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> true);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, entity -> entity != except && predicate.test(entity));
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8333(except, box, entity -> true);
    }

    // Tells the entity's watchers about an entity event (the stand-in's server has no watchers to tell).
    public void method_8421(class_1297 entity, byte event) {
    }

    // --- sound, particles and level events: nothing the mod reads back ---

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume,
            float pitch) {
    }

    // A sound heard only on this (client) side.
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch,
            boolean distanceDelay) {
    }

    public void method_8406(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void method_20290(int event, class_2338 pos, int data) {
    }
}
