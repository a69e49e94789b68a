// Stand-in for the server's list of connected players, a type the mod reaches only through
// MinecraftServer.method_3760() and never names; written from the mod's calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_3222;

public class ServerPlayerList {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return this.players;
    }

    /** The connected player with this UUID, or null. */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : this.players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public void add(class_3222 player) {
        this.players.add(player);
    }

    public void remove(class_3222 player) {
        this.players.remove(player);
    }
}
