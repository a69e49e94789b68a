// Stand-in for the game's block particle options (class_2388): a particle type showing a block state, written from the mod's calls.
package net.minecraft;

public class class_2388 implements ParticleOptions {
    private final ParticleType type;
    private final class_2680 state;

    public class_2388(ParticleType type, class_2680 state) {
        this.type = type;
        this.state = state;
    }
}
