// Stand-in for Fabric Loader's entrypoint calls: instantiates the classes fabric.mod.json names under
// "main" and "client" and calls their initializers.
package net.fabricmc.loader.standin;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Entrypoints {
    private Entrypoints() {
    }

    public static void runMain() {
        for (String name : ModMetadata.read().mainEntrypoints()) {
            ((ModInitializer) instantiate(name)).onInitialize();
        }
    }

    public static void runClient() {
        for (String name : ModMetadata.read().clientEntrypoints()) {
            ((ClientModInitializer) instantiate(name)).onInitializeClient();
        }
    }

    private static Object instantiate(String name) {
        Agent.checkHealthy();
        try {
            // Names are plain class names only. Fabric Loader's Class::member form fails in
            // Class.forName here.
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + name, e);
        }
    }
}
