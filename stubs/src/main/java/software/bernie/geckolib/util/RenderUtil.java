// Stand-in for GeckoLib's RenderUtil, written from the mod's calls.
package software.bernie.geckolib.util;

import net.minecraft.class_4587;

import software.bernie.geckolib.cache.model.cuboid.CuboidGeoBone;

public final class RenderUtil {
    private RenderUtil() {
    }

    /** Moves the pose to the bone's pivot and rotation; the stand-in's bones carry no transform. */
    public static void translateAndRotateMatrixForBone(class_4587 poseStack, CuboidGeoBone bone) {
    }
}
