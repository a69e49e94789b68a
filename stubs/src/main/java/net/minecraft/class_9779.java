// Stand-in for the game's frame timer (class_9779), written from the mod's calls: the ticks passed
// since the last frame and how far the current tick has got; the host sets both each frame.
package net.minecraft;

public class class_9779 {
    private float deltaTicks;
    private float partialTick = 1.0f;

    public float method_60636() {
        return deltaTicks;
    }

    public float method_60637(boolean runsNormally) {
        return partialTick;
    }

    public void set(float deltaTicks, float partialTick) {
        this.deltaTicks = deltaTicks;
        this.partialTick = partialTick;
    }
}
