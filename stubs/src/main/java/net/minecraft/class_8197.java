// Stand-in for the game's multi-noise biome parameter list (class_8197), written from the mod's calls.
package net.minecraft;

import java.util.stream.Stream;

public final class class_8197 {
    private class_8197() {
    }

    // A named preset of biome parameters.
    public static final class class_5305 {
        public static final class_5305 field_34499 = new class_5305();

        private class_5305() {
        }

        // The biomes the preset can place: the game's list is not known here (none); the mod's mixin adds its own.
        public Stream<class_5321<class_1959>> usedBiomes() {
            return Stream.empty();
        }
    }
}
