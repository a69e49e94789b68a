// Stand-in for the game's particle type, a type the mod reaches only through class_2398's constants and
// never names. A type without options is itself the options to show; written from the mod's calls.
package net.minecraft;

public final class ParticleType implements ParticleOptions {
    private final String name;

    ParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ParticleType[" + name + "]";
    }
}
