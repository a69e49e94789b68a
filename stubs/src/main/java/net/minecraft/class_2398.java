// Stand-in for the game's particle type constants (class_2398), written from the mod's calls.
package net.minecraft;

/**
 * Each constant is a ParticleType labelled with its own field name; the stub registers none of
 * them, unlike the game, whose particle types are registry entries.
 */
public final class class_2398 {
    public static final ParticleType field_11202 = new ParticleType("field_11202");
    public static final ParticleType field_11205 = new ParticleType("field_11205");
    public static final ParticleType field_11206 = new ParticleType("field_11206");
    public static final ParticleType field_11207 = new ParticleType("field_11207");
    public static final ParticleType field_11208 = new ParticleType("field_11208");
    public static final ParticleType field_11213 = new ParticleType("field_11213");
    public static final ParticleType field_11214 = new ParticleType("field_11214");
    public static final ParticleType field_11217 = new ParticleType("field_11217");
    public static final ParticleType field_11221 = new ParticleType("field_11221");
    public static final ParticleType field_11227 = new ParticleType("field_11227");
    public static final ParticleType field_11233 = new ParticleType("field_11233");
    public static final ParticleType field_11236 = new ParticleType("field_11236");
    public static final ParticleType field_11237 = new ParticleType("field_11237");
    public static final ParticleType field_11240 = new ParticleType("field_11240");
    public static final ParticleType field_11251 = new ParticleType("field_11251");
    public static final ParticleType field_17430 = new ParticleType("field_17430");
    public static final ParticleType field_22248 = new ParticleType("field_22248");
    public static final ParticleType field_28013 = new ParticleType("field_28013");
    public static final ParticleType field_29644 = new ParticleType("field_29644");
    public static final ParticleType field_38908 = new ParticleType("field_38908");

    private class_2398() {
    }
}
