// Stand-in for software.bernie's ItemArmorGeoLayer, written from the mod's calls.
package software.bernie.geckolib.renderer.layer.builtin;

public class ItemArmorGeoLayer<T,U,V> {
    public static class RenderData {
    }
}
