/*
 * Checks by reflection that every value exposed through WerewolfAccess is saved across a rejoin
 * and handled correctly on respawn. setEverything calls each setter with a distinct value, state
 * reads every getter into a sorted map, and the tests compare the maps taken before and after.
 * Indexed accessors are covered for indexes 0 to 15.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class PersistenceTest extends GameTest {
    /** Gives every setter of WerewolfAccess a value of its own (each int another number). */
    private static void setEverything() throws Exception {
        // One-argument setters that take no boolean get the next int from 2 up, so two fields
        // saved under each other's keys would mismatch. Booleans are all set to true.
        int value = 2;
        for (Method setter : WerewolfAccess.class.getMethods()) {
            Class<?>[] types = setter.getParameterTypes();
            if (!setter.getName().startsWith("modid$set")) {
                continue;
            }
            if (types.length == 1) {
                // The (Object) casts stop the conditional from unboxing to one type, so booleans
                // pass a Boolean and the rest an Integer.
                setter.invoke(player(), types[0] == boolean.class ? (Object) true : (Object) value++);
            } else {
                // Two-argument setters are treated as indexed: index i gets true when i is a
                // multiple of 3, otherwise false, or an int cycling 1, 2, 3.
                for (int i = 0; i < 16; i++) {
                    setter.invoke(player(), i, types[1] == boolean.class ? (Object) (i % 3 == 0) : (Object) (1 + i % 3));
                }
            }
        }
    }

    /** What every getter of WerewolfAccess returns (indexed ones for indexes 0 to 15). */
    private static Map<String, Object> state(Object player) throws Exception {
        // The TreeMap sorts keys by name, and the maps compare entry by entry with equals.
        Map<String, Object> state = new TreeMap<>();
        for (Method getter : WerewolfAccess.class.getMethods()) {
            if (getter.getName().matches("modid\\$(get|is|has).*")) {
                if (getter.getParameterCount() == 0) {
                    state.put(getter.getName(), getter.invoke(player));
                } else {
                    for (int i = 0; i < 16; i++) {
                        // Indexed results are stored under the name with the index appended, for
                        // example modid$getHunterUpgradeLevel5.
                        state.put(getter.getName() + i, getter.invoke(player, i));
                    }
                }
            }
        }
        return state;
    }

    @Test
    void everythingIsSavedAndLoaded() throws Exception {
        setEverything();
        Map<String, Object> before = state(player());
        // rejoin replaces the player, so player() is called again to read the new one.
        game.rejoin();
        Map<String, Object> after = state(player());
        // The passing states the mod keeps no key for start afresh.
        for (String unsaved : List.of("modid$getAngryTicks", "modid$getTransformationSequenceTicks", "modid$getVampireUndeadTicks",
                "modid$isActiveGrabbing", "modid$isVampireMistFormActiveClient", "modid$isWerewolfFlicker")) {
            before.remove(unsaved);
            after.remove(unsaved);
        }
        assertEquals(before, after);
    }

    @Test
    void respawnCarriesProgressAndRefillsLives() throws Exception {
        setEverything();
        Map<String, Object> before = state(player());
        // A brand-new player with the same profile gives the default each value may fall back to.
        Map<String, Object> fresh = state(new class_3222(game.overworld, game.player.method_7334()));
        game.respawn();
        Map<String, Object> after = state(player());
        // Each value is carried over or starts afresh; none is taken from another.
        after.forEach((name, value) -> assertTrue(value.equals(before.get(name)) || value.equals(fresh.get(name)), name));
        assertEquals(before.get("modid$getWerewolfLevel"), after.get("modid$getWerewolfLevel"));
        // Index 5 was set to 1 + 5 % 3 = 3, and respawn must keep it.
        assertEquals(before.get("modid$getHunterUpgradeLevel5"), after.get("modid$getHunterUpgradeLevel5"));
        // setEverything set every boolean true, so the meteorite flag is kept, while lives refill
        // to 3 and 6 and bat form is cleared whatever was set before.
        assertEquals(true, after.get("modid$hasVampireMeteorite"));
        assertEquals(3, after.get("modid$getReviveLives"));
        assertEquals(6, after.get("modid$getVampireReviveLives"));
        assertEquals(false, after.get("modid$isVampireBatForm"));
    }
}
