// Stand-in for the game's server (net.minecraft.server.MinecraftServer), written from the mod's
// calls: player list, levels, tick count, a queue of tasks run on the game thread, and the recipes and
// loot tables of its data.
package net.minecraft.server;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.RecipeManager;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7923;

public class MinecraftServer implements Executor {
    private final ServerPlayerList playerList = new ServerPlayerList();
    private final ServerAdvancementLoader advancements = new ServerAdvancementLoader();
    private final List<class_3218> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final RecipeManager recipes = new RecipeManager();
    private final Map<class_5321<class_52>, class_52> lootTables = new HashMap<>();
    // The server's data on the class path (data/<namespace>/<path>).
    private final class_3300 data = new class_3300(MinecraftServer.class.getClassLoader(), "data");
    private int tickCount;

    public ServerPlayerList method_3760() {
        return this.playerList;
    }

    /** Ticks run so far. */
    public int method_3780() {
        return this.tickCount;
    }

    public ServerAdvancementLoader method_3851() {
        return this.advancements;
    }

    /** Queues the task; it runs on the game thread at the start of the next tick. */
    @Override
    public void execute(Runnable task) {
        this.tasks.add(task);
    }

    /** The recipes of the loaded data. */
    public RecipeManager recipes() {
        return this.recipes;
    }

    /** Loads the recipes of its data, once the mod has registered its recipe serializers. */
    public void loadRecipes() {
        this.recipes.load(this.data);
    }

    /**
     * The loot table under the key, loaded the first time it is needed: it starts with the pools of its data file
     * (data/<namespace>/loot_table/<path>.json; a table of the game has none here, its own pools are not known) and
     * is built while LootTableEvents.MODIFY's listeners add to it.
     */
    public class_52 lootTable(class_5321<class_52> key) {
        return this.lootTables.computeIfAbsent(key, k -> {
            class_52.Builder builder = new class_52.Builder();
            class_2960 id = k.method_29177();
            this.data.method_14486(class_2960.method_60655(id.method_12836(), "loot_table/" + id.method_12832() + ".json"))
                    .ifPresent(file -> readPools(file, builder));
            LootTableEvents.MODIFY.invoker().modifyLootTable(k, builder, LootTableSource.BUILTIN, null);
            return builder.build();
        });
    }

    // Of a loot table file: its pools, each with its number of rolls and its item entries (by name).
    private static void readPools(class_3298 file, class_52.Builder builder) {
        for (JsonElement pool : file.json().getAsJsonArray("pools")) {
            class_55.class_56 poolBuilder = class_55.method_347()
                    .method_352(class_44.method_32448(pool.getAsJsonObject().get("rolls").getAsFloat()));
            for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                poolBuilder.method_351(class_77.method_411(class_7923.field_41178.get(
                        class_2960.parse(entry.getAsJsonObject().get("name").getAsString()))));
            }
            builder.method_336(poolBuilder);
        }
    }

    public List<class_3218> levels() {
        return this.levels;
    }

    public void runTasks() {
        Runnable task;
        while ((task = this.tasks.poll()) != null) {
            task.run();
        }
    }

    /**
     * One server tick: queued tasks, then each level (ticked by tickLevel, then its end-of-tick
     * event), then the end-of-server-tick event.
     */
    public void tick(Consumer<class_3218> tickLevel) {
        runTasks();
        this.tickCount++;
        for (class_3218 level : this.levels) {
            tickLevel.accept(level);
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(level);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
