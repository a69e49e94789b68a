/*
 * Checks that the overworld clock gains 100 extra ticks over 400 daytime ticks from 1000 and loses
 * 100 over 600 night ticks from 13000.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.GameTest;
import org.junit.jupiter.api.Test;

class DayNightTest extends GameTest {
    @Test
    void daysRunFasterAndNightsSlower() {
        game.overworld.method_29199(1000L);
        game.tick(400);
        assertEquals(1000L + 400 + 100, game.overworld.method_8532());

        game.overworld.method_29199(13000L);
        game.tick(600);
        assertEquals(13000L + 600 - 100, game.overworld.method_8532());
    }
}
