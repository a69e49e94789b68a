// Stand-in for the game's block item (class_1747): the item that stands for a block, written from the mod's calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1792> BY_BLOCK = new HashMap<>();

    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /** The item made for a block, or null (class_2248.method_8389 answers from this). */
    public static class_1792 itemOf(class_2248 block) {
        return BY_BLOCK.get(block);
    }

    /** Places the block against the clicked face, if that spot is empty; one item is used unless the player has field_7477 (creative) set. */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        if (!level.method_22347(pos)) {
            return class_1269.field_5814;
        }
        if (!level.method_8608()) {
            level.method_8652(pos, block.method_9564(), 3);
        }
        class_1657 player = context.method_8036();
        if (player == null || !player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }
}
