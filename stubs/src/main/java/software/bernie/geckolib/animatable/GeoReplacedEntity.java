// Stand-in for GeckoLib's GeoReplacedEntity, written from the mod's calls: an animatable drawn in
// place of another entity type, one instance shared by every entity it replaces.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;
import net.minecraft.class_1299;

public interface GeoReplacedEntity extends GeoAnimatable {
    class_1299<?> getReplacingEntityType();

    /** Plays the named triggerable animation for one replaced entity; the shared cache keeps the name. */
    default void triggerAnim(class_1297 relatedEntity, String controllerName, String animName) {
        getAnimatableInstanceCache().triggerAnim(controllerName, animName);
    }
}
