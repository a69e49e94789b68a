// Stand-in for GeckoLib's per-frame animation state, a type the mod reaches only as its controller
// lambdas' parameter and never names.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.object.PlayState;

public final class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final AnimationController<T> controller;

    public AnimationState(T animatable, AnimationController<T> controller) {
        this.animatable = animatable;
        this.controller = controller;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    /** Sets the controller's animation and keeps playing. */
    public PlayState setAndContinue(RawAnimation animation) {
        this.controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
