// Stand-in for the game's environment attribute (class_12197), written from the mod's calls: a value the
// environment (sky, fog) takes, with the value it has by default.
package net.minecraft;

public final class class_12197<V> {
    private final V defaultValue;

    class_12197(V defaultValue) {
        this.defaultValue = defaultValue;
    }

    V defaultValue() {
        return defaultValue;
    }
}
