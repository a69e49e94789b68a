package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.AfterEach;

/** Base of the client tests: the player's keys, pointer and eyes on the integrated game's client. */
abstract class ClientGameTest extends GameTest {
    @AfterEach
    void cure() {
        command("/werewolf cure Player");
        command("/vampire cure Player");
        command("/hunter unhunt Player");
        if (BloodMoonManager.isBloodMoonActive()) {
            command("/mythicmoon bloodmoon");
        }
        game.client.client.method_1507(null);
    }

    /** Presses the key; one tick for the client to act on it, one for the server to run what it sent. */
    static void press(String key) {
        assertTrue(game.client.press(key), key);
        game.tick(2);
    }

    static class_437 screen() {
        return game.client.client.field_1755;
    }

    /** What the last frame showed, one text a line. */
    static String shown() {
        return game.client.screenText();
    }

    /** Where the last frame drew that text. */
    static class_332.Text drawn(String text) {
        return game.client.frame.drawn().stream()
                .filter(d -> d instanceof class_332.Text t && t.text().equals(text)).map(d -> (class_332.Text) d)
                .findFirst().orElseThrow(() -> new AssertionError(text + " is not shown:\n" + shown()));
    }

    /** Clicks where the last frame drew that text, then lets the server act on what the client sent. */
    static void clickOn(String text) {
        assertTrue(game.client.clickAt(drawn(text).x() + 1, drawn(text).y() + 1), text);
        game.tick(2);
    }

    /** Clicks the open screen's button with that label, then lets the server act on it. */
    static void click(String label) {
        assertTrue(game.client.click(label), label + " is no active button:\n" + shown());
        game.tick(2);
    }

    /** Night of the given day, a werewolf's night (the moon phase of day 8 allows it). */
    static void night(long day) {
        game.overworld.method_29199(day * 24000L + 15000L);
        game.tick();
    }
}
