// Stand-in for Fabric API's ServerPlayConnectionEvents, written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    private ServerPlayConnectionEvents() {
    }

    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) -> {
        for (Join listener : listeners) {
            listener.onPlayReady(handler, sender, server);
        }
    });

    @FunctionalInterface
    public interface Join {
        /** sender: what can send payloads to the joining player; the mod does not use it. */
        void onPlayReady(class_3244 handler, Object sender, MinecraftServer server);
    }
}
