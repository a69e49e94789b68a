package com.example.werewolf;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5134;

/**
 * Applies bleeding with attribute reductions for speed, damage, air speed and jump strength.
 * Deals 1 true damage at amplifier-dependent intervals while active.
 */
public class WerewolfBleedingEffect extends class_1291 {
    public WerewolfBleedingEffect() {
        super(class_4081.field_18272, 0x9E1B22);
        // These four modifiers are attached once here, unlike the toxicity effect, which adds and
        // refreshes its own on each call.
        this.method_5566(class_5134.field_23719, class_2960.method_60655("mythic_moon", "effect.bleeding.speed"), -0.10D, class_1322.class_1323.field_6330);
        this.method_5566(class_5134.field_23721, class_2960.method_60655("mythic_moon", "effect.bleeding.damage"), -0.10D, class_1322.class_1323.field_6330);
        this.method_5566(class_5134.field_23720, class_2960.method_60655("mythic_moon", "effect.bleeding.air_speed"), -0.10D, class_1322.class_1323.field_6330);
        this.method_5566(class_5134.field_23728, class_2960.method_60655("mythic_moon", "effect.bleeding.jump"), -0.05D, class_1322.class_1323.field_6330);
    }

    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        // Flag is set only while the bleeding damage is being applied
        try {
            // The static flag is shared by every entity and is true only during this call. The
            // finally block clears it even if applyTrueDamage throws.
            isBleedingDamage = true;
            // Always 1 damage with no attacker. The amplifier only changes how often this runs.
            WerewolfCombat.applyTrueDamage(world, entity, 1.0f, null);
        } finally { isBleedingDamage = false; }
        return true;
    }

    public static boolean isBleedingDamage = false; // set around apply
    // Interval in ticks between damage applications by amplifier.
    public boolean method_5552(int duration, int amplifier) {
        // Amplifier 2 gives 60, so damage fires when duration is 180, 120, 60 or 0. Amplifier 7
        // and above, or a negative amplifier, use 4.
        int interval = switch (amplifier) {
            case 0 -> 100;
            case 1 -> 80;
            case 2 -> 60;
            case 3 -> 40;
            case 4 -> 20;
            case 5 -> 15;
            case 6 -> 10;
            case 7 -> 4;
            default -> 4;
        };
        return duration % interval == 0;
    }

}
