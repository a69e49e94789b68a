// Stand-in for the game's integrated single-player game, written for the mod's jobs: boots the
// registries, calls the mod's entrypoints through the loader stand-in, registers the commands (the mod's
// and the game's /time set), creates the server, the overworld and the player "Player" (its profile's
// textures property names the placeholder skin), and runs the game loop at 20 ticks a second.
// Standard input is the player's keyboard and chat, one line at a time, run on the game thread.
package net.minecraft.standin;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.standin.Agent;
import net.fabricmc.loader.standin.Entrypoints;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_11352;
import net.minecraft.class_11362;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2879;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_8786;
import net.minecraft.class_8942;
import net.minecraft.class_9694;
import net.minecraft.server.MinecraftServer;

public class IntegratedGame {
    private static final String END = "\u0000end";

    public final MinecraftServer server = new MinecraftServer();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_3218 overworld;
    /** The server player (a new one after rejoin() or respawn()). */
    public class_3222 player;
    /** Server-to-client payloads that reached the player, decoded through their codecs. */
    public final List<class_8710> clientPayloads = new ArrayList<>();
    /** The client half: client level and player, the client entrypoint, keys, screens, HUD, renderers. */
    public final IntegratedClient client;

    private IntegratedGame() {
        Agent.checkHealthy();
        class_7923.bootstrap();
        Entrypoints.runMain();
        server.loadRecipes();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        registerTimeCommand();
        overworld = new class_3218(server);
        server.levels().add(overworld);
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        // The textures property the sign-in service would give: its skin url is the placeholder skin on the class path.
        String skin = IntegratedGame.class.getResource("/assets/minecraft/textures/entity/player/default.png").toString();
        profile.properties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(
                ("{\"textures\":{\"SKIN\":{\"url\":\"" + skin + "\"}}}").getBytes(StandardCharsets.UTF_8))));
        player = new class_3222(overworld, profile);
        player.method_5814(0.5, 64.0, 0.5);
        overworld.method_8649(player);
        server.method_3760().add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
        client = new IntegratedClient(this);
        Agent.checkHealthy();
    }

    // The game's /time set <ticks>: the time of day of the server's levels.
    private void registerTimeCommand() {
        dispatcher.register(class_2170.method_9247("time").then(class_2170.method_9247("set")
                .then(class_2170.method_9244("time", IntegerArgumentType.integer(0, Integer.MAX_VALUE)).executes(context -> {
                    int time = IntegerArgumentType.getInteger(context, "time");
                    server.levels().forEach(level -> level.method_29199(time));
                    context.getSource().method_9226(() -> class_2561.method_43470("Set the time to " + time), true);
                    return time;
                }))));
    }

    /** The game, booted and ready, without its loop: tests step it with tick(). */
    public static IntegratedGame start() {
        return new IntegratedGame();
    }

    /**
     * One game tick: the server tick, the server's entities and payloads on their way to the client, the
     * client tick (its payloads on their way to the server), then one frame.
     */
    public void tick() {
        server.tick(class_3218::tick);
        client.sync();
        for (PayloadTypeRegistry.Packet packet : ServerPlayNetworking.drainOutbox(player)) {
            clientPayloads.add(PayloadTypeRegistry.playS2C().decode(packet));
            client.receive(packet);
        }
        client.tick();
        client.render();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** Runs a chat command as the player; its replies are printed and returned. */
    public List<String> command(String command) {
        List<String> replies = new ArrayList<>();
        // The player owns this single-player game with cheats on (as /time needs), so has level 4.
        class_2168 source = new class_2168(server, overworld, player, (message, error) -> replies.add(message.getString()), 4);
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            replies.add(e.getMessage());
        }
        replies.forEach(System.out::println);
        return replies;
    }

    /** A payload the player's client sends, through its codec, to the server's receiver. */
    public void sendToServer(class_8710 payload) {
        ServerPlayNetworking.receive(server, player, PayloadTypeRegistry.playC2S().encode(payload));
    }

    /** Puts the stack in the player's main hand. */
    public void hold(class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
    }

    /** Uses the held item (right-click in the air). */
    public class_1269 use() {
        return player.method_6047().use(overworld, player, class_1268.field_5808);
    }

    /** Right-clicks an entity: the use-entity event first, then the player's own interaction. */
    public class_1269 use(class_1297 entity) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, overworld, class_1268.field_5808, entity,
                new class_3966(entity, entity.method_73189()));
        return result != class_1269.field_5811 ? result : player.interactOn(entity, class_1268.field_5808);
    }

    /** Left-clicks an entity. */
    public void attack(class_1297 entity) {
        player.attack(entity);
    }

    /** Swings the arm at nothing (a left click in the air): the swing reaches the server's connection. */
    public void swing() {
        new class_3244(player).handleAnimate(new class_2879());
    }

    /** Right-clicks the face of the block at pos with the held item. */
    public class_1269 useOn(class_2338 pos, class_2350 face) {
        class_3965 hit = new class_3965(class_243.method_24955(pos), face, pos, false);
        return player.gameMode().useItemOn(player, overworld, player.method_6047(), class_1268.field_5808, hit);
    }

    /** Breaks the block at pos as the player does. */
    public boolean breakBlock(class_2338 pos) {
        return player.gameMode().destroyBlock(pos);
    }

    /**
     * Crafts in the crafting grid: the stacks are laid in its slots (empty stacks for gaps) and the result of the
     * server's matching recipe is taken; each laid stack gives up one item and the recipe's remainders go to the
     * player's inventory. Returns the result (empty, and nothing used, when no recipe matches).
     */
    public class_1799 craft(class_1799... grid) {
        class_9694 input = new class_9694(List.of(grid));
        class_8786<class_9694> recipe = server.recipes().crafting(input, overworld).orElse(null);
        if (recipe == null) {
            return class_1799.field_8037;
        }
        class_1799 result = recipe.method_8116(input, overworld.method_30349());
        List<class_1799> remaining = recipe instanceof class_1852 special ? special.method_17704(input) : List.of();
        for (class_1799 stack : grid) {
            if (!stack.method_7960()) {
                stack.method_7934(1);
            }
        }
        for (class_1799 stack : remaining) {
            if (!stack.method_7960()) {
                player.method_31548().method_7394(stack);
            }
        }
        return result;
    }

    /** The player leaves and joins again: saved through the value output, a new server player loaded from it. */
    public void rejoin() {
        class_11362 saved = class_11362.method_71459(class_8942.field_60348, overworld.method_30349());
        player.method_5647(saved);
        class_3222 loaded = new class_3222(overworld, player.method_7334());
        loaded.method_5651(class_11352.method_71417(class_8942.field_60348, overworld.method_30349(), saved.method_71475()));
        replacePlayer(loaded);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
    }

    /** The player respawns after death: a new server player takes over from the old one (restoreFrom). */
    public void respawn() {
        class_3222 fresh = new class_3222(overworld, player.method_7334());
        fresh.restoreFrom(player, false);
        replacePlayer(fresh);
    }

    // The new server player takes the old one's place (and position) in the level, the player list and the client.
    private void replacePlayer(class_3222 fresh) {
        fresh.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        player.method_31472();
        server.method_3760().remove(player);
        overworld.entities();
        overworld.method_8649(fresh);
        server.method_3760().add(fresh);
        client.replace(player, fresh);
        player = fresh;
    }

    /** Creates an entity of the type two blocks in front of the player and adds it to the level. */
    public <T extends class_1297> T summon(class_1299<T> type) {
        T entity = type.method_5883(overworld, class_3730.field_16465);
        entity.method_5814(player.method_23317() + 2.0, player.method_23318(), player.method_23321());
        overworld.method_8649(entity);
        return entity;
    }

    /** One line of standard input. */
    public void input(String line) {
        if (line.startsWith("/")) {
            command(line);
        } else if (line.startsWith("key ")) {
            if (!client.press(line.substring(4).trim())) {
                System.out.println("No key mapping " + line.substring(4).trim());
            }
        } else if (line.equals("screen")) {
            System.out.print(client.screenText());
        } else if (line.startsWith("click ")) {
            if (!client.click(line.substring(6).trim())) {
                System.out.println("No button " + line.substring(6).trim());
            }
        } else if (!line.isBlank()) {
            System.out.println("Unknown input: " + line);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        IntegratedGame game = start();
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            lines.add(END);
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (true) {
            // One line a tick, as typed: what a line starts shows in the next line's frame.
            String line = lines.poll();
            if (END.equals(line)) {
                return;
            }
            if (line != null) {
                game.input(line);
            }
            game.tick();
            game.clientPayloads.clear();
            next += 50_000_000L;
            long sleep = next - System.nanoTime();
            if (sleep > 0) {
                Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
            }
        }
    }
}
