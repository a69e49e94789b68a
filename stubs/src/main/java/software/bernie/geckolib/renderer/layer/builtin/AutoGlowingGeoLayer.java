// Stand-in for software.bernie's AutoGlowingGeoLayer, written from the mod's calls.
package software.bernie.geckolib.renderer.layer.builtin;

public class AutoGlowingGeoLayer {
}
