// Stand-in for GeckoLib's GeoEntityRenderer, written from the mod's calls: the renderer of an
// entity that is itself the animatable. It keeps its model and layers, fills the render state's
// data tickets each frame, and draws nothing.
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
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.base.BoneSnapshots;
import software.bernie.geckolib.renderer.base.GeoRenderer;
import software.bernie.geckolib.renderer.base.RenderPassInfo;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable, R extends class_10017> extends class_897<T, R> implements GeoRenderer<T, Void, R> {
    private final GeoModel<T> model;
    private final List<GeoRenderLayer<T, Void, R>> layers = new ArrayList<>();

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public void withRenderLayer(GeoRenderLayer<T, Void, R> layer) {
        this.layers.add(layer);
    }

    /** The mod's GeckoLib renderers all use the living entity render state. */
    @Override
    @SuppressWarnings("unchecked")
    public R method_55269() {
        return (R) new class_10042();
    }

    @Override
    public void method_62354(T entity, R renderState, float partialTick) {
        super.method_62354(entity, renderState, partialTick);
        addRenderData(entity, null, renderState, partialTick);
    }

    /** Adds the frame's data tickets: the instance id, then each layer's. */
    public void addRenderData(T animatable, Void relatedObject, R renderState, float partialTick) {
        renderState.addGeckolibData(DataTickets.ANIMATABLE_INSTANCE_ID, (long) animatable.method_5628());
        for (GeoRenderLayer<T, Void, R> layer : this.layers) {
            layer.addRenderData(animatable, relatedObject, renderState, partialTick);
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
