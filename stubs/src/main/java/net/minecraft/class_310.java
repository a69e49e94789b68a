// Stand-in for the game's client (class_310), written from the mod's calls: the one client instance
// with its player, level, open screen, options, window, font and renderers. Tasks handed to execute
// (also from other threads) wait in a queue until the game thread runs them.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.authlib.minecraft.MinecraftSessionService;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public final Options field_1690 = new Options();
    // The entity under the crosshair, if any.
    public class_1297 field_1692;
    public class_746 field_1724;
    public final MouseHandler field_1729 = new MouseHandler();
    public class_437 field_1755;
    public class_636 field_1761;
    // What the crosshair points at, if anything.
    public class_239 field_1765;
    public final LevelRenderer field_1769 = new LevelRenderer();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773;

    private final Window window;
    private final class_9779 deltaTracker = new class_9779();
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060();
    private final class_10442 itemModelResolver = new class_10442();
    private final MinecraftSessionService sessionService = new MinecraftSessionService();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_1297 cameraEntity;

    public class_310(int windowWidth, int windowHeight) {
        this.window = new Window(windowWidth, windowHeight);
        this.field_1773 = new class_757(this);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs the queued tasks on the calling (game) thread, oldest first. */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public MinecraftSessionService method_1495() {
        return sessionService;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_10442 method_65386() {
        return itemModelResolver;
    }

    public Window method_22683() {
        return window;
    }

    public class_9779 method_61966() {
        return deltaTracker;
    }

    // The entity the camera follows; the player when none was set.
    public class_1297 method_1560() {
        return cameraEntity != null ? cameraEntity : field_1724;
    }

    public void method_1504(class_1297 entity) {
        this.cameraEntity = entity;
    }

    /** Opens the screen (null closes the open one): sized to the window and initialised. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }
}
