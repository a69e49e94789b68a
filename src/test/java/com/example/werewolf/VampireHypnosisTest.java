package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.GameTest;
import com.example.werewolf.entity.HumanEntity;
import com.example.werewolf.entity.ModEntities;
import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Hypnosis: the gaze, the orders by left and right click, the strikes, the end; players are slowed. */
class VampireHypnosisTest extends GameTest {
    private static String hypnotize() {
        return chat(() -> {
            game.sendToServer(new WerewolfPayloads.VampireHypnosisPayload());
            game.tick();
        });
    }

    @Test
    void hypnosis() {
        command("/vampire become Player");
        assertTrue(hypnotize().contains("Hypnosis not unlocked!"));
        player().modid$setVampireHypnosis(true);
        assertTrue(hypnotize().contains("No creature meets your gaze."));

        HumanEntity thrall = game.summon(ModEntities.HUMAN);
        VampireAbilitiesTest.lookAt(thrall);
        game.tick(60);
        hypnotize();
        assertTrue(WerewolfNetworking.isHypnotized(thrall.method_5667()));
        assertTrue(WerewolfNetworking.hasActiveHypnosis(game.player));

        // Right-clicking a creature sends the thrall at it: it strikes once every 10 ticks
        class_1309 prey = game.summon(class_1299.field_6085);
        prey.method_5814(thrall.method_23317() + 1.5, thrall.method_23318(), thrall.method_23321());
        float health = prey.method_6032();
        game.use(prey);
        game.tick();
        assertEquals(prey.method_23317(), thrall.method_5942().destination().field_1352);
        float struck = prey.method_6032();
        assertTrue(struck < health);
        game.tick(9);
        assertEquals(struck, prey.method_6032());
        game.tick();
        assertTrue(prey.method_6032() < struck);

        // Swinging at a block sends it there instead
        class_2338 block = new class_2338(12, 64, 0);
        game.overworld.method_8652(block, class_2246.field_10340.method_9564(), 3);
        VampireAbilitiesTest.lookAt(class_243.method_24955(block));
        game.swing();
        game.tick();
        class_243 destination = thrall.method_5942().destination();
        assertEquals(12.0, destination.field_1352, 1.0E-6);

        // The hypnosis ends after 300 ticks and the thrall is free
        game.tick(290);
        assertFalse(WerewolfNetworking.isHypnotized(thrall.method_5667()));
        assertNull(thrall.method_5942().destination());

        // A player in the gaze is slowed instead, once the 600-tick cooldown is over
        class_3222 other = new class_3222(game.overworld, new GameProfile(UUID.randomUUID(), "Other"));
        // (players have no size here: the gaze runs exactly along +z through the point they stand on)
        other.method_5814(game.player.method_23317(), game.player.method_23318(), game.player.method_23321() + 3.0);
        game.overworld.method_8649(other);
        game.player.method_5710(0.0f, 0.0f);
        thrall.method_31472();
        prey.method_31472();
        hypnotize();
        assertFalse(other.method_6059(class_1294.field_5909), "cooldown");
        game.tick(300);
        hypnotize();
        assertTrue(other.method_6059(class_1294.field_5909));
        assertFalse(WerewolfNetworking.hasActiveHypnosis(game.player));
        other.method_31472();
    }
}
