// Stand-in for GeckoLib's common supertype of animatable objects, a type the mod never names: what
// GeckoLibUtil.createInstanceCache accepts (entities and the mod's player animatables).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();
}
