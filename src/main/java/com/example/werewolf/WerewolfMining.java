package com.example.werewolf;

import net.minecraft.class_2680;
import net.minecraft.class_3481;

/**
 * Bare-hand harvesting at Mining level 2. Level 3 and above (after the halving outside the active
 * period) harvest everything, level 2 only what a silver tool could.
 */
public final class WerewolfMining {
    private WerewolfMining() {
    }

    /**
     * field_49927 is the tag SilverToolMaterial gives as the blocks silver cannot mine, so level 2
     * harvests what silver harvests and level 3 adds the rest.
     */
    public static boolean isLevelTwoAllowed(class_2680 state) {
        return !state.method_26164(class_3481.field_49927);
    }
}
