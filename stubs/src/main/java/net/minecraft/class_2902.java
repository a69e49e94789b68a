// Stand-in for the game's heightmap (class_2902), written from the mod's calls: the kinds of surface height.
package net.minecraft;

public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        field_13203
    }
}
