// Stand-in for the game's dust particle options (class_2390): an RGB colour and a size, written from the mod's calls.
package net.minecraft;

public class class_2390 implements ParticleOptions {
    private final int color;
    private final float scale;

    public class_2390(int color, float scale) {
        this.color = color;
        this.scale = scale;
    }
}
