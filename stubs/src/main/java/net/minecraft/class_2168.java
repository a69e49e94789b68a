// Stand-in for the game's command source (class_2168), written from the mod's calls: who runs a
// command (server, level, entity), its permission level, and where its feedback and error messages go.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    /** Receives the source's messages; error is true for failures. */
    @FunctionalInterface
    public interface Output {
        void send(class_2561 message, boolean error);
    }

    private final MinecraftServer server;
    private final class_1937 level;
    private final class_1297 entity;
    private final Output output;
    private final int permissionLevel;

    public class_2168(MinecraftServer server, class_1937 level, class_1297 entity, Output output, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.level = level;
        this.entity = entity;
        this.output = output;
    }

    public MinecraftServer server() {
        return this.server;
    }

    public class_1937 method_9225() {
        return this.level;
    }

    /** Whether the source has at least this permission level (0 to 4). */
    public boolean method_9259(int level) {
        return this.permissionLevel >= level;
    }

    /** The entity running the command, or null (e.g. the console). */
    public class_1297 method_9228() {
        return this.entity;
    }

    /** Success feedback; the mod's second argument asks to tell other operators too (none here). */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        this.output.send(message.get(), false);
    }

    public void method_9213(class_2561 message) {
        this.output.send(message, true);
    }
}
