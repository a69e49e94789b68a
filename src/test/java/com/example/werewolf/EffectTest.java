/*
 * Applies the mod's status effects to summoned entities and checks the movement and attack speed
 * modifiers each one adds under the mythic_moon namespace. It then checks the damage dealt while
 * the effects run and that every modifier is gone once they expire.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class EffectTest extends GameTest {
    /**
     * The effect instance is built from the effect's registry entry, which the lookup supplies,
     * rather than from the raw effect object.
     */
    private static class_1293 effect(class_1291 type, int duration, int amplifier) {
        return new class_1293(class_7923.field_41174.method_47983(type), duration, amplifier);
    }

    /**
     * Returns 0.0 when no modifier with that id is present, so an expired effect reads as zero
     * rather than failing on a missing modifier.
     */
    private static double modifier(class_1309 entity, class_6880<class_1320> attribute, String id) {
        class_1324 instance = entity.method_5996(attribute);
        return instance.method_6196(class_2960.method_60655("mythic_moon", id)) ? instance.method_6199(class_2960.method_60655("mythic_moon", id)).comp_2449() : 0.0;
    }

    @Test
    void bleedingSilverFearAndToxicityTickOnAnEntity() {
        class_1309 bleeding = game.summon(class_1299.field_6085);
        class_1309 poisoned = game.summon(class_1299.field_6085);
        // The durations of 41 and 61 ticks all run out within the 1 + 60 ticks this test runs, so
        // the final checks see every effect expired.
        bleeding.method_6092(effect(WerewolfEffects.BLEEDING, 41, 4));
        bleeding.method_6092(effect(WerewolfEffects.FEAR, 41, 1));
        poisoned.method_6092(effect(WerewolfEffects.WOLFSBANE_TOXICITY, 61, 0));
        poisoned.method_6092(effect(WerewolfEffects.SILVER_EXPOSURE, 61, 2));
        // One tick lets the effects attach their modifiers before they are read.
        game.tick();
        assertEquals(-0.35, modifier(bleeding, class_5134.field_23719, "fear_move_speed"), 1e-9);
        assertEquals(-0.10, modifier(bleeding, class_5134.field_23719, "effect.bleeding.speed"), 1e-9);
        assertEquals(-0.9, modifier(poisoned, class_5134.field_23719, "silver_exposure_move_speed"), 1e-9);
        assertEquals(-0.3, modifier(poisoned, class_5134.field_23723, "bane_toxicity_attack_speed"), 1e-9);

        game.tick(60);
        // bleeding IV: 1 every 20 ticks (2 hits); toxicity I: 2 every 30 ticks of age (2 hits)
        assertEquals(bleeding.method_6063() - 2.0f, bleeding.method_6032());
        assertEquals(poisoned.method_6063() - 4.0f, poisoned.method_6032());
        assertTrue(bleeding.method_6026().isEmpty() && poisoned.method_6026().isEmpty());
        // The modifiers are removed on expiry, so the helper's 0.0 fallback is compared exactly.
        assertEquals(0.0, modifier(bleeding, class_5134.field_23719, "fear_move_speed"));
        assertEquals(0.0, modifier(bleeding, class_5134.field_23719, "effect.bleeding.speed"));
        assertEquals(0.0, modifier(poisoned, class_5134.field_23719, "silver_exposure_move_speed"));
        assertEquals(0.0, modifier(poisoned, class_5134.field_23723, "bane_toxicity_attack_speed"));
    }
}
