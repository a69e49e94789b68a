// Stand-in for the game's light texture (class_765), written from the mod's calls. There is no
// light map here, only how much night vision brightens it.
package net.minecraft;

public class class_765 {
    private float nightVision;

    // The night vision share: the game renderer's scale while the client's player has the effect.
    public void updateLightTexture(float partialTick) {
        class_746 player = class_310.method_1551().field_1724;
        nightVision = player != null && player.method_6059(class_1294.field_5925) ? class_757.getNightVisionScale(player, partialTick) : 0.0f;
    }

    public float nightVision() {
        return nightVision;
    }
}
