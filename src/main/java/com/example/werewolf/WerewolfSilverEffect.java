/*
 * Applies a harmful, silver-colored status effect that scales five attribute penalties by its
 * amplifier. The three hooks that receive an entity all funnel into applyOrRefreshModifiers, which
 * computes a capped fraction per attribute and writes it as a total-multiplying modifier under a
 * fixed identifier. method_5562 removes modifiers by those same identifiers before deferring to
 * the superclass. These identifiers are the only link between applying and removing, so each pair
 * must stay matched.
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
 * Silver exposure for werewolves. Each amplifier level (up to three) reduces movement speed, attack damage,
 * attack speed, block break speed and flying speed. The modifiers are removed again when the effect ends.
 */
public class WerewolfSilverEffect extends class_1291 {
    /**
     * Fixed identifiers mean a reapplication reuses the same identifier instead of stacking under
     * a new one, and removal can find each modifier by identifier alone.
     */
    private static final class_2960 MOD_MOVE_SPEED = class_2960.method_60655("mythic_moon", "silver_exposure_move_speed");
    private static final class_2960 MOD_ATTACK_DAMAGE = class_2960.method_60655("mythic_moon", "silver_exposure_attack_damage");
    private static final class_2960 MOD_ATTACK_SPEED = class_2960.method_60655("mythic_moon", "silver_exposure_attack_speed");
    private static final class_2960 MOD_BLOCK_BREAK_SPEED = class_2960.method_60655("mythic_moon", "silver_exposure_block_break_speed");
    private static final class_2960 MOD_FLYING_SPEED = class_2960.method_60655("mythic_moon", "silver_exposure_flying_speed");

    public WerewolfSilverEffect() {
        super(class_4081.field_18272, 0xC0C0C0); // effect category: harmful, silver color
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        super.method_52520(entity, amplifier);
        applyOrRefreshModifiers(entity, amplifier);
    }

    @Override
    public void method_58620(class_1309 entity, int amplifier) {
        super.method_58620(entity, amplifier);
        applyOrRefreshModifiers(entity, amplifier);
    }

    /**
     * Recomputes the penalties from the current amplifier whenever it is called, then returns
     * true.
     */
    public boolean method_5572(class_3218 level, class_1309 entity, int amplifier) {
        applyOrRefreshModifiers(entity, amplifier);
        return true;
    }

    /**
     * Returns true for every duration and amplifier.
     */
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5562(class_5131 attributeMap) {
        removeModifier(attributeMap, class_5134.field_23719, MOD_MOVE_SPEED);
        removeModifier(attributeMap, class_5134.field_23721, MOD_ATTACK_DAMAGE);
        removeModifier(attributeMap, class_5134.field_23723, MOD_ATTACK_SPEED);
        removeModifier(attributeMap, class_5134.field_49076, MOD_BLOCK_BREAK_SPEED);
        removeModifier(attributeMap, class_5134.field_23720, MOD_FLYING_SPEED);
        // The own modifiers are removed first, then the superclass handles its part.
        super.method_5562(attributeMap);
    }

    private void applyOrRefreshModifiers(class_1309 entity, int amplifier) {
        // The amplifier is zero-based, so the scale is amplifier plus one, held between 1 and 3.
        // For example, amplifier 0 gives 1, amplifier 2 gives 3, amplifier 7 gives 3, and a
        // negative amplifier gives 1.
        int scale = Math.max(1, Math.min(3, amplifier + 1));
        // At scale 3 this gives 0.90, so the attribute keeps 10 percent of its value.
        double movePenalty = clampPenalty(0.30 * scale);
        double damagePenalty = clampPenalty(0.30 * scale);
        // Attack speed uses a smaller step: 0.20, 0.40 or 0.60.
        double attackSpeedPenalty = clampPenalty(0.20 * scale);
        double breakPenalty = clampPenalty(0.30 * scale);
        double airPenalty = clampPenalty(0.30 * scale);
        setMultipliedTotal(entity, class_5134.field_23719, MOD_MOVE_SPEED, -movePenalty);
        setMultipliedTotal(entity, class_5134.field_23721, MOD_ATTACK_DAMAGE, -damagePenalty);
        setMultipliedTotal(entity, class_5134.field_23723, MOD_ATTACK_SPEED, -attackSpeedPenalty);
        setMultipliedTotal(entity, class_5134.field_49076, MOD_BLOCK_BREAK_SPEED, -breakPenalty);
        setMultipliedTotal(entity, class_5134.field_23720, MOD_FLYING_SPEED, -airPenalty);
    }

    /**
     * With the scale capped at 3 the largest input is 0.90, so the 0.95 ceiling is not reached
     * here.
     */
    private static double clampPenalty(double value) {
        // Prevent full zeroing of the attribute.
        return Math.max(0.0, Math.min(0.95, value));
    }

    private static void setMultipliedTotal(class_1309 entity, class_6880<class_1320> attribute, class_2960 id, double amount) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance == null) return;
        // A zero amount removes the modifier instead of adding one that has no effect.
        if (amount == 0.0) {
            instance.method_6200(id);
        } else {
            instance.method_55696(new class_1322(id, amount, class_1322.class_1323.field_6331)); // MULTIPLY_TOTAL
        }
    }

    /**
     * Entities without this attribute return null and are skipped.
     */
    private static void removeModifier(class_5131 attributeMap, class_6880<class_1320> attribute, class_2960 id) {
        class_1324 instance = attributeMap.method_45329(attribute);
        if (instance != null) {
            instance.method_6200(id);
        }
    }
}
