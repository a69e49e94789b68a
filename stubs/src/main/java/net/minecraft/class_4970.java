// Stand-in for the game's block behaviour base (class_4970), written from the mod's calls: a block's settings.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    // A block's settings, built by chained calls.
    public static class class_2251 {
        float hardness;
        float resistance;
        boolean requiresTool;
        boolean collides = true;
        boolean air;
        boolean replaceable;
        class_2498 sound;
        class_3620 mapColor;
        class_5321<class_2248> key;

        public class_2251() {
        }

        // A copy of another block's settings (its id excepted).
        public static class_2251 method_9630(class_4970 block) {
            class_2251 from = block.settings;
            class_2251 copy = new class_2251();
            copy.hardness = from.hardness;
            copy.resistance = from.resistance;
            copy.requiresTool = from.requiresTool;
            copy.collides = from.collides;
            copy.air = from.air;
            copy.replaceable = from.replaceable;
            copy.sound = from.sound;
            copy.mapColor = from.mapColor;
            return copy;
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
            return this;
        }

        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        public class_2251 method_29292() {
            this.requiresTool = true;
            return this;
        }

        public class_2251 method_9626(class_2498 sound) {
            this.sound = sound;
            return this;
        }

        public class_2251 method_31710(class_3620 mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        // Entities pass through the block.
        public class_2251 method_9634() {
            this.collides = false;
            return this;
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.key = key;
            return this;
        }

        // Air: empty, replaceable, without collision (the mod names no such setting; class_2246 uses it).
        class_2251 air() {
            this.air = true;
            this.replaceable = true;
            this.collides = false;
            return this;
        }
    }
}
