// Stand-in for GeckoLib's common type of its renderers, a type the mod never names: what render
// layers attach to. T: the animatable, O: the object drawn with it (Void if none), R: the render state.
package software.bernie.geckolib.renderer.base;

public interface GeoRenderer<T, O, R> {
}
