// Stand-in for Fabric API's PlayerLookup, written from the mod's calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    /** The connected players in this level. */
    public static List<class_3222> world(class_3218 level) {
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : level.method_8503().method_3760().method_14571()) {
            if (player.method_51469() == level) {
                players.add(player);
            }
        }
        return players;
    }

    /** The connected players of the server, in every level. */
    public static List<class_3222> all(MinecraftServer server) {
        return new ArrayList<>(server.method_3760().method_14571());
    }
}
