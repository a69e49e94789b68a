// Stand-in for software.bernie's GeoEntityRenderer, written from the mod's calls.
package software.bernie.geckolib.renderer;

public class GeoEntityRenderer<T,U> {
}
