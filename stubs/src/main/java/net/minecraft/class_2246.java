// Stand-in for the game's block constants (class_2246), written from the mod's calls.
// Each is registered in class_7923.field_41175 under "minecraft:<field name>" (the game's ids are not known here).
// field_10124 is air: the mod clears positions with it (CastNetManager, HunterCastleManager). field_10034 holds a
// loot container: HunterCastleManager places it and sets the loot table of the class_2621 found there. The 15 blocks
// of HunterCastleManager.BED_BLOCKS are beds (class_2244).
package net.minecraft;

/**
 * The class builds and registers every constant here once, when it loads. Unlike the game's block
 * list, it holds only the blocks the mod names, and each is built from default
 * class_4970.class_2251 settings instead of the game's own strength, sound and other properties
 * per block.
 */
public final class class_2246 {
    public static final class_2248 field_9975 = register("field_9975", new class_4970.class_2251());
    public static final class_2248 field_9980 = register("field_9980", new class_4970.class_2251());
    public static final class_2248 field_9983 = register("field_9983", new class_4970.class_2251());
    public static final class_2248 field_10002 = register("field_10002", new class_4970.class_2251());
    public static final class_2248 field_10020 = register("field_10020", new class_4970.class_2251());
    public static final class_2248 field_10034 = class_2378.method_39197(class_7923.field_41175, key("field_10034"),
            new ContainerBlock(new class_4970.class_2251().method_63500(key("field_10034"))));
    public static final class_2248 field_10037 = register("field_10037", new class_4970.class_2251());
    public static final class_2248 field_10069 = register("field_10069", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10071 = register("field_10071", new class_4970.class_2251());
    public static final class_2248 field_10085 = register("field_10085", new class_4970.class_2251());
    public static final class_2248 field_10091 = register("field_10091", new class_4970.class_2251());
    public static final class_2248 field_10099 = register("field_10099", new class_4970.class_2251());
    public static final class_2248 field_10109 = register("field_10109", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10120 = register("field_10120", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10124 = register("field_10124", new class_4970.class_2251().air());
    public static final class_2248 field_10141 = register("field_10141", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10161 = register("field_10161", new class_4970.class_2251());
    public static final class_2248 field_10180 = register("field_10180", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10182 = register("field_10182", new class_4970.class_2251());
    public static final class_2248 field_10212 = register("field_10212", new class_4970.class_2251());
    public static final class_2248 field_10219 = register("field_10219", new class_4970.class_2251());
    public static final class_2248 field_10230 = register("field_10230", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10288 = register("field_10288", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10291 = register("field_10291", new class_4970.class_2251());
    public static final class_2248 field_10293 = register("field_10293", new class_4970.class_2251());
    public static final class_2248 field_10326 = register("field_10326", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10340 = register("field_10340", new class_4970.class_2251());
    public static final class_2248 field_10343 = register("field_10343", new class_4970.class_2251());
    public static final class_2248 field_10356 = register("field_10356", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10359 = register("field_10359", new class_4970.class_2251());
    public static final class_2248 field_10362 = register("field_10362", new class_4970.class_2251());
    public static final class_2248 field_10410 = register("field_10410", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10431 = register("field_10431", new class_4970.class_2251());
    public static final class_2248 field_10436 = register("field_10436", new class_4970.class_2251());
    public static final class_2248 field_10446 = register("field_10446", new class_4970.class_2251());
    public static final class_2248 field_10461 = register("field_10461", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10515 = register("field_10515", new class_4970.class_2251());
    public static final class_2248 field_10527 = register("field_10527", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10561 = register("field_10561", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10610 = register("field_10610", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_10620 = register("field_10620", new class_4970.class_2251());
    public static final class_2248 field_10621 = register("field_10621", new class_4970.class_2251(), class_2244::new);
    public static final class_2248 field_16541 = register("field_16541", new class_4970.class_2251());
    public static final class_2248 field_22089 = register("field_22089", new class_4970.class_2251());
    public static final class_2248 field_27097 = register("field_27097", new class_4970.class_2251());
    public static final class_2248 field_28048 = register("field_28048", new class_4970.class_2251());
    public static final class_2248 field_29027 = register("field_29027", new class_4970.class_2251());

    // Blocks the mod never names (not registered): they hold the block entities its mixins hook.
    public static final class_2248 BREWING_STAND = new TickedBlock<>(class_2589.TYPE, class_2589::serverTick);
    public static final class_2248 FURNACE = new TickedBlock<>(class_2609.FURNACE, class_2609::serverTick);

    private class_2246() {
    }

    private static class_2248 register(String name, class_4970.class_2251 settings) {
        return register(name, settings, class_2248::new);
    }

    private static class_2248 register(String name, class_4970.class_2251 settings,
            java.util.function.Function<class_4970.class_2251, class_2248> factory) {
        return class_2378.method_39197(class_7923.field_41175, key(name), factory.apply(settings.method_63500(key(name))));
    }

    private static class_5321<class_2248> key(String name) {
        return class_5321.method_29179(class_7924.field_41254, class_2960.method_60656(name));
    }

    /** A block with a block entity of one type, ticked by the ticker on the server. */
    private static final class TickedBlock<T extends class_2586> extends class_2248 implements class_2343 {
        private final class_2591<T> type;
        private final class_5558<T> ticker;

        TickedBlock(class_2591<T> type, class_5558<T> ticker) {
            super(new class_4970.class_2251());
            this.type = type;
            this.ticker = ticker;
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return type.create(pos, state);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E extends class_2586> class_5558<E> method_31645(class_1937 level, class_2680 state, class_2591<E> type) {
            return level instanceof class_3218 && type == (Object) this.type ? (class_5558<E>) ticker : null;
        }
    }

    private static final class ContainerBlock extends class_2248 implements class_2343 {
        /**
         * Each ContainerBlock makes its own unregistered block entity type that accepts only this
         * block, and its class_2621 entities come from that type; in the game, every block entity
         * type is a registered constant.
         */
        private final class_2591<class_2621> type = new class_2591<>(this::create, java.util.Set.of(this));

        ContainerBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        private class_2621 create(class_2338 pos, class_2680 state) {
            return new class_2621(type, pos, state);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return create(pos, state);
        }
    }
}
