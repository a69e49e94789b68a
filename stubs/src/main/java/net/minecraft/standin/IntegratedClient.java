// Stand-in for the client half of the game's integrated single-player game, written for the mod's
// client jobs: the client instance with its level and local player mirroring the server's entities
// (position, rotation and tracked data copied each tick), the mod's client entrypoint, key mappings,
// payloads both ways through their codecs, and a frame each tick: the open screen, then the HUD, then
// each entity through the entity render dispatcher.
package net.minecraft.standin;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.standin.Entrypoints;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3730;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_898;

public class IntegratedClient {
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;

    private final IntegratedGame game;
    public final class_310 client = new class_310(WIDTH, HEIGHT);
    public final class_638 level = new class_638();
    public final class_746 player;
    public final class_329 gui;
    public final class_898 renderers;
    /** Server entity → its client copy. */
    private final Map<class_1297, class_1297> copies = new IdentityHashMap<>();
    private final List<class_304> pressed = new ArrayList<>();
    /** What the last frame drew: the open screen, then the HUD. */
    public class_332 frame = new class_332(WIDTH, HEIGHT);

    IntegratedClient(IntegratedGame game) {
        this.game = game;
        client.field_1687 = level;
        player = new class_746(level, game.player.method_7334());
        level.method_8649(player);
        copies.put(game.player, player);
        client.field_1724 = player;
        client.field_1761 = new class_636();
        Entrypoints.runClient();
        renderers = new class_898(client.method_65386(), client.field_1772);
        renderers.onResourceManagerReload(client.method_1478());
        gui = new class_329(client);
        sync();
    }

    /** The server's entities reach the client level: new ones are copied in, gone ones removed. */
    void sync() {
        for (class_1297 entity : game.overworld.entities()) {
            class_1297 copy = copies.computeIfAbsent(entity, e -> {
                class_1297 created = e.method_5864().method_5883(level, class_3730.field_16465);
                level.method_8649(created);
                return created;
            });
            copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
            copy.method_36456(entity.method_36454());
            copy.method_36457(entity.method_36455());
            copy.method_5841().copyFrom(entity.method_5841());
        }
        copies.entrySet().removeIf(entry -> {
            if (entry.getKey().method_31481()) {
                entry.getValue().method_31472();
                return true;
            }
            return false;
        });
    }

    /** The server's payloads for the player reach the client's receivers. */
    void receive(PayloadTypeRegistry.Packet packet) {
        ClientPlayNetworking.receive(client, packet);
    }

    /** One client tick: queued tasks, the client tick event, the keys pressed this tick let go, the client's payloads sent. */
    void tick() {
        client.runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        pressed.forEach(key -> key.setDown(false));
        pressed.clear();
        for (PayloadTypeRegistry.Packet packet : ClientPlayNetworking.drainOutbox()) {
            ServerPlayNetworking.receive(game.server, game.player, packet);
        }
        gui.tick();
    }

    /** One frame: the open screen, the HUD (with the mod's HUD callbacks), then every entity's renderer. */
    void render() {
        frame = new class_332(WIDTH, HEIGHT);
        if (client.field_1755 != null) {
            client.field_1755.method_25394(frame, 0, 0, 0.0f);
        }
        gui.render(frame, client.method_61966());
        for (class_1297 entity : new ArrayList<>(level.entities())) {
            if (renderers.method_3953(entity) != null) {
                renderers.render(entity, 0.0f, new class_4587(), new class_11659(), new class_12075());
            }
        }
    }

    /** Presses a key mapping, found by its name or its key's letter, for the next client tick. */
    public boolean press(String key) {
        for (class_304 mapping : class_304.all()) {
            if (mapping.getName().equals(key) || key.length() == 1 && mapping.getKey() == Character.toUpperCase(key.charAt(0))) {
                mapping.setDown(true);
                pressed.add(mapping);
                return true;
            }
        }
        return false;
    }

    /** The texts and button labels the last frame drew, one a line. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        for (class_332.Drawn drawn : frame.drawn()) {
            if (drawn instanceof class_332.Text text) {
                out.append(text.text()).append('\n');
            }
        }
        return out.toString();
    }

    /** Clicks the open screen's widget with that label. */
    public boolean click(String label) {
        if (client.field_1755 != null) {
            for (class_4185 button : client.field_1755.widgets()) {
                if (button.getMessage().getString().equals(label)) {
                    return button.press();
                }
            }
        }
        return false;
    }
}
