// Stand-in for software.bernie's BlockAndItemGeoLayer, written from the mod's calls.
package software.bernie.geckolib.renderer.layer.builtin;

public class BlockAndItemGeoLayer {
    public static class RenderData<T> {
    }
}
