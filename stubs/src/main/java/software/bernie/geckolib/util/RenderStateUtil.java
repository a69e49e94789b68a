// Stand-in for GeckoLib's RenderStateUtil, written from the mod's calls.
package software.bernie.geckolib.util;

import net.minecraft.class_10034;
import net.minecraft.class_10042;

public final class RenderStateUtil {
    private RenderStateUtil() {
    }

    /**
     * Fills the armor render state with what the armor renderer reads from the entity's state and
     * returns it; the stand-in's armor renderer reads nothing, so it is returned as given.
     */
    public static class_10034 makeMinimalArmorRenderingClone(class_10034 armorRenderState, class_10042 renderState) {
        return armorRenderState;
    }
}
