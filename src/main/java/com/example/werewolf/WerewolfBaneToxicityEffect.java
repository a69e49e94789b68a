/*
 * Slows attack speed and block-breaking speed and deals periodic damage, both scaled by the
 * amplifier. applyOrRefreshModifiers runs on both hooks and on every tick, and writes one
 * multiplied-total modifier per attribute under a fixed id. method_5562 removes both ids when the
 * effect ends. Damage timing comes from the entity's field_6012 counter taken modulo an interval,
 * not from the remaining duration.
 */
package com.example.werewolf;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

/**
 * Applies a progressive attack/break speed reduction from silver-bane toxicity,
 * plus damage-over-time whose amount and frequency grow with the amplifier.
 */
public class WerewolfBaneToxicityEffect extends class_1291 {
    /**
     * Fixed ids mean every refresh targets the same modifier slot on the attribute. Removal in
     * method_5562 finds that slot by the same id.
     */
    private static final class_2960 MOD_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "bane_toxicity_attack_speed");
    private static final class_2960 MOD_BLOCK_BREAK_SPEED = class_2960.method_60655("mythic_moon", "bane_toxicity_block_break_speed");

    public WerewolfBaneToxicityEffect() {
        super(class_4081.field_18272, 0xFFFFFF);
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);
        // Sets the modifiers at once for the starting amplifier, without waiting for the first
        // tick.
        applyOrRefreshModifiers(entity, amplifier);
    }

    @Override
    public void method_58620(class_1309 entity, int amplifier) {
        super.method_58620(entity, amplifier);
        // Refreshes the modifiers with the amplifier this call receives, so they follow it if it
        // has changed.
        applyOrRefreshModifiers(entity, amplifier);
    }

    public boolean method_5572(class_3218 world, class_1309 entity, int amplifier) {
        // Keep the modifiers in sync with the current amplifier
        applyOrRefreshModifiers(entity, amplifier);
        int dmg;
        int interval;
        // Higher amplifiers hit harder and more often
        switch (amplifier) {
            // Example: amplifier 1 deals 4 every 26 ticks. Amplifier 4 and above, or any negative
            // value, falls to default and deals 8 every 10 ticks.
            case 0 -> { dmg = 2; interval = 30; }
            case 1 -> { dmg = 4; interval = 26; }
            case 2 -> { dmg = 5; interval = 22; }
            case 3 -> { dmg = 6; interval = 16; }
            default -> { dmg = 8; interval = 10; }
        }

        // method_5552 returns true on every tick, so this check is the only throttle. With
        // interval 30, damage lands when the counter is 0, 30, 60 and so on.
        if (entity.field_6012 % interval == 0) {
            entity.method_64419(entity.method_73183().method_48963().method_48831(), dmg);
        }
        return true;
    }

    public boolean method_5552(int duration, int amplifier) {
        // apply every tick
        return true;
    }

    // The modifiers are added by hand, so they are taken off by hand when the effect ends.
    @Override
    public void method_5562(class_5131 attrs) {
        removeModifier(attrs, class_5134.field_23723, MOD_ATTACK_SPEED);
        removeModifier(attrs, class_5134.field_49076, MOD_BLOCK_BREAK_SPEED);
        super.method_5562(attrs);
    }

    private void applyOrRefreshModifiers(class_1309 entity, int amplifier) {
        double attackMul, breakMul;
        switch (amplifier) {
            // A multiplied-total modifier scales the final value by one plus the amount. Amplifier
            // 0 leaves 70% of the speed, and amplifier 3 and above leave 5%. Amplifier 3 already
            // takes the default row here, while the damage table still has its own case 3.
            case 0 -> { attackMul = -0.30; breakMul = -0.30; }
            case 1 -> { attackMul = -0.50; breakMul = -0.50; }
            case 2 -> { attackMul = -0.80; breakMul = -0.80; }
            default -> { attackMul = -0.95; breakMul = -0.95; }
        }
        setMultipliedTotal(entity, class_5134.field_23723, MOD_ATTACK_SPEED, attackMul);
        setMultipliedTotal(entity, class_5134.field_49076, MOD_BLOCK_BREAK_SPEED, breakMul);
    }

    private static void setMultipliedTotal(class_1309 entity, class_6880<class_1320> attr, class_2960 id, double amount) {
        class_1324 inst = entity.method_5996(attr);
        // Entities without this attribute are skipped silently.
        if (inst == null) return;
        if (amount == 0) {
            inst.method_6200(id);
        } else {
            inst.method_55696(new class_1322(id, amount, class_1322.class_1323.field_6331));
        }
    }

    private static void removeModifier(class_5131 attrs, class_6880<class_1320> attr, class_2960 id) {
        class_1324 inst = attrs.method_45329(attr);
        if (inst != null) inst.method_6200(id);
    }
}
