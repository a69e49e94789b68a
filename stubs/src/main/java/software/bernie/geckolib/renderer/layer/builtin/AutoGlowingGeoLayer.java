// Stand-in for GeckoLib's AutoGlowingGeoLayer, written from the mod's calls: a layer that draws the
// model's glow texture at full brightness (the stand-in draws nothing).
package software.bernie.geckolib.renderer.layer.builtin;

import software.bernie.geckolib.renderer.base.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class AutoGlowingGeoLayer<T, O, R> extends GeoRenderLayer<T, O, R> {
    public AutoGlowingGeoLayer(GeoRenderer<T, O, R> renderer) {
        super(renderer);
    }
}
