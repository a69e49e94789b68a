// Stand-in for Fabric Loader's Environment annotation, written from the mod's calls: marks code
// meant for one side only.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
