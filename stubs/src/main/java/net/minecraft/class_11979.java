// Stand-in for the game's particle options of class_11979: a particle type with four float settings, written from the mod's calls
// (the mod passes 1.0 for all four; their meaning is not read here).
package net.minecraft;

public final class class_11979 implements ParticleOptions {
    private final ParticleType type;
    private final float[] settings;

    private class_11979(ParticleType type, float[] settings) {
        this.type = type;
        this.settings = settings;
    }

    public static class_11979 method_74418(ParticleType type, float a, float b, float c, float d) {
        return new class_11979(type, new float[] {a, b, c, d});
    }
}
