package com.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.werewolf.WerewolfAccess;
import com.example.werewolf.WerewolfUtil;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.class_1799;
import net.minecraft.standin.IntegratedGame;

/**
 * Base of the tests: the stand-in game, started once per test class (each class runs in its own JVM,
 * through the loader stand-in's agent, so the mixins apply), with the player "Player".
 */
public abstract class GameTest {
    protected static final IntegratedGame game = IntegratedGame.start();

    static {
        // No mob appears unasked; the spawning test turns natural spawning on for itself.
        game.overworld.spawnMobs = false;
    }

    protected static WerewolfAccess player() {
        return (WerewolfAccess) game.player;
    }

    /** Makes the empty-handed player a werewolf and lets the change run its course on an allowed night. */
    protected static void transformedAtNight() {
        command("/werewolf become Player");
        game.hold(class_1799.field_8037);
        game.overworld.method_29199(8 * 24000L + 14000L);
        game.tick(90);
        assertTrue(WerewolfUtil.isTransformed(player(), game.overworld));
    }

    /** What the player was told while the action ran. */
    protected static String chat(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return seen.toString();
    }

    /** Runs a command as the player and returns its replies joined by new lines. */
    protected static String command(String command) {
        return String.join("\n", game.command(command));
    }
}
