// Stand-in for GeckoLib's common type of render layers, a type the mod never names: what a
// renderer's withRenderLayer takes.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.renderer.base.GeoRenderer;

public abstract class GeoRenderLayer<T, O, R> {
    protected final GeoRenderer<T, O, R> renderer;

    protected GeoRenderLayer(GeoRenderer<T, O, R> renderer) {
        this.renderer = renderer;
    }

    /** Adds this layer's data tickets to the frame's render state; the renderer calls it. */
    public void addRenderData(T animatable, O relatedObject, R renderState, float partialTick) {
    }
}
