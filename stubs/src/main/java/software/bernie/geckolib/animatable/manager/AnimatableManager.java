// Stand-in for GeckoLib's AnimatableManager, written from the mod's calls: an animatable's
// controllers by name, filled by its registerControllers.
package software.bernie.geckolib.animatable.manager;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

public class AnimatableManager {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this));
    }

    public Map<String, AnimationController<?>> getAnimationControllers() {
        return this.controllers;
    }

    public static final class ControllerRegistrar {
        private final AnimatableManager manager;

        private ControllerRegistrar(AnimatableManager manager) {
            this.manager = manager;
        }

        public ControllerRegistrar add(AnimationController<?> controller) {
            this.manager.controllers.put(controller.getName(), controller);
            return this;
        }
    }
}
