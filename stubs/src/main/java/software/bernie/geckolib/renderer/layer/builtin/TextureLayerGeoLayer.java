// Stand-in for software.bernie's TextureLayerGeoLayer, written from the mod's calls.
package software.bernie.geckolib.renderer.layer.builtin;

public class TextureLayerGeoLayer {
}
