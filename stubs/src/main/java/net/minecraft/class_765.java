// Stand-in for the game's light texture (class_765), written from the mod's calls. There is no
// light map here.
package net.minecraft;

public class class_765 {
    public void updateLightTexture(float partialTick) {
    }
}
