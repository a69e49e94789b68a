// Stand-in for GeckoLib's BlockAndItemGeoLayer, written from the mod's calls: a layer that draws
// items or blocks on named bones (the stand-in draws nothing).
package software.bernie.geckolib.renderer.layer.builtin;

import java.util.List;

import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_811;

import software.bernie.geckolib.cache.model.BakedGeoModel;
import software.bernie.geckolib.cache.model.GeoBone;
import software.bernie.geckolib.renderer.base.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public abstract class BlockAndItemGeoLayer<T, O, R> extends GeoRenderLayer<T, O, R> {
    /** A bone that carries an item or block. */
    public record RenderData<R>(String boneName) {
    }

    protected BlockAndItemGeoLayer(GeoRenderer<T, O, R> renderer) {
        super(renderer);
    }

    protected abstract List<RenderData<R>> getRelevantBones(R renderState, BakedGeoModel model);

    protected void submitItemStackRender(class_4587 poseStack, GeoBone bone, class_1799 stack, class_811 displayContext, R renderState, class_11659 renderTasks, class_12075 cameraState, int packedLight, int packedOverlay, int renderColor) {
    }
}
