// Stand-in for GeckoLib's AnimationController, written from the mod's calls: a named controller
// with its handler, the animations it can be triggered to play, and what it plays now.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    private String triggeredAnimationName;
    private RawAnimation animation;

    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.handler = handler;
    }

    public String getName() {
        return this.name;
    }

    public int getTransitionTicks() {
        return this.transitionTicks;
    }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        this.triggerableAnimations.put(animName, animation);
        return this;
    }

    /** Plays the triggerable animation registered under this name; false if there is none. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation triggered = this.triggerableAnimations.get(animName);
        if (triggered == null) {
            return false;
        }
        this.triggeredAnimationName = animName;
        this.animation = triggered;
        return true;
    }

    public String getTriggeredAnimationName() {
        return this.triggeredAnimationName;
    }

    public RawAnimation getAnimation() {
        return this.animation;
    }

    void setAnimation(RawAnimation animation) {
        this.animation = animation;
    }

    /** Runs the handler for one frame. */
    public PlayState process(T animatable) {
        PlayState state = this.handler.handle(new AnimationState<>(animatable, this));
        if (state == PlayState.STOP) {
            this.animation = null;
        }
        return state;
    }
}
