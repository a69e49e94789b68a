// Stand-in for the client half of the game's integrated single-player game, written for the mod's
// client jobs: the client instance with its level and local player mirroring the server's entities
// (their ids and UUIDs; position, rotation and tracked data copied each tick, with the clock and the
// player's inventory), the mod's client entrypoint, key mappings, the open screen ticked and clicked
// with the pointer, payloads both ways through their codecs, and a frame each tick: the level (camera,
// light, fog, sky), the open screen, then the HUD, then each entity through the entity render dispatcher.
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
import net.minecraft.class_11909;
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
    /** Where the pointer is; the open screen is drawn with it there. */
    private int mouseX;
    private int mouseY;

    IntegratedClient(IntegratedGame game) {
        this.game = game;
        client.field_1687 = level;
        player = new class_746(level, game.player.method_7334());
        player.copyIdentity(game.player);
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

    /** The server's clock, entities and the player's inventory reach the client: new entities are copied in, gone ones removed. */
    void sync() {
        level.setTime(game.overworld.method_75260(), game.overworld.method_8532());
        player.method_31548().copyFrom(game.player.method_31548());
        for (class_1297 entity : game.overworld.entities()) {
            class_1297 copy = copies.computeIfAbsent(entity, e -> {
                // Entities of no type (dropped items) or of a type that creates nothing get no client copy.
                class_1297 created = e.method_5864() == null ? null : e.method_5864().method_5883(level, class_3730.field_16465);
                if (created != null) {
                    created.copyIdentity(e);
                    level.method_8649(created);
                }
                return created;
            });
            if (copy == null) {
                continue;
            }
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

    /** A new server player took the old one's place: the local player now mirrors it. */
    void replace(class_1297 oldPlayer, class_1297 newPlayer) {
        class_1297 local = copies.remove(oldPlayer);
        local.copyIdentity(newPlayer);
        copies.put(newPlayer, local);
    }

    /** The server's payloads for the player reach the client's receivers. */
    void receive(PayloadTypeRegistry.Packet packet) {
        ClientPlayNetworking.receive(client, packet);
    }

    /** One client tick: queued tasks, the open screen's tick, the client tick event, the keys pressed this tick let go, the client's payloads sent. */
    void tick() {
        client.runTasks();
        if (client.field_1755 != null) {
            client.field_1755.method_25393();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        pressed.forEach(key -> key.setDown(false));
        pressed.clear();
        for (PayloadTypeRegistry.Packet packet : ClientPlayNetworking.drainOutbox()) {
            ServerPlayNetworking.receive(game.server, game.player, packet);
        }
        gui.tick();
    }

    /** One frame: the level (camera, light, fog, sky), the open screen, the HUD (with the mod's HUD callbacks), then every entity's renderer. */
    void render() {
        client.field_1773.render(client.method_61966(), true);
        frame = new class_332(WIDTH, HEIGHT);
        if (client.field_1755 != null) {
            client.field_1755.method_25394(frame, mouseX, mouseY, 0.0f);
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

    /** Moves the pointer to x, y (a frame is drawn with it there) and presses the left button on the open screen. */
    public boolean mouseDown(int x, int y) {
        mouseX = x;
        mouseY = y;
        render();
        return client.field_1755 != null && client.field_1755.method_25402(new class_11909(x, y, 0), false);
    }

    /** Lets the left button go where the pointer is. */
    public void mouseUp() {
        if (client.field_1755 != null) {
            client.field_1755.method_25406(new class_11909(mouseX, mouseY, 0));
        }
    }

    /** A left click at x, y on the open screen: the button pressed there and let go. */
    public boolean clickAt(int x, int y) {
        boolean handled = mouseDown(x, y);
        mouseUp();
        return handled;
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
