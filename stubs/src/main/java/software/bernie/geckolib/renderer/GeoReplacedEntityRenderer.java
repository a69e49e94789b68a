// Stand-in for software.bernie's GeoReplacedEntityRenderer, written from the mod's calls.
package software.bernie.geckolib.renderer;

public class GeoReplacedEntityRenderer<T,U,V> {
}
