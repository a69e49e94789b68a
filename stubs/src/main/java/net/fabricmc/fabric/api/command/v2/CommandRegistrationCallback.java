// Stand-in for Fabric API's CommandRegistrationCallback, written from the mod's calls: fired once
// with the server's dispatcher so that listeners register their commands.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, registryAccess, environment) -> {
        for (CommandRegistrationCallback listener : listeners) {
            listener.register(dispatcher, registryAccess, environment);
        }
    });

    /** registryAccess and environment: the game's registries and server kind; the mod uses neither. */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}
