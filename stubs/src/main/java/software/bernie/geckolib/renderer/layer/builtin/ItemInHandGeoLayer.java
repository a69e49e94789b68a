// Stand-in for software.bernie's ItemInHandGeoLayer, written from the mod's calls.
package software.bernie.geckolib.renderer.layer.builtin;

public class ItemInHandGeoLayer<T,U,V> {
}
