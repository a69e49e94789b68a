// Stand-in for software.bernie's GeoRenderState, written from the mod's calls.
package software.bernie.geckolib.renderer.base;

public class GeoRenderState {
}
