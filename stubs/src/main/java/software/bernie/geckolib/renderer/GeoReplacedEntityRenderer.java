// Stand-in for GeckoLib's GeoReplacedEntityRenderer, written from the mod's calls: draws a shared
// animatable in place of an entity of another type. It keeps its model, animatable and layers, and
// draws nothing.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.BoneSnapshots;
import software.bernie.geckolib.renderer.base.GeoRenderer;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoReplacedEntityRenderer<T extends GeoAnimatable, E extends class_1297, R extends class_10017> extends class_897<E, R> implements GeoRenderer<T, E, R> {
    private final GeoModel<T> model;
    private final T animatable;
    private final List<GeoRenderLayer<T, E, R>> layers = new ArrayList<>();

    public GeoReplacedEntityRenderer(class_5617.class_5618 context, GeoModel<T> model, T animatable) {
        super(context);
        this.model = model;
        this.animatable = animatable;
    }

    public void withRenderLayer(GeoRenderLayer<T, E, R> layer) {
        this.layers.add(layer);
    }

    /** The mod's GeckoLib renderers all use the living entity render state. */
    @Override
    @SuppressWarnings("unchecked")
    public R method_55269() {
        return (R) new class_10042();
    }

    @Override
    public void method_62354(E entity, R renderState, float partialTick) {
        super.method_62354(entity, renderState, partialTick);
        for (GeoRenderLayer<T, E, R> layer : this.layers) {
            layer.addRenderData(this.animatable, entity, renderState, partialTick);
        }
    }

    /** Nothing is drawn, so there is no render type unless a subclass picks one. */
    public class_1921 getRenderType(R renderState, class_2960 texture) {
        return null;
    }

    /** Called with the posed bones before drawing; the base leaves them as animated. */
    public void adjustModelBonesForRender(RenderPassInfo<R> renderPassInfo, BoneSnapshots snapshots) {
    }
}
