// Stand-in for GeckoLib's RenderPassInfo, written from the mod's calls: what one render pass of a
// GeckoLib renderer works with.
package software.bernie.geckolib.renderer.base;

import net.minecraft.class_4587;

public record RenderPassInfo<R>(R renderState, class_4587 poseStack, int packedLight, int packedOverlay) {
    /** Runs the task once the bones are posed; the stand-in poses nothing, so it runs at once. */
    public void renderPosed(Runnable task) {
        task.run();
    }
}
