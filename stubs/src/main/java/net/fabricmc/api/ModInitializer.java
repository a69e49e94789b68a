// Stand-in for Fabric Loader's ModInitializer ("main" entrypoint), written from the mod's calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
