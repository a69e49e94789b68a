// Stand-in for the game's climate parameters (class_6544), written from the mod's calls.
package net.minecraft;

public final class class_6544 {
    private class_6544() {
    }

    // A biome's place in the climate space; the mod reads only the weirdness (comp_110).
    public record class_4762(class_6546 temperature, class_6546 humidity, class_6546 continentalness,
            class_6546 erosion, class_6546 depth, class_6546 comp_110, long offset) {
    }

    // A range of one climate value, from comp_104 to max.
    public record class_6546(float comp_104, float max) {
        public static class_6546 method_38120(float value) {
            return new class_6546(value, value);
        }

        public static class_6546 method_38121(float min, float max) {
            return new class_6546(min, max);
        }
    }
}
