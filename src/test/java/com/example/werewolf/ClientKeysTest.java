package com.example.werewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ExampleModClient;
import com.example.werewolf.entity.HumanEntity;
import com.example.werewolf.entity.ModEntities;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ClientKeysTest extends ClientGameTest {
    /** A key sends its payload to the server (growl frightens a cow); the quad key sends only while crouching. */
    @Test
    void keysReachTheServer() {
        command("/werewolf become Player");
        night(8);
        class_1309 cow = game.summon(class_1299.field_6085);
        press("Z");
        assertTrue(cow.method_6059(class_7923.field_41174.method_47983(WerewolfEffects.FEAR)));
        press("R");
        assertFalse(player().modid$isWerewolfQuadMode());
        game.client.player.method_5660(true);
        press("R");
        game.client.player.method_5660(false);
        assertTrue(player().modid$isWerewolfQuadMode());
    }

    /** The werewolf's wheel shades a move still cooling down; the vampire's wheel offers Hypnosis once bought. */
    @Test
    void wheelShowsCooldownsAndHypnosis() {
        command("/werewolf become Player");
        player().modid$setWerewolfStomp(true);
        night(8);
        game.tick(40); // past the 40-tick gap after any other werewolf ability
        press("I");
        clickOn("Stomp");
        press("Y");
        game.tick(10);
        press("I");
        assertTrue(game.client.frame.drawn().stream().anyMatch(d -> d instanceof class_332.Fill f && f.color() == -1727002624));
        game.client.client.method_1507(null);
        command("/werewolf cure Player");

        command("/vampire become Player");
        player().modid$setVampireHypnosis(true);
        press("I");
        clickOn("Hypnosis");
        assertEquals(ExampleModClient.VAMP_MOVE_HYPNOSIS, player().modid$getSelectedVampireMoveIndex());
    }

    /** A move picked on the wheel becomes the selected move on the server and on the HUD. */
    @Test
    void wheelSelectsMove() {
        command("/hunter become Player");
        command("/hunter level Player 9");
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(1, HunterSkills.SPECIAL_HOOK));
        game.sendToServer(new WerewolfPayloads.HunterUpgradePayload(1, HunterSkills.SPECIAL_SHOVE));
        game.tick();
        press("I");
        assertInstanceOf(HunterQuickMoveScreen.class, screen());
        clickOn("Shove");
        assertNull(screen());
        assertEquals(ExampleModClient.HUNT_MOVE_SHOVE, player().modid$getSelectedHunterMoveIndex());
        assertTrue(shown().contains("« Shove »"), shown());
    }

    /** A werewolf at night facing a human bites it with key V, and with key Y while Bite is the selected move; Y then fires Feral Rage. */
    @Test
    void biteAndQuickMoveKeys() {
        command("/werewolf become Player");
        night(8);
        HumanEntity human = game.summon(ModEntities.HUMAN);
        game.tick(40); // past the 40-tick gap after any other werewolf ability
        VampireAbilitiesTest.lookAt(human);
        press("V");
        game.tick(5);
        float bitten = human.method_6032();
        assertTrue(bitten < human.method_6063());

        game.tick(201); // the bite's cooldown
        VampireAbilitiesTest.lookAt(human);
        assertTrue(shown().contains("« Bite »"), shown());
        press("Y");
        game.tick(5);
        assertTrue(human.method_6032() < bitten);
        for (int i = 0; i < 2; i++) { // each press of the key moves the selection on: Growl, then Feral Rage
            press("H");
            game.client.client.method_1507(null);
        }
        game.tick(40);
        assertTrue(shown().contains("« Feral Rage »"), shown());
        press("Y");
        assertTrue(game.player.method_6059(class_1294.field_5904));
        human.method_31472();
    }

    /** A vampire's selected quick move that is no longer learnt says so on the client when key Y triggers it. */
    @Test
    void lockedQuickMoveIsSaid() {
        command("/vampire become Player");
        VampireSkills.setSpecial(player(), VampireSkills.SPECIAL_HEMATURGY, true);
        game.tick();
        press("I");
        clickOn("Hematurgy");
        VampireSkills.setSpecial(player(), VampireSkills.SPECIAL_HEMATURGY, false);
        assertTrue(chat(() -> press("Y")).contains("That quick move is locked."));
    }

    /** Nether form: started in the feral wilderness (the README's start command with -Dstandin.biome), key U changes the werewolf's form. */
    @Test
    void netherFormKeyInTheFeralWilderness() throws Exception {
        String classpath = "target/classes" + File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).trim();
        Process started = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dstandin.biome=mythic_moon:feral_wilderness", "-javaagent:target/mythic_moon-1.0.0-agent.jar", "-cp", classpath,
                "net.minecraft.standin.IntegratedGame").redirectErrorStream(true).start();
        started.getOutputStream().write("/werewolf become Player\n/time set 14000\nkey U\n\n".getBytes(StandardCharsets.UTF_8));
        started.getOutputStream().close();
        String out = new String(started.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out.contains("Form: Quadruped Werewolf"), out);
    }
}
