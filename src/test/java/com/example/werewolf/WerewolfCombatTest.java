package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import org.junit.jupiter.api.Test;

class WerewolfCombatTest {
    private final class_3218 level = new class_3218();

    private class_1309 target() {
        return new class_1309(null, level) { };
    }

    @Test
    void trueDamageIgnoresAbsorptionAndKillsAtZero() {
        class_1309 target = target();
        target.method_6073(10.0f);
        WerewolfCombat.applyTrueDamage(level, target, 5.0f, null);
        assertEquals(15.0f, target.method_6032());
        assertTrue(target.method_5805());

        WerewolfCombat.applyTrueDamage(level, target, 40.0f, null);
        assertEquals(0.0f, target.method_6032());
        assertFalse(target.method_5805());
    }

    @Test
    void nonPositiveAmountsAndDeadTargetsAreIgnored() {
        class_1309 target = target();
        WerewolfCombat.applyTrueDamage(level, target, 0.0f, null);
        assertEquals(20.0f, target.method_6032());
        target.method_31472();
        WerewolfCombat.applyTrueDamage(level, target, 5.0f, null);
        assertEquals(20.0f, target.method_6032());
    }
}
