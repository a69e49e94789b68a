// Stand-in for the game's entity type (class_1299), written from the mod's calls.
// The game's own types are registered in class_7923.field_41177 under "minecraft:<field name>". Those whose
// class the mod names (by assigning or casting method_5883's result) create that class; the others create
// nothing. The player has its size (0.6 wide, 1.8 high, eyes at 1.62); the others share one plain box, so
// that look rays and reach checks find them. Their spawn group is never read by the mod and stays unset.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_10730> field_6085 = vanilla("field_6085", class_10730::new);
    public static final class_1299<class_1472> field_6115 = vanilla("field_6115", class_1472::new);
    public static final class_1299<class_1498> field_6139 = vanilla("field_6139", class_1498::new);
    public static final class_1299<class_1538> field_6112 = vanilla("field_6112", class_1538::new);
    public static final class_1299<class_1420> field_6108 = vanilla("field_6108", class_1420::new);
    public static final class_1299<class_1493> field_6055 = vanilla("field_6055", class_1493::new);
    public static final class_1299<class_1657> field_6097 = vanilla("field_6097", null, new class_4048(0.6f, 1.8f, 1.62f, class_9066.method_55673().method_55680(0.6f, 1.8f), false)); // the player
    /** The arrow type; the mod never names it, only creates arrows (class_1667). */
    public static final class_1299<class_1667> ARROW = vanilla("arrow", class_1667::new);
    /** The thrown potion type; the mod never names it, only creates thrown potions (class_10691). */
    public static final class_1299<class_1686> POTION = vanilla("potion", null);
    public static final class_1299<?> field_17714 = vanilla("field_17714", null);
    public static final class_1299<?> field_22281 = vanilla("field_22281", null);
    public static final class_1299<?> field_23214 = vanilla("field_23214", null);
    public static final class_1299<?> field_25751 = vanilla("field_25751", null);
    public static final class_1299<?> field_30052 = vanilla("field_30052", null);
    public static final class_1299<?> field_38095 = vanilla("field_38095", null);
    public static final class_1299<?> field_40116 = vanilla("field_40116", null);
    public static final class_1299<?> field_42622 = vanilla("field_42622", null);
    public static final class_1299<?> field_6042 = vanilla("field_6042", null);
    public static final class_1299<?> field_6046 = vanilla("field_6046", null);
    public static final class_1299<?> field_6048 = vanilla("field_6048", null);
    public static final class_1299<?> field_6057 = vanilla("field_6057", null);
    public static final class_1299<?> field_6067 = vanilla("field_6067", null);
    public static final class_1299<?> field_6074 = vanilla("field_6074", null);
    public static final class_1299<?> field_6075 = vanilla("field_6075", null);
    public static final class_1299<?> field_6076 = vanilla("field_6076", null);
    public static final class_1299<?> field_6077 = vanilla("field_6077", null);
    public static final class_1299<?> field_6079 = vanilla("field_6079", null);
    public static final class_1299<?> field_6084 = vanilla("field_6084", null);
    public static final class_1299<?> field_6093 = vanilla("field_6093", null);
    public static final class_1299<?> field_6099 = vanilla("field_6099", null);
    public static final class_1299<?> field_6116 = vanilla("field_6116", null);
    public static final class_1299<?> field_6119 = vanilla("field_6119", null);
    public static final class_1299<?> field_6125 = vanilla("field_6125", null);
    public static final class_1299<?> field_6128 = vanilla("field_6128", null);
    public static final class_1299<?> field_6132 = vanilla("field_6132", null);
    public static final class_1299<?> field_6140 = vanilla("field_6140", null);
    public static final class_1299<?> field_6143 = vanilla("field_6143", null);
    public static final class_1299<?> field_6147 = vanilla("field_6147", null);

    private final EntityFactory<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final int trackingRange;
    private final int updateInterval;

    /**
     * Creates an entity of a type in a level; the mod passes its entities' constructors. The type is raw so
     * that constructor references to classes with several constructors (ThrownGarlicBombEntity::new,
     * ModEntities.java:138) still fix T.
     */
    @FunctionalInterface
    public interface EntityFactory<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 level);
    }

    private class_1299(EntityFactory<T> factory, class_1311 spawnGroup, class_4048 dimensions, int trackingRange, int updateInterval) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.trackingRange = trackingRange;
        this.updateInterval = updateInterval;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, EntityFactory<T> factory) {
        return vanilla(name, factory, size(1.0f, 1.0f));
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, EntityFactory<T> factory, class_4048 size) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name),
                new class_1299<>(factory, null, size, 0, 0));
    }

    // A box of the width and height, eyes at 0.8 of the height (the ratio the mod itself uses for its dying size).
    private static class_4048 size(float width, float height) {
        return new class_4048(width, height, height * 0.8f, class_9066.method_55673().method_55680(width, height), false);
    }

    /** A new entity of this type, not yet added to the level; null for a type that creates nothing. */
    public T method_5883(class_1937 level, class_3730 reason) {
        return factory == null ? null : factory.create(this, level);
    }

    public class_1311 method_5891() {
        return spawnGroup;
    }

    public class_4048 dimensions() {
        return dimensions;
    }

    public int trackingRange() {
        return trackingRange;
    }

    public int updateInterval() {
        return updateInterval;
    }

    /** "entity.<namespace>.<path>" of the registered id. */
    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832();
    }

    /** The key of the type's loot table, "<namespace>:entities/<path>" of the registered id; null if unregistered. */
    public class_5321<class_52> lootTable() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return id == null ? null : class_5321.method_29179(class_5321.<class_52>ofRegistry("loot_table"),
                class_2960.method_60655(id.method_12836(), "entities/" + id.method_12832()));
    }

    /**
     * Spawns one entity at the block position (centred on it) as a spawn egg does: created, placed, its
     * spawn set-up run for a mob, then added to the level. The item, user and the two placement flags
     * change nothing here.
     */
    public T method_5894(class_3218 level, class_1799 stack, class_1657 user, class_2338 pos, class_3730 reason, boolean alignToBlock, boolean invertY) {
        T entity = method_5883(level, reason);
        if (entity == null) {
            return null;
        }
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        if (entity instanceof class_1308 mob) {
            mob.method_5943(level, new class_1266(), reason, null);
        }
        level.method_8649(entity);
        return entity;
    }

    public static class class_1300<T extends class_1297> {
        private final EntityFactory<T> factory;
        private final class_1311 spawnGroup;
        private float width;
        private float height;
        private int trackingRange;
        private int updateInterval;

        private class_1300(EntityFactory<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        public static <T extends class_1297> class_1300<T> method_5903(EntityFactory<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        /** Width and height of the entity's box. */
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_27299(int trackingRange) {
            this.trackingRange = trackingRange;
            return this;
        }

        public class_1300<T> method_27300(int updateInterval) {
            this.updateInterval = updateInterval;
            return this;
        }

        /** The finished type; the key names it, registering is the caller's business. */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, spawnGroup, size(width, height), trackingRange, updateInterval);
        }
    }
}
