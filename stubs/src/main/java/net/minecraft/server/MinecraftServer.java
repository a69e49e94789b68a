// Stand-in for the game's server (net.minecraft.server.MinecraftServer), written from the mod's
// calls: player list, levels, tick count and a queue of tasks run on the game thread.
package net.minecraft.server;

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
import net.minecraft.class_3218;
import net.minecraft.class_52;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    private final ServerPlayerList playerList = new ServerPlayerList();
    private final ServerAdvancementLoader advancements = new ServerAdvancementLoader();
    private final List<class_3218> levels = new ArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final RecipeManager recipes = new RecipeManager();
    private final Map<class_5321<class_52>, class_52> lootTables = new HashMap<>();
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

    /**
     * The loot table under the key, loaded the first time it is needed: a table of the game (built in; its own
     * pools are not known here, so it starts empty) is built while LootTableEvents.MODIFY's listeners add to it.
     */
    public class_52 lootTable(class_5321<class_52> key) {
        return this.lootTables.computeIfAbsent(key, k -> {
            class_52.Builder builder = new class_52.Builder();
            LootTableEvents.MODIFY.invoker().modifyLootTable(k, builder, LootTableSource.BUILTIN, null);
            return builder.build();
        });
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
