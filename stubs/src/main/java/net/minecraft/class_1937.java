// Stand-in for the game's level (class_1937), written from the mod's calls.
package net.minecraft;

public abstract class class_1937 {
    private final DamageSources damageSources = new DamageSources();

    public DamageSources method_48963() {
        return damageSources;
    }
}
