// Stand-in for GeckoLib's GeoEntity, written from the mod's calls: an entity animated by GeckoLib.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
    /** Plays the named triggerable animation on the named controller; the cache keeps the name. */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().triggerAnim(controllerName, animName);
    }
}
