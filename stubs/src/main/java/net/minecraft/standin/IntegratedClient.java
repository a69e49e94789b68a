// Stand-in for the client half of the game's integrated single-player game, written for the mod's
// client jobs: the client instance with its level and local player mirroring the server's entities
// (their ids and UUIDs; position, rotation, tracked data, health, attributes and effects copied each
// tick, with the clock and the player's inventory and food), the crosshair target picked each tick
// from the player's look, the mod's client entrypoint, key mappings, the open screen ticked and clicked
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
import net.minecraft.class_1309;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_898;

public class IntegratedClient {
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;
    /** How far the crosshair reaches: entities within 3 blocks of the eyes, blocks within 4.5. */
    private static final double ENTITY_REACH = 3.0;
    private static final double BLOCK_REACH = 4.5;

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

    /** The server's clock, entities and the player's inventory and food reach the client: new entities are copied in, gone ones removed. */
    void sync() {
        level.setTime(game.overworld.method_75260(), game.overworld.method_8532());
        player.method_31548().copyFrom(game.player.method_31548());
        player.method_7344().copyFrom(game.player.method_7344());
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
            if (copy instanceof class_1309 living && entity instanceof class_1309 original) {
                living.copyStatus(original);
            }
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

    /** One client tick: queued tasks, the crosshair target, the open screen's tick, the client tick event, the keys pressed this tick let go, the client's payloads sent. */
    void tick() {
        client.runTasks();
        pick();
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

    /**
     * What the crosshair points at, along the local player's look from its eyes: the nearest entity whose box the
     * ray hits within reach (and before the block it hits), else the block hit, else a miss.
     */
    private void pick() {
        class_243 eyes = player.method_33571();
        class_243 look = player.method_5720();
        class_3965 block = level.method_17742(new class_3959(eyes, eyes.method_1019(look.method_1021(BLOCK_REACH)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
        double reach = block.method_17783() == class_239.class_240.MISS ? ENTITY_REACH
                : Math.min(ENTITY_REACH, eyes.method_1022(block.method_17784()));
        class_243 end = eyes.method_1019(look.method_1021(reach));
        class_1297 target = null;
        class_243 targetHit = null;
        for (class_1297 entity : level.entities()) {
            class_243 hit = entity == player ? null : entity.method_5829().method_992(eyes, end).orElse(null);
            if (hit != null && (targetHit == null || eyes.method_1025(hit) < eyes.method_1025(targetHit))) {
                target = entity;
                targetHit = hit;
            }
        }
        client.field_1692 = target;
        client.field_1765 = target != null ? new class_3966(target, targetHit) : block;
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
