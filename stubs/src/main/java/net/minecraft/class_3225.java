// Stand-in for the game's server-side game mode of one player (class_3225), written from the mod's calls: the
// player's block breaking and item use on blocks, which the mod's ServerPlayerGameModeVampireBatMixin hooks
// ("destroyBlock", "useItemOn").
package net.minecraft;

public class class_3225 {
    protected class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** Breaks the block at pos; it drops its items only if the player may harvest it. False if there is none. */
    public boolean destroyBlock(class_2338 pos) {
        class_3218 level = field_14008.method_51469();
        class_2680 state = level.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        return level.method_8651(pos, field_14008.hasCorrectToolForDrops(state), field_14008);
    }

    /**
     * Uses the stack on the block hit: the block's use with the item, else its empty-hand use, else the item's
     * use on the block.
     */
    public class_1269 useItemOn(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        class_2680 state = level.method_8320(pos);
        if (!stack.method_7960()) {
            class_1269 result = state.method_26204().method_55765(stack, state, level, pos, player, hand, hit);
            if (result.method_23665()) {
                return result;
            }
        }
        class_1269 result = state.method_26204().method_55766(state, level, pos, player, hit);
        if (result.method_23665() || stack.method_7960()) {
            return result;
        }
        return stack.method_7909().method_7884(new class_1838(level, player, hand, stack, pos, hit.method_17780()));
    }
}
