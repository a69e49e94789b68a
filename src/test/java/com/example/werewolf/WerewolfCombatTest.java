/*
 * Checks WerewolfCombat.applyTrueDamage on a cow spawned straight into the world. The damage comes
 * off health even with 10 absorption set, and a 400-point hit leaves health at exactly 0 with the
 * cow dead. A zero amount, or a target already removed from the world, leaves health unchanged.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class WerewolfCombatTest extends GameTest {
    private static class_1309 cow() {
        // Built from the entity type and added with the world's spawn call instead of game.summon.
        class_1309 cow = class_1299.field_6085.method_5883(game.overworld, class_3730.field_16465);
        game.overworld.method_8649(cow);
        return cow;
    }

    @Test
    void trueDamageIgnoresAbsorptionAndKillsAtZero() {
        class_1309 target = cow();
        float health = target.method_6032();
        target.method_6073(10.0f);
        WerewolfCombat.applyTrueDamage(game.overworld, target, 5.0f, game.player);
        assertEquals(health - 5.0f, target.method_6032());
        assertTrue(target.method_5805());

        // 400 is far past a cow's health, so this checks that health stops at exactly 0.
        WerewolfCombat.applyTrueDamage(game.overworld, target, 400.0f, game.player);
        assertEquals(0.0f, target.method_6032());
        assertFalse(target.method_5805());
    }

    @Test
    void nonPositiveAmountsAndDeadTargetsAreIgnored() {
        class_1309 target = cow();
        float health = target.method_6032();
        WerewolfCombat.applyTrueDamage(game.overworld, target, 0.0f, game.player);
        assertEquals(health, target.method_6032());
        // Removed from the world first, so the target is no longer alive when the 5-point call
        // arrives.
        target.method_31472();
        WerewolfCombat.applyTrueDamage(game.overworld, target, 5.0f, game.player);
        assertEquals(health, target.method_6032());
    }
}
