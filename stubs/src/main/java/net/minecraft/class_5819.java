// Stand-in for the game's random source (class_5819), written from the mod's calls.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    /** Seeds of new sources, drawn from one world seed, so that a game can be played again the same way. */
    private static final Random SEEDS = new Random(Long.getLong("standin.seed", 0L));

    private final Random random;

    private class_5819(Random random) {
        this.random = random;
    }

    public static class_5819 method_43047() {
        synchronized (SEEDS) {
            return new class_5819(new Random(SEEDS.nextLong()));
        }
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public long method_43055() {
        return random.nextLong();
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }
}
