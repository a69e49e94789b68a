// Stand-in for software.bernie's AnimationTimeline, written from the mod's calls.
package software.bernie.geckolib.animation.state;

public class AnimationTimeline {
    public static class Stage {
    }
}
