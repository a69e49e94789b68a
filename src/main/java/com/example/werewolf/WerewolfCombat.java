/*
 * Clears absorption, lowers health directly by the amount with a floor of zero, then sends a
 * zero-amount hit through the normal damage call.
 */
package com.example.werewolf;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class WerewolfCombat {
    private WerewolfCombat() {}

    public static void applyTrueDamage(class_3218 world, class_1309 target, float amount, class_1297 attacker) {
        if (amount <= 0 || !target.method_5805()) return;
        target.method_6073(0.0f);
        float before = target.method_6032();
        float after = Math.max(0.0f, before - amount);
        target.method_6033(after);
        target.method_64419(world.method_48963().method_51847(), 0.0f); // zero-damage hit after the direct health change
        // A Float.MAX_VALUE hit finishes an entity that is still alive at zero health.
        if (after <= 0.0f && target.method_5805()) {
            target.method_64419(world.method_48963().method_51847(), Float.MAX_VALUE);
        }
    }
}
