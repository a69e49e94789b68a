// Stand-in for GeckoLib's AnimatableInstanceCache, written from the mod's calls: one animatable's
// controllers (registered on first use) and the animations triggered on it, in order.
package software.bernie.geckolib.animatable.instance;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;

public class AnimatableInstanceCache {
    /** One triggerAnim call. */
    public record TriggeredAnimation(String controllerName, String animName) {
    }

    private final GeoAnimatable animatable;
    private AnimatableManager manager;
    /**
     * Every triggerAnim call is kept here in order, even one naming an unregistered controller or
     * animation; GeckoLib's own cache keeps no such list.
     */
    private final List<TriggeredAnimation> triggered = new ArrayList<>();

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    public AnimatableManager getManager() {
        if (this.manager == null) {
            this.manager = new AnimatableManager(this.animatable);
        }
        return this.manager;
    }

    public void triggerAnim(String controllerName, String animName) {
        this.triggered.add(new TriggeredAnimation(controllerName, animName));
        AnimationController<?> controller = getManager().getAnimationControllers().get(controllerName);
        if (controller != null) {
            controller.tryTriggerAnimation(animName);
        }
    }

    public List<TriggeredAnimation> getTriggeredAnimations() {
        return this.triggered;
    }
}
