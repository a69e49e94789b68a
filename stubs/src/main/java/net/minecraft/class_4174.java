// Stand-in for the game's food properties (class_4174), written from the mod's calls: comp_2491 is the
// nutrition.
package net.minecraft;

public record class_4174(int comp_2491, float saturationModifier) {

    public static class class_4175 {
        private int nutrition;
        private float saturationModifier;

        public class_4175 method_19238(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4174 method_19242() {
            return new class_4174(nutrition, saturationModifier);
        }
    }
}
