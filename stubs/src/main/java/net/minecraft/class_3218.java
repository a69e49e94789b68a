// Stand-in for the game's server level (class_3218), written from the mod's calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final class_1928 gameRules = new class_1928();
    /** Whether mobs spawn naturally around the players (the game's mob-spawning rule). */
    public boolean spawnMobs = true;

    // An overworld level without a server.
    public class_3218() {
        this(null);
    }

    // The server's overworld.
    public class_3218(MinecraftServer server) {
        super(false, field_25179, new DimensionType(true, false, false));
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    public class_1928 method_64395() {
        return gameRules;
    }

    public void method_29199(long dayTime) {
        this.dayTime = dayTime;
    }

    // One tick of the level's clocks (ServerLevelTimeMixin adjusts the time of day after it).
    public void tickTime() {
        gameTime++;
        dayTime++;
    }

    // One level tick: the clocks, natural spawning once a second, then every entity, then every block entity
    // with a ticker.
    public void tick() {
        tickTime();
        if (spawnMobs && gameTime % class_1948.SPAWN_INTERVAL == 0) {
            for (class_3222 player : method_18456()) {
                class_1948.spawnAround(this, player);
            }
        }
        for (class_1297 entity : new ArrayList<>(entities())) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        for (class_2586 blockEntity : new ArrayList<>(blockEntities())) {
            if (method_8321(blockEntity.pos()) == blockEntity) {
                tickBlockEntity(blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(T blockEntity) {
        class_2680 state = blockEntity.state();
        if (state.method_26204() instanceof class_2343 provider) {
            class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) blockEntity.type());
            if (ticker != null) {
                ticker.tick(this, blockEntity.pos(), state, blockEntity);
            }
        }
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    // The nearest player within the distance of the entity, or null.
    public class_1657 method_18460(class_1297 entity, double distance) {
        class_1657 nearest = null;
        double best = distance * distance;
        for (class_1297 other : entities()) {
            if (other instanceof class_1657 player && other != entity) {
                double d = player.method_5858(entity);
                if (d <= best) {
                    best = d;
                    nearest = player;
                }
            }
        }
        return nearest;
    }

    public class_1297 method_66347(UUID uuid) {
        for (class_1297 entity : entities()) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    // The entity with the UUID in any of the server's levels (the stand-in's server has this one).
    public class_1297 method_73284(UUID uuid) {
        return method_66347(uuid);
    }

    // Particles shown to the players around: nothing the mod reads back.
    public void method_65096(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy,
            double dz, double speed) {
    }
}
