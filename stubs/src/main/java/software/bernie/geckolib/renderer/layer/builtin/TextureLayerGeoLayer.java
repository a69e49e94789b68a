// Stand-in for GeckoLib's TextureLayerGeoLayer, written from the mod's calls: a layer that draws the
// model again with another texture (the stand-in draws nothing).
package software.bernie.geckolib.renderer.layer.builtin;

import net.minecraft.class_2960;

import software.bernie.geckolib.renderer.base.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class TextureLayerGeoLayer<T, O, R> extends GeoRenderLayer<T, O, R> {
    private final class_2960 texture;

    public TextureLayerGeoLayer(GeoRenderer<T, O, R> renderer, class_2960 texture) {
        super(renderer);
        this.texture = texture;
    }
}
