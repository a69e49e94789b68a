// Stand-in for software.bernie's GeoReplacedEntity, written from the mod's calls.
package software.bernie.geckolib.animatable;

public interface GeoReplacedEntity {
}
