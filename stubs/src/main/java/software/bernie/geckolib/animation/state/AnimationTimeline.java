// Stand-in for GeckoLib's AnimationTimeline, written from the mod's calls: the stages of the
// animation a controller plays.
package software.bernie.geckolib.animation.state;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.animation.RawAnimation;

public final class AnimationTimeline {
    /** A named animation clip. */
    public record Clip(String name) {
    }

    public record Stage(Clip animation, boolean loop) {
    }

    private final List<Stage> stages = new ArrayList<>();

    public AnimationTimeline(RawAnimation animation) {
        for (RawAnimation.Stage stage : animation.getStages()) {
            this.stages.add(new Stage(new Clip(stage.animation()), stage.loop()));
        }
    }

    /**
     * The stage playing at this time. Clip lengths are unknown (no animation files are loaded), so
     * the first stage never ends; null before time 0 or for an empty animation.
     */
    public Stage getAnimationStage(double time) {
        return time < 0 || this.stages.isEmpty() ? null : this.stages.get(0);
    }
}
