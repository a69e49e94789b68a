// Stand-in for GeckoLib's AnimationController, written from the mod's calls: a named controller
// with its handler, the animations it can be triggered to play, and what it plays now.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.animation.state.AnimationTimeline;
import software.bernie.geckolib.renderer.base.GeoRenderState;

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
    private double animationSpeed = 1;
    // The animation the time and timeline below belong to; time counts processed frames × speed.
    private RawAnimation timedAnimation;
    private double animationTime;
    private AnimationTimeline timeline;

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

    /** Marks the controller as one that plays triggered animations; every stand-in controller does. */
    public AnimationController<T> receiveTriggeredAnimations() {
        return this;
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

    public RawAnimation getCurrentRawAnimation() {
        return this.animation;
    }

    public void setAnimationSpeed(double animationSpeed) {
        this.animationSpeed = animationSpeed;
    }

    public double getCurrentAnimationTime() {
        syncToAnimation();
        return this.animationTime;
    }

    /** The stages of the current animation, or null while none plays. */
    public AnimationTimeline getTimeline() {
        syncToAnimation();
        return this.timeline;
    }

    /** No clip lengths are known (no animation files are loaded), so an animation never finishes. */
    public boolean hasAnimationFinished() {
        return false;
    }

    /** Runs the handler for one frame. */
    public PlayState process(T animatable) {
        return process(animatable, null);
    }

    /** Runs the handler for one frame, with the data tickets of this frame's render state. */
    public PlayState process(T animatable, GeoRenderState renderState) {
        PlayState state = this.handler.handle(new AnimationState<>(animatable, this, renderState));
        if (state == PlayState.STOP) {
            this.animation = null;
        }
        syncToAnimation();
        if (this.animation != null) {
            this.animationTime += this.animationSpeed;
        }
        return state;
    }

    private void syncToAnimation() {
        if (this.animation != this.timedAnimation) {
            this.timedAnimation = this.animation;
            this.animationTime = 0;
            this.timeline = this.animation == null ? null : new AnimationTimeline(this.animation);
        }
    }
}
