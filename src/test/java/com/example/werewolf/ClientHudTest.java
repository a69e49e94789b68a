/*
 * Checks the client's HUD through the last drawn frame: sprites lists sprite identifiers, shown
 * gives the texts, and fills are matched by colour. Each test sets state with commands, keys or
 * payloads and then ticks so the frame reflects it. The cleanup in the base class cures the player
 * and turns a blood moon off again.
 */
package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ExampleModClient;
import com.example.werewolf.entity.ModEntities;
import java.util.List;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

class ClientHudTest extends ClientGameTest {
    /**
     * Keeps draw order and duplicates, so a test can count how many times one icon was drawn.
     */
    private static List<String> sprites() {
        return game.client.frame.drawn().stream().filter(d -> d instanceof class_332.Sprite)
                .map(d -> ((class_332.Sprite) d).sprite().toString()).toList();
    }

    /** A vampire's HUD has vampire hearts, the blood bar for food, the selected move, and the blood moon's crimson edge. */
    @Test
    void vampireHud() {
        command("/vampire become Player");
        command("/mythicmoon bloodmoon");
        game.tick();
        assertTrue(sprites().contains("mythic_moon:hud/heart/vampire_heart"), sprites().toString());
        assertTrue(sprites().contains("minecraft:hud/hunger_icon"));
        assertFalse(sprites().contains("minecraft:hud/food_full"));
        assertTrue(shown().contains("« Bite »"), shown());
        // The colour is compared on its low 24 bits only, so the fill's alpha does not matter.
        assertTrue(game.client.frame.drawn().stream().anyMatch(d -> d instanceof class_332.Fill f && (f.color() & 0xFFFFFF) == 0xA0050A));
        game.player.method_7344().method_7580(30);
        game.tick();
        // Ten hunger icons are expected after the food level is set to 30.
        assertEquals(10, sprites().stream().filter("minecraft:hud/hunger_icon"::equals).count(), "30 points of blood: a full bar");
    }

    /** The server's cooldown sync brings a used move's cooldown to the client. */
    @Test
    void cooldownSync() {
        command("/hunter become Player");
        command("/hunter level Player 5");
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(1, HunterSkills.SPECIAL_EMERGENCY_ROLL));
        game.tick();
        // Just after the roll is bought its client cooldown entry reads 1.0; after Y and ten ticks
        // it must fall between 0 and 0.1.
        assertEquals(1.0f, ExampleModClient.hunterCooldowns[ExampleModClient.HUNT_MOVE_ROLL]);
        press("Y");
        game.tick(10);
        float roll = ExampleModClient.hunterCooldowns[ExampleModClient.HUNT_MOVE_ROLL];
        assertTrue(roll > 0.0f && roll < 0.1f, "" + roll);
    }

    /** A skull crusher's crosshair lock keeps the client's view on the target the server names, under a growing vignette. */
    @Test
    void crosshairLock() {
        command("/werewolf become Player");
        player().modid$setWerewolfSkullCrusher(true);
        night(8);
        game.summon(ModEntities.HUMAN);
        // Yaw -90 is the view when the lock starts; after turning to 90 and 120 ticks, the client
        // yaw must be back within 1 degree of -90.
        game.player.method_36456(-90.0f);
        game.player.method_36457(30.0f);
        press("I");
        clickOn("Skull");
        press("Y");
        game.player.method_36456(90.0f);
        game.tick(120);
        assertEquals(-90.0f, game.client.player.method_36454(), 1.0f);
        // The vignette is recognised by the colour 0x260852, with alpha ignored.
        assertTrue(game.client.frame.drawn().stream().anyMatch(d -> d instanceof class_332.Fill f && (f.color() & 0xFFFFFF) == 0x260852));
    }
}
